/*
 * Sets the TCP and UDP server IPs and netmasks, appending the four values behind their flags in
 * TCP-then-UDP order and then calling execute().
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetOpenvpnServerCommand extends CommandResult {

	public SetOpenvpnServerCommand(String tcpIp, String tcpNetmask, String udpIp, String udpNetmask) {
		commandParams.add("7xcli_set_openvpn_server");
		commandParams.add("--tcp-ip");
		commandParams.add(tcpIp);
		commandParams.add("--tcp-netmask");
		commandParams.add(tcpNetmask);
		commandParams.add("--udp-ip");
		commandParams.add(udpIp);
		commandParams.add("--udp-netmask");
		commandParams.add(udpNetmask);
		super.execute();
	}
}
