/*
 * Assembles the OSPF prefix list command from a name, sequence number, action and CIDR, and calls
 * the inherited execute() at the end of the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddOSPFPrefixListCommand  extends CommandResult {

    public AddOSPFPrefixListCommand(String name, Integer seq, String action, String cidr) {
        commandParams.add("7xcli_add_ospf_prefix_list");
        commandParams.add("--name");
        commandParams.add(name);
        commandParams.add("--seq");
        // A null Integer seq is turned into the text "null" by String.valueOf rather than
        // throwing.
        commandParams.add(String.valueOf(seq));
        commandParams.add("--action");
        commandParams.add(action);
        commandParams.add("--cidr");
        commandParams.add(cidr);
        super.execute();
    }
}
