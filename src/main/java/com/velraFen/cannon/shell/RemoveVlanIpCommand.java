/*
 * Creating an instance removes an IP address and netmask from a VLAN's pool: the three values go
 * into commandParams behind their flags, and then the inherited execute() runs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveVlanIpCommand extends CommandResult {

	public RemoveVlanIpCommand(String vlanId, String ip, String netmask) {
		commandParams.add("7xcli_remove_vlan_ip_pool");
		commandParams.add("--vlan-id");
		commandParams.add(vlanId);
		commandParams.add("--ip");
		commandParams.add(ip);
		commandParams.add("--netmask");
		commandParams.add(netmask);
		super.execute();
	}
}
