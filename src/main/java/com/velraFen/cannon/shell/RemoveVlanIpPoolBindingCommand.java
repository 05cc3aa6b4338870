/*
 * Creating an instance removes the IP-to-MAC binding in a VLAN's pool: the VLAN id, IP and MAC go
 * into commandParams, and then execute() runs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveVlanIpPoolBindingCommand extends CommandResult {

	public RemoveVlanIpPoolBindingCommand(String vlanId, String ip, String mac) {
		commandParams.add("7xcli_remove_vlan_ip_pool_binding");
		commandParams.add("--vlan-id");
		commandParams.add(vlanId);
		commandParams.add("--ip");
		commandParams.add(ip);
		commandParams.add("--mac");
		commandParams.add(mac);
		super.execute();
	}
}
