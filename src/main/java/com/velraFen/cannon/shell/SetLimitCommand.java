/*
 * Sets upload and download speed limits, turning each long into text (for example, 1024 becomes
 * "1024") before execute() runs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetLimitCommand extends CommandResult {

	public SetLimitCommand(long speedUp, long speedDown) {
		commandParams.add("7xcli_set_limit");
		commandParams.add("-u");
		commandParams.add(String.valueOf(speedUp));
		commandParams.add("-d");
		commandParams.add(String.valueOf(speedDown));
		super.execute();
	}
}
