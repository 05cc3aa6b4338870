/*
 * Removes a port-forwarding rule keyed by protocol, external IP and external port, passed to the
 * CLI as -p, -o and -e.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemovePortForwardingCommand extends CommandResult {

	public RemovePortForwardingCommand(String protocol, String externalIp,
			String externalPort) {
		this.commandParams.add("7xcli_remove_port_forwarding");
		this.commandParams.add("-p");
		this.commandParams.add(protocol);
		this.commandParams.add("-o");
		this.commandParams.add(externalIp);
		this.commandParams.add("-e");
		this.commandParams.add(externalPort);
		super.execute();
	}

}
