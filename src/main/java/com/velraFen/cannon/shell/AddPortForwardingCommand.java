/*
 * Builds a port forwarding command with short single-letter flags and calls the inherited
 * execute() at the end of the constructor. Ports arrive as strings and are passed through
 * unchanged.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddPortForwardingCommand extends CommandResult {
	
	public AddPortForwardingCommand(String protocol, String externalIp , String externalPort, String internalIp, String internalPort) {
		commandParams.add("7xcli_add_port_forwarding");        
        // The flag letters follow the argument order: -o external IP, -e external port, -t
        // internal IP, -i internal port.
        commandParams.add("-p");
        commandParams.add(protocol);
        commandParams.add("-o");
        commandParams.add(externalIp);
        commandParams.add("-e");
        commandParams.add(externalPort);
        commandParams.add("-t");
        commandParams.add(internalIp);
        commandParams.add("-i");
        commandParams.add(internalPort);
        super.execute();  
	}
}
