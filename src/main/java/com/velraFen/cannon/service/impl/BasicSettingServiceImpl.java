/*
 * Turns each network-setting request for the box into a shell command object built from the
 * request bean's fields, then hands that object to ConvertService, which turns its success flag
 * and error code into a CommonResult. The settings covered are VLANs, VLAN addresses with their
 * DHCP options, DHCP bindings, bonds, WAN policies, span settings and QoS. Numeric VLAN ids reach
 * every command as decimal text through String.valueOf. Two methods do extra work: the DHCP-host
 * query also reports the listed hosts upstream through PylonBaseSettingIF, and the QoS change
 * first fetches global info from InfoService. Calls share no state beyond the injected
 * collaborators.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.BoxBondBean;
import com.velraFen.cannon.bean.BoxQoSBean;
import com.velraFen.cannon.bean.BoxQoSRuleBean;
import com.velraFen.cannon.bean.BoxSpanBean;
import com.velraFen.cannon.bean.BoxVlanDhcpBindingBean;
import com.velraFen.cannon.bean.VlanIpBean;
import com.velraFen.cannon.bean.WanPolicyBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonBaseSettingIF;
import com.velraFen.cannon.portal.rest.pylon.request.DHCPHostReq;
import com.velraFen.cannon.service.BasicSettingService;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.shell.AddQoSRuleCommand;
import com.velraFen.cannon.shell.AddVlanCommand;
import com.velraFen.cannon.shell.AddVlanIpCommand;
import com.velraFen.cannon.shell.AddVlanIpPoolBindingCommand;
import com.velraFen.cannon.shell.AddWanPolicyCommand;
import com.velraFen.cannon.shell.GetVlanIpCommand;
import com.velraFen.cannon.shell.RemoveBondCommand;
import com.velraFen.cannon.shell.RemoveQoSRuleCommand;
import com.velraFen.cannon.shell.RemoveSpanCommand;
import com.velraFen.cannon.shell.RemoveVlanCommand;
import com.velraFen.cannon.shell.RemoveVlanIpCommand;
import com.velraFen.cannon.shell.RemoveVlanIpPoolBindingCommand;
import com.velraFen.cannon.shell.RemoveWanPolicyCommand;
import com.velraFen.cannon.shell.SetBondCommand;
import com.velraFen.cannon.shell.SetQoSCommand;
import com.velraFen.cannon.shell.SetSpanCommand;
import com.velraFen.cannon.shell.SetVlanIpCommand;
import com.velraFen.cannon.shell.SyncWanPolicyCommand;
import com.velraFen.cannon.vo.DHCPHostVo;
import com.velraFen.cannon.vo.GlobalInfoVo;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BasicSettingServiceImpl implements BasicSettingService {

    /**
     * Used only by getVlanIpDhcpHost, to record a failed upstream report.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    @Autowired private ConvertService convertService;
    @Autowired private PylonBaseSettingIF pylonBaseSettingIF;
    @Autowired private InfoService infoService;
    /**
     * Shared Gson instance, handed to SyncWanPolicyCommand together with the policy list.
     */
    @Autowired private Gson gson;

    @Override
    public CommonResult createVlan(long vlanId) {
        // The id goes to the command as decimal text, so 100L becomes "100". No range check is
        // made here, so any long value is passed through.
        AddVlanCommand addVlanCommand = new AddVlanCommand(String.valueOf(vlanId));
        // No separate run step is called; the converter reads the outcome straight from the
        // command object as built. Because the one-argument overload is used, a successful result
        // carries null data.
        return this.convertService.convertCommandResultToCommonResult(addVlanCommand);
    }

    @Override
    public CommonResult removeVlan(long vlanId) {
        RemoveVlanCommand removeVlanCommand = new RemoveVlanCommand(String.valueOf(vlanId));
        return this.convertService.convertCommandResultToCommonResult(removeVlanCommand);
    }

    @Override
    public CommonResult createVlanIp(VlanIpBean vlanIpBean) {
        // The arguments are positional and must match the command constructor: vlan id, ip,
        // netmask, DHCP flag, pool start and end, two DNS servers, tftp, domain, lease, DHCP mode,
        // remote server. The DHCP flag is turned into text with String.valueOf, so if
        // getEnableDHCP returns a null object it arrives as the text "null".
        AddVlanIpCommand addVlanIpCommand = new AddVlanIpCommand(String.valueOf(vlanIpBean.getVlanId()), vlanIpBean.getIp(),
                vlanIpBean.getNetmask(), String.valueOf(vlanIpBean.getEnableDHCP()),
                vlanIpBean.getStartIp(), vlanIpBean.getEndIp(), vlanIpBean.getDns1(),
                vlanIpBean.getDns2(), vlanIpBean.getTftp(),vlanIpBean.getDomainName(),
                vlanIpBean.getLease(),vlanIpBean.getDhcpMode(),vlanIpBean.getRemoteServer());
        return this.convertService.convertCommandResultToCommonResult(addVlanIpCommand);
    }

    @Override
    public CommonResult modifyVlanIp(VlanIpBean vlanIpBean) {
        // Besides the fields used on create, the current ip and netmask are followed by a target
        // ip and netmask. Since every argument is positional, reordering the getters would
        // silently swap values.
        SetVlanIpCommand setVlanIpCommand = new SetVlanIpCommand(String.valueOf(vlanIpBean.getVlanId()), vlanIpBean.getIp(),
                vlanIpBean.getNetmask(), vlanIpBean.getTargetIp(), vlanIpBean.getTargetNetmask()
                ,String.valueOf(vlanIpBean.getEnableDHCP()), vlanIpBean.getStartIp(), vlanIpBean.getEndIp()
                , vlanIpBean.getDns1(), vlanIpBean.getDns2(), vlanIpBean.getTftp()
                ,vlanIpBean.getDomainName(),vlanIpBean.getLease(),vlanIpBean.getDhcpMode(),
                vlanIpBean.getRemoteServer());
        return this.convertService.convertCommandResultToCommonResult(setVlanIpCommand);
    }

    @Override
    public CommonResult getVlanIpDhcpHost(VlanIpBean vlanIpBean) {
        // The address whose DHCP hosts are listed is identified only by vlan id, ip and netmask.
        GetVlanIpCommand getVlanIpCommand = new GetVlanIpCommand(String.valueOf(vlanIpBean.getVlanId())
                , vlanIpBean.getIp(),vlanIpBean.getNetmask());
        // Each DHCPHostVo is copied into a DHCPHostReq, carrying expiration time, mac, ip and host
        // in the command's list order. An empty host list still produces an upstream call with an
        // empty list.
        List<DHCPHostReq> dhcpHostReqList = new LinkedList<>();
        for ( DHCPHostVo dhcpHostVo : getVlanIpCommand.getDhcpHostVoList() ) {
            dhcpHostReqList.add(new DHCPHostReq(dhcpHostVo.getExpirationTime(),
                    dhcpHostVo.getMac(),dhcpHostVo.getIp(),dhcpHostVo.getHost()));
        }

        // Report the DHCP hosts upstream; a failure here does not affect the result
        try {
            // The upstream record is keyed by the bean's box VLAN id and its own id, not by the
            // VLAN number used to build the command.
            this.pylonBaseSettingIF.updateVlanIPDhcpHost(vlanIpBean.getBoxVlanId(), vlanIpBean.getId(),dhcpHostReqList);
        } catch (Exception e) {
            logger.error(e);
        }

        // Data stays null on success, so the host list leaves this method only through the
        // upstream report.
        return this.convertService.convertCommandResultToCommonResult(getVlanIpCommand);
    }

    @Override
    public CommonResult createVlanIpDhcpBinding(BoxVlanDhcpBindingBean boxVlanDhcpBindingBean) {
        // A binding is addressed by vlan id, ip and mac together; removal passes the same three
        // fields.
        AddVlanIpPoolBindingCommand addVlanIpPoolBindingCommand = new AddVlanIpPoolBindingCommand(
                String.valueOf(boxVlanDhcpBindingBean.getVlanId()), boxVlanDhcpBindingBean.getIp(),
                boxVlanDhcpBindingBean.getMac());
        return this.convertService.convertCommandResultToCommonResult(addVlanIpPoolBindingCommand);
    }

    @Override
    public CommonResult removeVlanIpDhcpBinding(BoxVlanDhcpBindingBean boxVlanDhcpBindingBean) {
        RemoveVlanIpPoolBindingCommand removeVlanIpPoolBindingCommand = new RemoveVlanIpPoolBindingCommand(
                String.valueOf(boxVlanDhcpBindingBean.getVlanId()), boxVlanDhcpBindingBean.getIp(),
                boxVlanDhcpBindingBean.getMac());
        return this.convertService.convertCommandResultToCommonResult(removeVlanIpPoolBindingCommand);
    }

    @Override
    public CommonResult removeVlanIp(VlanIpBean vlanIpBean) {
        // Identified by the same vlan id, ip and netmask triple that getVlanIpDhcpHost uses.
        RemoveVlanIpCommand removeVlanIpCommand = new RemoveVlanIpCommand(String.valueOf(vlanIpBean.getVlanId()), vlanIpBean.getIp(),
                vlanIpBean.getNetmask());
        return this.convertService.convertCommandResultToCommonResult(removeVlanIpCommand);
    }

    @Override
    public CommonResult createBond(BoxBondBean boxBondBean) {
        // Bond name, mode, LACP flag and member LAN list are passed through as given, without
        // validation here.
        SetBondCommand setBondCommand = new SetBondCommand(boxBondBean.getBondName(), boxBondBean.getBondMode(),
                boxBondBean.getEnableLACP(),boxBondBean.getLanList());
        return this.convertService.convertCommandResultToCommonResult(setBondCommand);
    }

    @Override
    public CommonResult removeBond(BoxBondBean boxBondBean) {
        // Only the bond name is needed for removal; the bean's other fields are ignored.
        RemoveBondCommand removeBondCommand = new RemoveBondCommand(boxBondBean.getBondName());
        return this.convertService.convertCommandResultToCommonResult(removeBondCommand);
    }

    @Override
    public CommonResult createWanPolicy(WanPolicyBean wanPolicyBean) {
        // A WAN policy is identified by WAN name and source CIDR, the same pair that
        // removeWanPolicy passes.
        AddWanPolicyCommand addWanPolicyCommand = new AddWanPolicyCommand(wanPolicyBean.getWanName(),
                wanPolicyBean.getSrcCidr());
        return this.convertService.convertCommandResultToCommonResult(addWanPolicyCommand);
    }

    @Override
    public CommonResult removeWanPolicy(WanPolicyBean wanPolicyBean) {
        RemoveWanPolicyCommand removeWanPolicyCommand = new RemoveWanPolicyCommand(wanPolicyBean.getWanName(),
                wanPolicyBean.getSrcCidr());
        return this.convertService.convertCommandResultToCommonResult(removeWanPolicyCommand);
    }

    @Override
    public CommonResult syncWanPolicy(List<WanPolicyBean> wanPolicyBeanList) {
        // The whole list goes to a single command, so an empty list is handed over unchanged
        // rather than short-circuited here.
        SyncWanPolicyCommand syncWanPolicyCommand = new SyncWanPolicyCommand(wanPolicyBeanList, this.gson);
        return this.convertService.convertCommandResultToCommonResult(syncWanPolicyCommand);
    }

    @Override
    public CommonResult updateSpan(BoxSpanBean boxSpanBean) {
        // Takes the source LAN and VLAN lists plus a single target LAN and target VLAN.
        SetSpanCommand setSpanCommand = new SetSpanCommand(boxSpanBean.getSrcLanList(), boxSpanBean.getSrcVlanList(),
                boxSpanBean.getTargetLan(), boxSpanBean.getTargetVlan());
        return this.convertService.convertCommandResultToCommonResult(setSpanCommand);
    }

    @Override
    public CommonResult removeSpan(BoxSpanBean boxSpanBean) {
        // Removal is keyed only by the target LAN and VLAN; the source lists play no part.
        RemoveSpanCommand removeSpanCommand = new RemoveSpanCommand(boxSpanBean.getTargetLan(),boxSpanBean.getTargetVlan());
        return this.convertService.convertCommandResultToCommonResult(removeSpanCommand);
    }

    @Override
    public CommonResult modifyQoS(BoxQoSBean boxQoSBean) {
        // Global info is fetched on every call, before the command is built, and passed in
        // alongside the limits. Nothing here catches an exception from getGlobalInfo, so any such
        // exception propagates to the caller.
        GlobalInfoVo globalInfoVo = this.infoService.getGlobalInfo();
        SetQoSCommand setQoSCommand = new SetQoSCommand(boxQoSBean.getEnable(), boxQoSBean.getWan1Limit(),
                boxQoSBean.getWan2Limit(),boxQoSBean.getMobileLimit(),boxQoSBean.getGuarantee(),globalInfoVo);
        return this.convertService.convertCommandResultToCommonResult(setQoSCommand);
    }

    @Override
    public CommonResult createQoSRule(BoxQoSRuleBean boxQoSRuleBean) {
        // Limit and guarantee bandwidth apply only on create; a rule is matched by source CIDR,
        // destination CIDR, protocol and destination port, which are the four fields removeQoSRule
        // sends.
        AddQoSRuleCommand addQoSRuleCommand = new AddQoSRuleCommand(boxQoSRuleBean.getSrcCidr(),
                boxQoSRuleBean.getDstCidr(), boxQoSRuleBean.getProtocol(), boxQoSRuleBean.getDstPort(),
                boxQoSRuleBean.getLimitBandwidth(), boxQoSRuleBean.getGuaranteeBandwidth());
        return this.convertService.convertCommandResultToCommonResult(addQoSRuleCommand);

    }

    @Override
    public CommonResult removeQoSRule(BoxQoSRuleBean boxQoSRuleBean) {
        RemoveQoSRuleCommand removeQoSRuleCommand = new RemoveQoSRuleCommand(boxQoSRuleBean.getSrcCidr(),
                boxQoSRuleBean.getDstCidr(), boxQoSRuleBean.getProtocol(), boxQoSRuleBean.getDstPort());
        return this.convertService.convertCommandResultToCommonResult(removeQoSRuleCommand);
    }
}
