/*
 * Removes a range port-forwarding rule by protocol and start and end ports; the int ports are
 * converted with String.valueOf before being passed as -s and -e.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveRangePortFWCommand extends CommandResult {

	public RemoveRangePortFWCommand(String protocol, int startPort, int endPort) {
		this.commandParams.add("7xcli_remove_range_port_forwarding");
		this.commandParams.add("-p");
		this.commandParams.add(protocol);
		this.commandParams.add("-s");
		this.commandParams.add(String.valueOf(startPort));
		this.commandParams.add("-e");
		this.commandParams.add(String.valueOf(endPort));
		super.execute();
	}

}
