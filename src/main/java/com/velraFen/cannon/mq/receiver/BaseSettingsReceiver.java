/*
 * Maps base network-setting messages (LAN, VLANs and their IPs, bonds, WAN policy, static DHCP
 * bindings, SPAN and QoS) onto the LAN and basic-setting services. As in the other receivers, each
 * queue is named from box.serialNumber plus a suffix, each handler makes one service call with the
 * message body, and the JSON of the result is sent back as the reply. Only LAN changes go to
 * LANService; every other handler uses BasicSettingService.
 */
package com.velraFen.cannon.mq.receiver;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.BoxBondBean;
import com.velraFen.cannon.bean.BoxQoSBean;
import com.velraFen.cannon.bean.BoxQoSRuleBean;
import com.velraFen.cannon.bean.BoxSpanBean;
import com.velraFen.cannon.bean.BoxVlanDhcpBindingBean;
import com.velraFen.cannon.bean.LANBean;
import com.velraFen.cannon.bean.VlanBean;
import com.velraFen.cannon.bean.VlanIpBean;
import com.velraFen.cannon.bean.WanPolicyBean;
import com.velraFen.cannon.service.BasicSettingService;
import com.velraFen.cannon.service.LANService;

import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseSettingsReceiver {

    @Autowired
    private LANService lanService;
    @Autowired
    private BasicSettingService basicSettingService;

    @Autowired
    private Gson gson;

    // LAN
    @RabbitListener(queues = "${box.serialNumber}_modify_lan")
    public String modifyLan(LANBean lanBean) {
        return gson.toJson(lanService.modifyLan(lanBean));
    }

    // VLAN
    @RabbitListener(queues = "${box.serialNumber}_create_vlan")
    public String createVlan(VlanBean vlanBean) {
        // Only the VLAN id is taken from the message; any other VlanBean fields are not passed on.
        return gson.toJson(basicSettingService.createVlan(vlanBean.getVlanId()));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_vlan")
    public String removeVlan(VlanBean vlanBean) {
        // Removal is keyed on the VLAN id alone, mirroring creation.
        return gson.toJson(basicSettingService.removeVlan(vlanBean.getVlanId()));
    }

    //VLAN IP
    @RabbitListener(queues = "${box.serialNumber}_create_vlan_ip")
    public String createVlanIp(VlanIpBean vlanIpBean) {
        // VLAN IPs, unlike VLANs, pass the whole bean to the service for create, modify and
        // remove.
        return gson.toJson(basicSettingService.createVlanIp(vlanIpBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_modify_vlan_ip")
    public String modifyVlanIp(VlanIpBean vlanIpBean) {
        return gson.toJson(basicSettingService.modifyVlanIp(vlanIpBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_vlan_ip")
    public String removeVlanIp(VlanIpBean vlanIpBean) {
        return gson.toJson(basicSettingService.removeVlanIp(vlanIpBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_get_vlan_ip_dhcp_host")
    public String getVlanIpDhcpHost(VlanIpBean vlanIpBean) {
        // Query handler: the reply is the service's answer for the given VLAN IP rather than the
        // outcome of a change.
        return gson.toJson(basicSettingService.getVlanIpDhcpHost(vlanIpBean));
    }

    //BOND
    @RabbitListener(queues = "${box.serialNumber}_create_bond")
    public String createBond(BoxBondBean boxBondBean) {
        return gson.toJson(basicSettingService.createBond(boxBondBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_bond")
    public String removeBond(BoxBondBean boxBondBean) {
        return gson.toJson(basicSettingService.removeBond(boxBondBean));
    }

    //WAN POLICY
    @RabbitListener(queues = "${box.serialNumber}_sync_wan_policy")
    public String syncWanPolicy(List<WanPolicyBean> wanPolicyBeanList) {
        // WAN policies arrive as a full list in one message and are passed to the service
        // unchanged, so there is no per-policy create or remove queue.
        return gson.toJson(basicSettingService.syncWanPolicy(wanPolicyBeanList));
    }

    //STATIC DHCP
    @RabbitListener(queues = "${box.serialNumber}_create_vlan_dhcp_binding")
    public String createVlanIpDhcpBinding(BoxVlanDhcpBindingBean boxVlanDhcpBindingBean) {
        // Static DHCP bindings are added and removed one at a time, each message carrying a single
        // binding bean.
        return gson.toJson(basicSettingService.createVlanIpDhcpBinding(boxVlanDhcpBindingBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_vlan_dhcp_binding")
    public String removeVlanIpDhcpBinding(BoxVlanDhcpBindingBean boxVlanDhcpBindingBean) {
        return gson.toJson(basicSettingService.removeVlanIpDhcpBinding(boxVlanDhcpBindingBean));
    }

    //SPAN
    @RabbitListener(queues = "${box.serialNumber}_update_span")
    public String updateSpan(BoxSpanBean boxSpanBean) {
        // SPAN has only update and remove queues, both taking the full span bean.
        return gson.toJson(basicSettingService.updateSpan(boxSpanBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_span")
    public String removeSpan(BoxSpanBean boxSpanBean) {
        return gson.toJson(basicSettingService.removeSpan(boxSpanBean));
    }

    //QoS
    @RabbitListener(queues = "${box.serialNumber}_modify_qos")
    public String modifyQoS(BoxQoSBean boxQoSBean) {
        // The QoS bean is modified as a whole here, while individual QoS rules are added and
        // removed through the two rule queues below.
        return gson.toJson(basicSettingService.modifyQoS(boxQoSBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_qos_rule")
    public String createQoS(BoxQoSRuleBean boxQoSRuleBean) {
        // Listens on the create_qos_rule queue and calls createQoSRule, despite the shorter
        // handler name.
        return gson.toJson(basicSettingService.createQoSRule(boxQoSRuleBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_qos_rule")
    public String removeQoS(BoxQoSRuleBean boxQoSRuleBean) {
        return gson.toJson(basicSettingService.removeQoSRule(boxQoSRuleBean));
    }
}
