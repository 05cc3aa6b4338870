/*
 * Declares port-range forwarding operations: change, remove, list, bulk sync and a report to the
 * portal.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.RangePortBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.vo.RangePortVo;

import java.util.List;

public interface RangePortService {

    void modifyRangePort(RangePortBean rangePortBean);

    /**
     * A range is named for removal by protocol plus start and end port, not by a bean. Change and
     * remove return void, so only sync returns a CommonResult.
     */
    void removeRangePort(String protocol, int startPort, int endPort);

    List<RangePortVo> listRangePort();

    CommonResult syncRangePortForwarding(List<RangePortBean> rangePortBeanList);

    void collectAndSendRangePortToPortal();
}
