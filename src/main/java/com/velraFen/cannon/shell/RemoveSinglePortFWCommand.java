/*
 * Removes a single-port-forwarding rule by protocol and external port; the int port is converted
 * with String.valueOf and sent after -e.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveSinglePortFWCommand extends CommandResult {

	public RemoveSinglePortFWCommand(String protocol, int externalPort) {
		this.commandParams.add("7xcli_remove_single_port_forwarding");
		this.commandParams.add("-p");
		this.commandParams.add(protocol);
		this.commandParams.add("-e");
		this.commandParams.add(String.valueOf(externalPort));
		super.execute();
	}

}
