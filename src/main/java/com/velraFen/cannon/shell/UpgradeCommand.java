/*
 * Runs 7xcli_upgrade from the constructor, passing the download URL, MD5 checksum, task id, user
 * name and password as the -d, -m, -i, -u and -p flag pairs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class UpgradeCommand extends CommandResult {

	public UpgradeCommand(String downloadUrl, String fileMD5, long taskId,
			String userName, String password) {
		this.commandParams.add("7xcli_upgrade");
		this.commandParams.add("-d");
		this.commandParams.add(downloadUrl);
		this.commandParams.add("-m");
		this.commandParams.add(fileMD5);
		this.commandParams.add("-i");
		// The numeric task id is turned into text because the parameter list holds strings.
		this.commandParams.add(String.valueOf(taskId));
		this.commandParams.add("-u");
		this.commandParams.add(userName);
		this.commandParams.add("-p");
		this.commandParams.add(password);
		super.execute();
	}
}
