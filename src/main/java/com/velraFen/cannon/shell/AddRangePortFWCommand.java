/*
 * Builds a command that forwards a range of ports to an internal address and calls the inherited
 * execute() at the end of the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddRangePortFWCommand extends CommandResult {
	
	public AddRangePortFWCommand(String protocol, int startPort, int endPort, String internalIp, String externalIp) {

		commandParams.add("7xcli_add_range_port_forwarding");        
        commandParams.add("-p");
		commandParams.add(protocol);
        // The start and end ports are passed as given in decimal text; for example 8000 and 8010
        // become "-s 8000 -e 8010".
        commandParams.add("-s");
		commandParams.add(String.valueOf(startPort));
        commandParams.add("-e");
		commandParams.add(String.valueOf(endPort));
        commandParams.add("-t");
		commandParams.add(internalIp);
        commandParams.add("-o");
		commandParams.add(externalIp);
        super.execute();
	}
}
