/*
 * Sends system, network and container performance data for the current box to the pylon service
 * through the inherited post helper, so each call carries the OAuth token and retries once after a
 * 401. The base path is overridden to "/user", so each method inserts "/boxes/{boxId}" itself.
 */
package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.velraFen.cannon.portal.rest.pylon.request.ContainerPerformanceReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceNetReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceSysReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PerformanceIF extends PylonBaseIF {


    /**
     * Replaces the default "/user/boxes/{boxId}" base. For example, with box.id 42 the compute
     * call targets "/user/boxes/42/performances/compute?1=1&access_token=…".
     */
    @Override
    protected String generateBaseUrlPath() {
        return "/user";
    }

    /**
     * When box.id is not configured, getBoxId returns -1 and the path becomes "/boxes/-1/…".
     */
    public CommonResultRes sendSysPerformance(PerformanceSysReq performanceSysReq) throws IllegalAccessException, InstantiationException {
        return post("/boxes/" + getBoxId() + "/performances/compute", performanceSysReq, CommonResultRes.class);
    }

    public CommonResultRes sendNetPerformance(PerformanceNetReq performanceNetReq) throws IllegalAccessException, InstantiationException {
        return post("/boxes/" + getBoxId() + "/performances/traffics", performanceNetReq, CommonResultRes.class);
    }

    /**
     * The whole list is serialized by Gson as one JSON array in a single request.
     */
    public CommonResultRes sendContainerPerformance(List<ContainerPerformanceReq> containerPerformanceReqList) throws IllegalAccessException, InstantiationException {
        return post("/boxes/" + getBoxId() + "/performances/containers", containerPerformanceReqList, CommonResultRes.class);
    }
}
