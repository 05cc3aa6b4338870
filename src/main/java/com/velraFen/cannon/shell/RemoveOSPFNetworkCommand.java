/*
 * Removes an OSPF network, identified by CIDR and area, by running the CLI with both values as
 * flagged arguments.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveOSPFNetworkCommand  extends CommandResult {

	public RemoveOSPFNetworkCommand(String cidr,String area) {
		this.commandParams.add("7xcli_remove_ospf_network");
		this.commandParams.add("--cidr");
		this.commandParams.add(cidr);
		this.commandParams.add("--area");
		this.commandParams.add(area);
		super.execute();
	}

}
