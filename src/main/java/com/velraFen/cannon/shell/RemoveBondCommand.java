/*
 * Removes the named bond through the CLI, passing the name with --bond-name during construction.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveBondCommand extends CommandResult {

	public RemoveBondCommand(String bondName) {
		this.commandParams.add("7xcli_remove_bond");
		this.commandParams.add("--bond-name");
		this.commandParams.add(bondName);
		super.execute();
	}
}
