/*
 * Starts or stops remote maintenance through --act; only the start action carries the server IP
 * and port.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetRemoteMaintenanceCommand extends CommandResult {

	public SetRemoteMaintenanceCommand(Boolean supportRemote, String serverIp, Integer serverPort) {
		commandParams.add("7xcli_set_remote_maintenance");
		commandParams.add("--act");
		if (supportRemote) {// 开启远程维护
			commandParams.add("start");
			commandParams.add("--ip");
			commandParams.add(serverIp);
			commandParams.add("--port");
			// The Integer port becomes text, so 2222 is passed as "2222".
			commandParams.add(String.valueOf(serverPort));
		} else {// 关闭远程维护(注销)
			commandParams.add("stop");
		}
		super.execute();
	}
}
