/*
 * Assembles the BGP neighbor command from the group name, neighbor address and route map name,
 * then calls the inherited execute() at the end of the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddBGPNeighborCommand extends CommandResult {

    public AddBGPNeighborCommand(String bgpGroupName, String neighborIp, String routeMapName) {
        commandParams.add("7xcli_add_bgp_group_neighbor");
        // --name carries the BGP group name, which ties this neighbor to that group.
        commandParams.add("--name");
        commandParams.add(bgpGroupName);
        commandParams.add("--neighbor");
        commandParams.add(neighborIp);
        commandParams.add("--route-map");
        commandParams.add(routeMapName);
        super.execute();
    }
}
