/*
 * Removes one OSPF route-map entry matched by name, sequence, prefix-list name, action and action
 * value, each passed as a flag-value pair.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveOSPFRouteMapCommand extends CommandResult {

	public RemoveOSPFRouteMapCommand(String  name,Integer seq,String prefixListName,String action,String actionValue) {
		this.commandParams.add("7xcli_remove_ospf_route_map");
		this.commandParams.add("--name");
		this.commandParams.add(name);
		this.commandParams.add("--seq");
		// As in the prefix-list removal, seq is converted with String.valueOf(Object), which turns
		// null into the text null.
		this.commandParams.add(String.valueOf(seq));
		this.commandParams.add("--prefix-list");
		this.commandParams.add(prefixListName);
		this.commandParams.add("--action");
		this.commandParams.add(action);
		this.commandParams.add("--action-value");
		this.commandParams.add(actionValue);
		super.execute();
	}
	
}
