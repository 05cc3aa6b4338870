/*
 * Removes the VLAN with the given id by running the CLI with --vlan-id during construction.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveVlanCommand extends CommandResult {

	public RemoveVlanCommand(String vlanId) {
		this.commandParams.add("7xcli_remove_vlan");
		this.commandParams.add("--vlan-id");
		this.commandParams.add(vlanId);
		super.execute();
	}

}
