/*
 * Removes a span target, sending either a LAN target or a VLAN target to the CLI, never both.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class RemoveSpanCommand extends CommandResult {
	public RemoveSpanCommand(String targetLan,String targetVlan) {
		this.commandParams.add("7xcli_remove_span");
		// targetLan wins when both are present; when neither is, the command runs with no target
		// flag at all.
		if(!StringUtil.isNull(targetLan)){
			this.commandParams.add("--target-lan");
			this.commandParams.add(targetLan);
		}else if(!StringUtil.isNull(targetVlan)){
			this.commandParams.add("--target-vlan");
			this.commandParams.add(targetVlan);
		}
		super.execute();
	}
	
}
