/*
 * Creating an instance runs 7xcli_restart with no extra arguments through execute().
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RestartCommand extends CommandResult {

	public RestartCommand() {
		commandParams.add("7xcli_restart");
		super.execute();
	}
}
