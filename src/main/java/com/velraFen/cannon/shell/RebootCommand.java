/*
 * Sends the reboot CLI with no arguments as soon as the object is constructed.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

/**
 * 重启操作
 */
public class RebootCommand extends CommandResult {

	public RebootCommand(){
		this.commandParams.add("7xcli_reboot");
		super.execute();
	}
	
}
