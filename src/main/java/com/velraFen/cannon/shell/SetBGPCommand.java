/*
 * Creating an instance puts the local AS number, converted to text, and the router id into
 * commandParams, and then calls execute().
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetBGPCommand extends CommandResult {

	public SetBGPCommand(Integer localAs, String routerId) {
		commandParams.add("7xcli_set_bgp");
		commandParams.add("--local-as");
		commandParams.add(String.valueOf(localAs));
		commandParams.add("--router-id");
		commandParams.add(routerId);
		super.execute();
	}
}
