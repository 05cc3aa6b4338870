/*
 * Configures a bond from a name, a mode, an LACP value and a list of member LANs, and calls
 * execute() once the arguments are in place.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetBondCommand extends CommandResult {

	public SetBondCommand(String bondName, String bondMode, String enableLACP, String lanList) {
		commandParams.add("7xcli_set_bond");
		commandParams.add("--bond-name");
		commandParams.add(bondName);
		commandParams.add("--bond-mode");
		commandParams.add(bondMode);
		commandParams.add("--lacp-mode");
		commandParams.add(enableLACP);
		commandParams.add("--lan-list");
		// Spaces in the list become "|", so "lan1 lan2" is passed as "lan1|lan2".
		commandParams.add(lanList.replace(" ", "|"));
		super.execute();
	}
}
