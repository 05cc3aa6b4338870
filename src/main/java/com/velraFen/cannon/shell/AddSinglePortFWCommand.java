/*
 * Builds a single-port forwarding command with short flags and calls the inherited execute() at
 * the end of the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddSinglePortFWCommand extends CommandResult {

    public AddSinglePortFWCommand(String protocol, int externalPort, String internalIp, int internalPort, String externalIp) {

        commandParams.add("7xcli_add_single_port_forwarding");
        // The flags keep the constructor's parameter order; the int ports are written as decimal
        // text, so 8080 becomes "8080".
        commandParams.add("-p");
        commandParams.add(protocol);
        commandParams.add("-e");
        commandParams.add(String.valueOf(externalPort));
        commandParams.add("-t");
        commandParams.add(internalIp);
        commandParams.add("-i");
        commandParams.add(String.valueOf(internalPort));
        commandParams.add("-o");
        commandParams.add(externalIp);
        super.execute();
    }
}
