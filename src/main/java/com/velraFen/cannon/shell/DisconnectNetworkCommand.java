/*
 * Builds the disconnection command for a tunnel id and calls the inherited execute() as soon as
 * the object is constructed.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class DisconnectNetworkCommand extends CommandResult  {
	
	public DisconnectNetworkCommand(String id) {
		commandParams.add("7xcli_network_disconnection");
		commandParams.add("--tunnel-id");
		commandParams.add(id);
		super.execute();
	}
}
