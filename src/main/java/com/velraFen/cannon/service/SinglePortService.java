/*
 * Declares single-port forwarding management. Entries are modified by bean, listed as view
 * objects, synced as a whole list that reports through CommonResult, and sent by a void
 * collect-and-send call toward the portal.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.SinglePortBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.vo.SinglePortVo;

import java.util.List;

/**
 * Single-port forwarding; removal is keyed by protocol plus external port.
 */
public interface SinglePortService {
    void modifySinglePort(SinglePortBean singlePortBean);

    void removeSinglePort(String protocol, int externalPort);

    List<SinglePortVo> listSinglePort();

    CommonResult syncSinglePortForwarding(List<SinglePortBean> singlePortBeans);

    void collectAndSendSinglePortToPortal();
}
