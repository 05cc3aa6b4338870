package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.velraFen.cannon.portal.rest.pylon.request.BoxInfoReq;
import com.velraFen.cannon.portal.rest.pylon.request.BoxSyncValueReq;
import com.velraFen.cannon.portal.rest.pylon.request.ContainerStatusReq;
import com.velraFen.cannon.portal.rest.pylon.request.TopBandwidthReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;
import com.velraFen.cannon.portal.rest.pylon.response.PylonHeartBeatRes;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Box state reports and the heartbeat, each under the default "/user/boxes/{id}" prefix.
 */
@Component
public class PylonServiceIF extends PylonBaseIF {

    /**
     * Sends the full BoxInfoReq by PUT; only the fields set to non-null values reach the portal.
     */
    public CommonResultRes updateBoxInfo(BoxInfoReq boxInfoReq) throws IllegalAccessException, InstantiationException {
        return put("/info", boxInfoReq, CommonResultRes.class);
    }

    /**
     * Sends the same request class as updateBoxInfo, with only the entry IPs set.
     */
    public CommonResultRes updateEntriesStatus(BoxInfoReq boxInfoReq) throws IllegalAccessException, InstantiationException {
        return patch("/entries", boxInfoReq, CommonResultRes.class);
    }

    /**
     * Success reflects only the HTTP status, so a portal that cannot be reached reads as a failed
     * beat.
     */
    public PylonHeartBeatRes getPylonHeartBeat() throws IllegalAccessException, InstantiationException {
        return get("/heartbeat", PylonHeartBeatRes.class);
    }

    /**
     * All container statuses go in one PUT, with the list itself as the JSON body.
     */
    public CommonResultRes updateContainerInfo(List<ContainerStatusReq> containerStatusReqList) throws IllegalAccessException, InstantiationException {
        return put("/containers/status", containerStatusReqList, CommonResultRes.class);
    }

    /**
     * One PUT carries the whole top-bandwidth list.
     */
    public CommonResultRes syncTopBandwidth(List<TopBandwidthReq> topBandwidthReqList) throws IllegalAccessException, InstantiationException {
        return put("/top_bandwidths", topBandwidthReqList, CommonResultRes.class);
    }

    /**
     * The PATCH body holds only syncValue, a primitive long, so a value of 0 is still sent.
     */
    public CommonResultRes updateBoxSyncValue(BoxSyncValueReq boxSyncValueReq) throws IllegalAccessException, InstantiationException {
        return patch("/sync_value", boxSyncValueReq, CommonResultRes.class);
    }
}
