/*
 * Applies source NAT rules, plain and advanced, through shell commands and keeps the local copies
 * of the portal-held domain and CIDR collections in step. Plain rules are added, removed and
 * synced directly. Advanced domain add and sync, and advanced CIDR sync, first call the matching
 * collection sync and stop with its result if it fails. That collection sync fetches the
 * collections from PylonAdvanceSettingIF and hands them to a local command. Most results come back
 * as CommonResult through ConvertService; the push of local rules to the portal returns nothing
 * and only logs portal errors.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.AdvancedSNATCidrBean;
import com.velraFen.cannon.bean.AdvancedSNATDomainBean;
import com.velraFen.cannon.bean.SNATBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonAdvanceSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.SNATReq;
import com.velraFen.cannon.portal.rest.pylon.response.SNATCidrCollectionListRes;
import com.velraFen.cannon.portal.rest.pylon.response.SNATDomainCollectionListRes;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.SNATService;
import com.velraFen.cannon.shell.AddAdvancedSNATDomainCommand;
import com.velraFen.cannon.shell.AddSNATCommand;
import com.velraFen.cannon.shell.ListSNATCommand;
import com.velraFen.cannon.shell.RemoveAdvancedSNATDomainCommand;
import com.velraFen.cannon.shell.RemoveSNATCommand;
import com.velraFen.cannon.shell.SyncAdvancedSNATCidrCommand;
import com.velraFen.cannon.shell.SyncAdvancedSNATDomainCommand;
import com.velraFen.cannon.shell.SyncSNATCidrCollectionsCommand;
import com.velraFen.cannon.shell.SyncSNATCommand;
import com.velraFen.cannon.shell.SyncSNATDomainCollectionsCommand;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SNATServiceImpl implements SNATService {
    private Logger logger = Logger.getLogger(getClass());

    @Autowired
    private PylonAdvanceSettingIF pylonAdvanceSettingIF;

    @Autowired
    private ConvertService convertService;

    @Autowired
    private Gson gson;

    @Override
    public CommonResult createSNAT(SNATBean snatBean) {
        // Add and remove take the same six fields in the same order, so a rule is removed by
        // repeating every field it was created with.
        AddSNATCommand addSNATCommand = new AddSNATCommand(snatBean.getOriginalSrcCidr(), snatBean.getDstCidr(),
                snatBean.getProtocol(), snatBean.getDstPort(), snatBean.getIfType(), snatBean.getTargetSrcIp());
        return convertService.convertCommandResultToCommonResult(addSNATCommand);
    }

    @Override
    public CommonResult removeSNAT(SNATBean snatBean) {
        RemoveSNATCommand removeSNATCommand = new RemoveSNATCommand(snatBean.getOriginalSrcCidr(), snatBean.getDstCidr(),
                snatBean.getProtocol(), snatBean.getDstPort(), snatBean.getIfType(), snatBean.getTargetSrcIp());
        return convertService.convertCommandResultToCommonResult(removeSNATCommand);
    }

    @Override
    public CommonResult syncSNAT(List<SNATBean> snatBeanList) {
        // The whole list and the shared Gson go into one command, so the sync is a single command
        // call.
        SyncSNATCommand syncSNATCommand = new SyncSNATCommand(snatBeanList, gson);
        return convertService.convertCommandResultToCommonResult(syncSNATCommand);
    }

    @Override
    public void collectAndSendSNATCidrToPortal() {
        ListSNATCommand listSNATCommand = new ListSNATCommand();
        // SNAT_CIDR_LIST_FAIL guards the listing outside the try, so a listing failure is not
        // swallowed like a portal error.
        Validator.isTrue(listSNATCommand.isSuccess(), CustomerErrorConstants.SNAT_CIDR_LIST_FAIL, BusinessException.class);
        List<SNATReq> snatReqList = new LinkedList<>();
        // Each listed rule maps field by field to one SNATReq, and appending to the LinkedList
        // keeps the listing's order.
        listSNATCommand.getSnatVoList().forEach(snatVo -> snatReqList.add(new SNATReq(snatVo.getOriginalSrcCidr(),
                snatVo.getDstCidr(), snatVo.getProtocol(),
                snatVo.getDstPort(), snatVo.getIfType(), snatVo.getTargetSrcIp())));
        try {
            pylonAdvanceSettingIF.updateSNATCidr(snatReqList);
        } catch (Exception e) {
            logger.error(e);
        }
    }

    @Override
    public CommonResult createAdvancedSNATDomain(AdvancedSNATDomainBean advancedSNATDomainBean) {
        // Domain collections are refreshed from the portal before the rule is added, so the
        // collection named by getDstDomainsId is in place locally first; if the refresh fails, its
        // CommonResult is returned and no add command is built.
        CommonResult commonResult = syncSNATDomainCollections();
        if (!commonResult.isSuccess()) {
            return commonResult;
        }
        AddAdvancedSNATDomainCommand addAdvancedSNATDomainCommand =
                new AddAdvancedSNATDomainCommand(advancedSNATDomainBean.getOriginalSrcCidr(),
                        advancedSNATDomainBean.getDstDomainsId(),
                        advancedSNATDomainBean.getIfType(), advancedSNATDomainBean.getTargetSrcIp());
        return convertService.convertCommandResultToCommonResult(addAdvancedSNATDomainCommand);
    }

    @Override
    public CommonResult removeAdvancedSNATDomain(AdvancedSNATDomainBean advancedSNATDomainBean) {
        // Removal does not refresh the collections first, so it does not depend on reaching the
        // portal.
        RemoveAdvancedSNATDomainCommand removeAdvancedSNATDomainCommand =
                new RemoveAdvancedSNATDomainCommand(advancedSNATDomainBean.getOriginalSrcCidr(),
                        advancedSNATDomainBean.getDstDomainsId(),
                        advancedSNATDomainBean.getIfType(), advancedSNATDomainBean.getTargetSrcIp());
        return convertService.convertCommandResultToCommonResult(removeAdvancedSNATDomainCommand);
    }

    @Override
    public CommonResult syncAdvancedSNATDomain(List<AdvancedSNATDomainBean> advancedSNATDomainBeanList) {
        // The same gate as in createAdvancedSNATDomain: a failed collection refresh is returned as
        // is and the sync command is never built.
        CommonResult commonResult = syncSNATDomainCollections();
        if (!commonResult.isSuccess()) {
            return commonResult;
        }
        SyncAdvancedSNATDomainCommand syncAdvancedSNATDomainCommand =
                new SyncAdvancedSNATDomainCommand(advancedSNATDomainBeanList, gson);
        return convertService.convertCommandResultToCommonResult(syncAdvancedSNATDomainCommand);
    }

    @Override
    public CommonResult syncAdvancedSNATCidr(List<AdvancedSNATCidrBean> advancedSNATCidrBeanList) {
        // Advanced CIDR rules are gated on the CIDR collections, not the domain collections, so
        // this calls syncSNATCidrCollections.
        CommonResult commonResult = syncSNATCidrCollections();
        if (!commonResult.isSuccess()) {
            return commonResult;
        }
        SyncAdvancedSNATCidrCommand syncAdvancedSNATCidrCommand =
                new SyncAdvancedSNATCidrCommand(advancedSNATCidrBeanList, gson);
        return convertService.convertCommandResultToCommonResult(syncAdvancedSNATCidrCommand);
    }

    @Override
    public CommonResult syncSNATDomainCollections() {
        try {
            // Any exception in this block, including the NullPointerException from a null
            // response, lands in the catch and gives the same fail result as an unsuccessful
            // response.
            SNATDomainCollectionListRes snatDomainCollectionListRes = pylonAdvanceSettingIF.listSNATDomainCollections();
            if (snatDomainCollectionListRes.isSuccess()) {
                SyncSNATDomainCollectionsCommand syncSNATDomainCollectionsCommand =
                        new SyncSNATDomainCollectionsCommand(snatDomainCollectionListRes.getSnatDomainCollectionList());
                // Once the fetch has succeeded, the outcome of the local command, not of the
                // portal call, decides the result.
                return convertService.convertCommandResultToCommonResult(syncSNATDomainCollectionsCommand);
            } else {
                return CommonResult.fail("SNAT 域名集合获取失败");
            }
        } catch (Exception e) {
            logger.error("SNAT 域名集合获取异常", e);
            return CommonResult.fail("SNAT 域名集合获取失败");
        }
    }

    @Override
    public CommonResult syncSNATCidrCollections() {
        try {
            // Works like syncSNATDomainCollections but for CIDR collections: an unsuccessful
            // response and an exception both end in the same fail message, and only the exception
            // is logged.
            SNATCidrCollectionListRes snatCidrCollectionListRes = pylonAdvanceSettingIF.listSNATCidrCollections();
            if (snatCidrCollectionListRes.isSuccess()) {
                SyncSNATCidrCollectionsCommand syncSNATCidrCollectionsCommand =
                        new SyncSNATCidrCollectionsCommand(snatCidrCollectionListRes.getSnatCidrCollectionList());
                return convertService.convertCommandResultToCommonResult(syncSNATCidrCollectionsCommand);
            } else {
                return CommonResult.fail("SNAT IP地址段集合获取失败");
            }
        } catch (Exception e) {
            logger.error("SNAT IP地址段集合获取异常", e);
            return CommonResult.fail("SNAT IP地址段集合获取失败");
        }
    }
}
