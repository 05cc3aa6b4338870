/*
 * Builds a static binding of an IP to a MAC inside a VLAN's pool and calls the inherited execute()
 * from the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddVlanIpPoolBindingCommand extends CommandResult {

	public AddVlanIpPoolBindingCommand(String vlanId, String ip, String mac) {
		commandParams.add("7xcli_add_vlan_ip_pool_binding");
        commandParams.add("--vlan-id");
        commandParams.add(vlanId);
        commandParams.add("--ip");
        commandParams.add(ip);
        commandParams.add("--mac");
        commandParams.add(mac);
        super.execute();
	}
}
