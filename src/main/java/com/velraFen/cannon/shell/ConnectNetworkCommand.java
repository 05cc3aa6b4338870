/*
 * Builds the network connection command for a tunnel id with its local and remote VPN IPs, then
 * calls the inherited execute() from the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class ConnectNetworkCommand extends CommandResult {

	public ConnectNetworkCommand(String id, String localVpnIp, String remoteVpnIp) {
		commandParams.add("7xcli_network_connection");
		commandParams.add("--tunnel-id");
		commandParams.add(id);
		commandParams.add("--local-vpn-ip");
        commandParams.add(localVpnIp);
        commandParams.add("--remote-vpn-ip");
        commandParams.add(remoteVpnIp);
		super.execute();
	}
}
