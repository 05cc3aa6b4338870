/*
 * Creating an instance sets a BGP route map: the map name, its action and the action value go into
 * commandParams in that order, and then execute() runs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetBGPRouteMapCommand extends CommandResult {

	public SetBGPRouteMapCommand(String name, String action, String actionValue) {
		commandParams.add("7xcli_set_bgp_route_map");
		commandParams.add("--name");
		commandParams.add(name);
		commandParams.add("--action");
		commandParams.add(action);
		commandParams.add("--action-value");
		commandParams.add(String.valueOf(actionValue));
		super.execute();
	}
}
