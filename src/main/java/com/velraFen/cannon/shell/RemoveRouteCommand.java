/*
 * Removes a static route by address, netmask and next hop; here -h carries the next hop, not a
 * host as in the ping command.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveRouteCommand extends CommandResult {

	public RemoveRouteCommand( String ip, String netmask, String nextHop) {
		this.commandParams.add("7xcli_remove_route");
		this.commandParams.add("-i");
		this.commandParams.add(ip);
		this.commandParams.add("-n");
		this.commandParams.add(netmask);
		this.commandParams.add("-h");
		this.commandParams.add(nextHop);
		super.execute();
	}

}
