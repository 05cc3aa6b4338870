/*
 * Builds a VLAN creation command for one VLAN id and calls the inherited execute() as soon as the
 * object is constructed.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddVlanCommand extends CommandResult {

    public AddVlanCommand(String vlanId) {
        commandParams.add("7xcli_add_vlan");
        commandParams.add("--vlan-id");
        commandParams.add(vlanId);
        super.execute();
    }
}
