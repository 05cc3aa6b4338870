/*
 * Collects the BGP group command name and its flag/value pairs, then calls the inherited execute()
 * from the constructor, so each new instance issues one group-creation command.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class AddBGPGroupCommand extends CommandResult {

    public AddBGPGroupCommand(String name, Integer remoteAs, String key) {
        commandParams.add("7xcli_add_bgp_group");
        commandParams.add("--name");
        commandParams.add(name);
        commandParams.add("--remote-as");
        // The Integer goes through String.valueOf(Object), so a null remote AS becomes the text
        // "null" instead of throwing.
        commandParams.add(String.valueOf(remoteAs));
        // The key pair is left out entirely when the key is blank.
        if(StringUtil.isNotBlank(key)) {
            commandParams.add("--key");
            commandParams.add(key);
        }
        super.execute();
    }
}
