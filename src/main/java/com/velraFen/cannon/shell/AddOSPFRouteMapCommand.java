/*
 * Assembles the OSPF route map command and calls the inherited execute() from the constructor;
 * every argument is added unconditionally, with no optional flags.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddOSPFRouteMapCommand  extends CommandResult {

    public AddOSPFRouteMapCommand(String name, Integer seq, String prefixListName, String action, String actionValue) {
        commandParams.add("7xcli_add_ospf_route_map");
        commandParams.add("--name");
        commandParams.add(name);
        commandParams.add("--seq");
        // A null seq becomes the text "null" through String.valueOf.
        commandParams.add(String.valueOf(seq));
        // The prefix list is referenced by name, so it points at a list made by the prefix list
        // command.
        commandParams.add("--prefix-list");
        commandParams.add(prefixListName);
        commandParams.add("--action");
        commandParams.add(action);
        commandParams.add("--action-value");
        commandParams.add(actionValue);
        super.execute();
    }
}
