/*
 * Builds a WAN policy command that routes a source CIDR through the named WAN and calls the
 * inherited execute() at the end of the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddWanPolicyCommand extends CommandResult {

    public AddWanPolicyCommand(String wanName,String srcCidr) {
        commandParams.add("7xcli_add_wan_policy");
        commandParams.add("--wan-name");
        commandParams.add(wanName);
        commandParams.add("--src-cidr");
        commandParams.add(srcCidr);
        super.execute();
    }
}
