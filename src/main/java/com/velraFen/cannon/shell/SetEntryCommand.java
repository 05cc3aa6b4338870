/*
 * Sets three entries, master, backup and mobile, each given by an IP, its operators and a
 * protocol. All nine values go into commandParams in that fixed group order before execute() runs
 * at the end of the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetEntryCommand extends CommandResult {

	/**
	 * None of the nine parameters is checked here, so each is passed exactly as given.
	 */
	public SetEntryCommand(String masterEntryIp, String masterOperators, String masterProtocol, String backupEntryIp, String backupOperators,
			String backupProtocol, String mobileEntryIp, String mobileOperators, String mobileProtocol) {
		commandParams.add("7xcli_set_entry");
		commandParams.add("--master-ip");
		commandParams.add(masterEntryIp);
		commandParams.add("--master-operators");
		commandParams.add(masterOperators);
		commandParams.add("--master-protocol");
		commandParams.add(masterProtocol);
		commandParams.add("--backup-ip");
		commandParams.add(backupEntryIp);
		commandParams.add("--backup-operators");
		commandParams.add(backupOperators);
		commandParams.add("--backup-protocol");
		commandParams.add(backupProtocol);
		commandParams.add("--mobile-ip");
		commandParams.add(mobileEntryIp);
		commandParams.add("--mobile-operators");
		commandParams.add(mobileOperators);
		commandParams.add("--mobile-protocol");
		commandParams.add(mobileProtocol);
		super.execute();
	}
}
