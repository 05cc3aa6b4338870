/*
 * Removes the named BGP route map by invoking the corresponding CLI from the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveBGPRouteMapCommand extends CommandResult {

	public RemoveBGPRouteMapCommand(String name) {
		this.commandParams.add("7xcli_remove_bgp_route_map");
		this.commandParams.add("--name");
		this.commandParams.add(name);
		super.execute();
	}

}
