/*
 * Creating an instance removes the WAN policy for one source CIDR: the WAN name and CIDR fill
 * commandParams, and then execute() is called.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveWanPolicyCommand extends CommandResult {

	public RemoveWanPolicyCommand(String wanName, String srcCidr) {
		commandParams.add("7xcli_remove_wan_policy");
		commandParams.add("--wan-name");
		commandParams.add(wanName);
		commandParams.add("--src-cidr");
		commandParams.add(srcCidr);
		super.execute();
	}
}
