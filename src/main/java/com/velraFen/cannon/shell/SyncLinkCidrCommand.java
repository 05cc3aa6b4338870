/*
 * Syncs the CIDR list of one link, identified by its numeric id, as a single "|"-joined argument.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

import java.util.List;

public class SyncLinkCidrCommand extends CommandResult {

	public SyncLinkCidrCommand(Long linkId, List<String> cidrList) {

		commandParams.add("7xcli_sync_network_cidr");
		commandParams.add("-i");
		commandParams.add(String.valueOf(linkId));
		StringBuffer cidrs = new StringBuffer();
		cidrList.forEach(cidr -> {
			cidrs.append(cidr).append("|");
		});
		commandParams.add("-c");
		commandParams.add(cidrs.deleteCharAt(cidrs.lastIndexOf("|")).toString());
		super.execute();
	}
}
