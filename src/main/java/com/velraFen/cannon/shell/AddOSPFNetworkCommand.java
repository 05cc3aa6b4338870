/*
 * Builds an OSPF network command from a CIDR and an area and calls the inherited execute() as soon
 * as the object is constructed.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddOSPFNetworkCommand  extends CommandResult {

    public AddOSPFNetworkCommand(String cidr, String area) {
        commandParams.add("7xcli_add_ospf_network");
        commandParams.add("--cidr");
        commandParams.add(cidr);
        commandParams.add("--area");
        commandParams.add(area);
        super.execute();
    }
}
