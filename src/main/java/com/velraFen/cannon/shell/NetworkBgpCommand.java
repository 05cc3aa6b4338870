/*
 * Issues the network-BGP CLI for one tunnel id with a remote AS, a connection priority and a
 * network priority. Each value is passed as a flag followed by its value, in this fixed order.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class NetworkBgpCommand extends CommandResult {

	public NetworkBgpCommand(String id,String bgpRemoteAs,String connectionPriority, String networkPriority){
		this.commandParams.add("7xcli_network_bgp");
		this.commandParams.add("--tunnel-id");
		this.commandParams.add(id);
		this.commandParams.add("--bgp-remote-as");
		this.commandParams.add(bgpRemoteAs);
		this.commandParams.add("--connection-priority");
		this.commandParams.add(connectionPriority);
		this.commandParams.add("--network-priority");
		this.commandParams.add(networkPriority);
		super.execute();
	}

}
