/*
 * Sets the OSPF router id and whether BGP and static routes are redistributed, passing the two
 * redistribute values as the given strings before execute() runs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetOSPFCommand extends CommandResult {

	public SetOSPFCommand(String routerId, String redistributeBgp, String redistributeStatic) {
		commandParams.add("7xcli_set_ospf");
		commandParams.add("--router-id");
		commandParams.add(routerId);
		commandParams.add("--redistribute-bgp");
		commandParams.add(redistributeBgp);
		commandParams.add("--redistribute-static");
		commandParams.add(redistributeStatic);
		super.execute();
	}
}
