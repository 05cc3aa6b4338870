/*
 * Collects the current top-bandwidth entries through a shell command and pushes them to the portal
 * through PylonServiceIF.syncTopBandwidth. A failed command goes through Validator.isTrue with
 * TOP_BANDWIDTH_LIST_FAIL before any request is built, while errors from the portal call are only
 * logged.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonServiceIF;
import com.velraFen.cannon.portal.rest.pylon.request.TopBandwidthReq;
import com.velraFen.cannon.service.TopBandwidthService;
import com.velraFen.cannon.shell.GetTopBandwidthCommand;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TopBandwidthServiceImpl implements TopBandwidthService {

    private Logger logger = Logger.getLogger(getClass());

    @Autowired
    private PylonServiceIF pylonServiceIF;

    @Override
    public void collectAndSendTopBandwidthToPortal() {
        GetTopBandwidthCommand getTopBandwidthCommand = new GetTopBandwidthCommand();
        Validator.isTrue(getTopBandwidthCommand.isSuccess(), CustomerErrorConstants.TOP_BANDWIDTH_LIST_FAIL, BusinessException.class);

        List<TopBandwidthReq> topBandwidthReqList = new LinkedList<>();
        // Each entry maps to one request carrying its IP, upload bandwidth and download bandwidth
        // in that order; no filtering or sorting is done here.
        getTopBandwidthCommand.getTopBandwidthVoList().forEach(topBandwidthVo -> {
            topBandwidthReqList.add(new TopBandwidthReq(topBandwidthVo.getIp(), topBandwidthVo.getUploadBandwidth(), topBandwidthVo.getDownloadBandwidth()));
        });
        try {
            // Catching every exception keeps a portal failure from escaping to the caller, and the
            // data is neither retried nor kept afterwards.
            pylonServiceIF.syncTopBandwidth(topBandwidthReqList);
        } catch (Exception e) {
            logger.error(e);
        }

    }
}
