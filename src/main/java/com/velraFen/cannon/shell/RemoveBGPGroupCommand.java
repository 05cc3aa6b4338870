/*
 * Removes the BGP group with the given name by calling the matching CLI during construction.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveBGPGroupCommand extends CommandResult {

	public RemoveBGPGroupCommand(String name) {
		this.commandParams.add("7xcli_remove_bgp_group");
		this.commandParams.add("--name");
		this.commandParams.add(name);
		super.execute();
	}

}
