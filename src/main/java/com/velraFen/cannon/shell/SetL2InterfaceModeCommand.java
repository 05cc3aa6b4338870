/*
 * Creating an instance sets the layer-2 interface mode, passed after -m, and runs execute().
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetL2InterfaceModeCommand extends CommandResult {

	public SetL2InterfaceModeCommand(String interfaceMode) {
		commandParams.add("7xcli_l2_if_mode");
		commandParams.add("-m");
		commandParams.add(interfaceMode);
		super.execute();
	}
}
