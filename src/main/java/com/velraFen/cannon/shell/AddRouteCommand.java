/*
 * Builds a static route command from an IP, a netmask and a next hop, then calls the inherited
 * execute() from the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddRouteCommand extends CommandResult {

    public AddRouteCommand(String ip, String netmask, String nextHop) {
        commandParams.add("7xcli_add_route");
        commandParams.add("-i");
        commandParams.add(ip);
        commandParams.add("-n");
        commandParams.add(netmask);
        commandParams.add("-h");
        commandParams.add(nextHop);
        super.execute();
    }
}
