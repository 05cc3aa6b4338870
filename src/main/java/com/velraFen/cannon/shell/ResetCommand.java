/*
 * Creating an instance runs 7xcli_reset with the fixed arguments -s true through execute().
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class ResetCommand extends CommandResult {

	public ResetCommand() {
		commandParams.add("7xcli_reset");
		commandParams.add("-s");
		commandParams.add("true");
		super.execute();
	}
}
