/*
 * Removes one OSPF prefix-list entry identified by name, sequence, action and CIDR, all sent to
 * the CLI as flag-value pairs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveOSPFPrefixListCommand extends CommandResult {

	public RemoveOSPFPrefixListCommand(String name,Integer seq,String action,String cidr) {
		this.commandParams.add("7xcli_remove_ospf_prefix_list");
		this.commandParams.add("--name");
		this.commandParams.add(name);
		this.commandParams.add("--seq");
		// The Integer seq goes through String.valueOf(Object), so a null seq is sent as the text
		// null.
		this.commandParams.add(String.valueOf(seq));
		this.commandParams.add("--action");
		this.commandParams.add(action);
		this.commandParams.add("--cidr");
		this.commandParams.add(cidr);
		super.execute();
	}
	
}
