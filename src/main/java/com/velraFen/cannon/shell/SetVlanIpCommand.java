/*
 * Moves a VLAN's IP pool from an origin IP and netmask to a target pair and sets its DHCP service.
 * The four addresses and the enable-dhcp value are always sent; DHCP details follow only when DHCP
 * is on, chosen by the DhcpMode code.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.enums.DhcpMode;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class SetVlanIpCommand extends CommandResult {

	public SetVlanIpCommand(String vlanId, String originIp, String originNetmask, String targetIp, String targetNetmask, String enableDHCP,
			String startIp, String endIp, String dns1, String dns2, String tftp, String domainName, String lease, String dhcpMode,
			String remoteServer) {

		commandParams.add("7xcli_set_vlan_ip_pool");
		commandParams.add("--vlan-id");
		commandParams.add(vlanId);
		commandParams.add("--origin-ip");
		commandParams.add(originIp);
		commandParams.add("--origin-netmask");
		commandParams.add(originNetmask);
		commandParams.add("--target-ip");
		commandParams.add(targetIp);
		commandParams.add("--target-netmask");
		commandParams.add(targetNetmask);

		commandParams.add("--enable-dhcp");
		commandParams.add(enableDHCP);

		// Boolean.valueOf is true only for "true" in any letter case, so a value such as "1" is
		// still sent as --enable-dhcp 1 but adds no DHCP details.
		if (Boolean.valueOf(enableDHCP)) {// 开启DHCP
			commandParams.add("--dhcp-mode");
			commandParams.add(dhcpMode);
			// In local mode, each value from the start IP to the lease is sent only when it is not
			// blank; relay mode adds only the remote server, and any other mode code sends just
			// --dhcp-mode.
			if (DhcpMode.LOCAL.getCode().equals(dhcpMode)) {// 本地DHCP
				if (StringUtil.isNotBlank(startIp)) {
					commandParams.add("--start-ip");
					commandParams.add(startIp);
				}
				if (StringUtil.isNotBlank(endIp)) {
					commandParams.add("--end-ip");
					commandParams.add(endIp);
				}
				if (StringUtil.isNotBlank(dns1)) {
					commandParams.add("--dns1");
					commandParams.add(dns1);
				}
				if (StringUtil.isNotBlank(dns2)) {
					commandParams.add("--dns2");
					commandParams.add(dns2);
				}
				if (StringUtil.isNotBlank(tftp)) {
					commandParams.add("--tftp");
					commandParams.add(tftp);
				}
				if (StringUtil.isNotBlank(domainName)) {
					commandParams.add("--domain-name");
					commandParams.add(domainName);
				}
				if (StringUtil.isNotBlank(lease)) {
					commandParams.add("--lease");
					commandParams.add(lease);
				}
			} else if (DhcpMode.RELAY.getCode().equals(dhcpMode)) {// DHCP中继
				commandParams.add("--remote-server");
				commandParams.add(remoteServer);
			}
		}
		super.execute();
	}
}
