/*
 * Sets a span from source LAN and VLAN lists to a single target, adding each argument only when
 * StringUtil.isNotBlank accepts its value.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class SetSpanCommand extends CommandResult {

	public SetSpanCommand(String srcLanList, String srcVlanList, String targetLan, String targetVlan) {

		commandParams.add("7xcli_set_span");
		if (StringUtil.isNotBlank(srcLanList)) {
			commandParams.add("--src-lan-list");
			commandParams.add(srcLanList);
		}
		if (StringUtil.isNotBlank(srcVlanList)) {
			commandParams.add("--src-vlan-list");
			commandParams.add(srcVlanList);
		}
		// A target LAN wins over a target VLAN: given "lan3" and "100", only --target-lan lan3 is
		// sent.
		if (StringUtil.isNotBlank(targetLan)) {
			commandParams.add("--target-lan");
			commandParams.add(targetLan);
		} else if (StringUtil.isNotBlank(targetVlan)) {
			commandParams.add("--target-vlan");
			commandParams.add(targetVlan);
		}
		super.execute();
	}
}
