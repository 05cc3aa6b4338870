/*
 * Declares changing, removing, listing and bulk-syncing port forwarding entries, plus a report to
 * the portal. The list call returns PortForwardingVo objects, while the others take
 * PortForwardingBean.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.PortForwardingBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.vo.PortForwardingVo;

import java.util.List;

public interface PortForwardingService {

    CommonResult modifyPortForwarding(PortForwardingBean portForwardingBean);

    CommonResult removePortForwarding(PortForwardingBean portForwardingBean);

    List<PortForwardingVo> listPortForwarding();

    CommonResult syncPortForwarding(List<PortForwardingBean> portForwardingBeanList);

    void collectAndSendPortForwardingToPortal();
}
