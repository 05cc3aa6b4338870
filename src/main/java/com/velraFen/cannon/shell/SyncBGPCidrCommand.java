/*
 * Syncs BGP CIDRs; --cidr is added only when StringUtil.isNull is false for the value, and
 * otherwise execute() runs without it.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class SyncBGPCidrCommand extends CommandResult {

	public SyncBGPCidrCommand(String cidr) {
		commandParams.add("7xcli_sync_bgp_cidr");
		if (!StringUtil.isNull(cidr)) {
			commandParams.add("--cidr");
			commandParams.add(cidr);
		}
		super.execute();
	}
}
