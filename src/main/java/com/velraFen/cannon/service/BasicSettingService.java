/*
 * Declares the basic box settings: VLANs, VLAN addresses with their DHCP hosts and bindings,
 * bonds, WAN policies, SPAN, and QoS with its rules. Every method returns a CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.BoxBondBean;
import com.velraFen.cannon.bean.BoxQoSBean;
import com.velraFen.cannon.bean.BoxQoSRuleBean;
import com.velraFen.cannon.bean.BoxSpanBean;
import com.velraFen.cannon.bean.BoxVlanDhcpBindingBean;
import com.velraFen.cannon.bean.VlanIpBean;
import com.velraFen.cannon.bean.WanPolicyBean;
import com.velraFen.cannon.model.CommonResult;

import java.util.List;

public interface BasicSettingService {

    /**
     * VLANs are created and removed by a bare long id, while the other settings take a bean.
     */
    CommonResult createVlan(long vlanId);

    CommonResult removeVlan(long vlanId);

    CommonResult createVlanIp(VlanIpBean vlanIpBean);

    CommonResult removeVlanIp(VlanIpBean vlanIpBean);

    CommonResult createBond(BoxBondBean boxBondBean);

    CommonResult removeBond(BoxBondBean boxBondBean);

    CommonResult createWanPolicy(WanPolicyBean wanPolicyBean);

    CommonResult removeWanPolicy(WanPolicyBean wanPolicyBean);

    /**
     * Sync takes a whole list of WAN policies, where create and remove take one.
     */
    CommonResult syncWanPolicy(List<WanPolicyBean> wanPolicyBeanList);

    CommonResult modifyVlanIp(VlanIpBean vlanIpBean);

    /**
     * A query that still takes a VlanIpBean and answers in a CommonResult, not in a typed value.
     */
    CommonResult getVlanIpDhcpHost(VlanIpBean vlanIpBean);

    CommonResult createVlanIpDhcpBinding(BoxVlanDhcpBindingBean boxVlanDhcpBindingBean);

    CommonResult removeVlanIpDhcpBinding(BoxVlanDhcpBindingBean boxVlanDhcpBindingBean);

    /**
     * SPAN has update and remove, with no separate create.
     */
    CommonResult updateSpan(BoxSpanBean spanBean);

    CommonResult removeSpan(BoxSpanBean spanBean);

    /**
     * QoS itself is only modified; its rules are created and removed.
     */
    CommonResult modifyQoS(BoxQoSBean boxQoSBean);

    CommonResult createQoSRule(BoxQoSRuleBean boxQoSRuleBean);

    CommonResult removeQoSRule(BoxQoSRuleBean boxQoSRuleBean);
}
