/*
 * Removes one neighbor IP from the named BGP group through the CLI; the group goes under --name
 * and the address under --neighbor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveBGPNeighborCommand extends CommandResult {

	public RemoveBGPNeighborCommand(String bgpGroupName,String neighborIp) {
		this.commandParams.add("7xcli_remove_bgp_group_neighbor");
		this.commandParams.add("--name");
		this.commandParams.add(bgpGroupName);
		this.commandParams.add("--neighbor");
		this.commandParams.add(neighborIp);
		super.execute();
	}

}
