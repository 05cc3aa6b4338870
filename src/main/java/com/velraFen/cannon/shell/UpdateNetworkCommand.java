/*
 * Builds and runs 7xcli_network_update for a tunnel, passing its id, local and remote entry IPs
 * and connection protocol as named flags. A remote server IP is passed only when one is supplied,
 * and the constructor runs the command immediately.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class UpdateNetworkCommand extends CommandResult {

	public UpdateNetworkCommand(String id, String localEntryIp,
			String remoteEntryIp, String remoteServerIp, String connectionProtocol) {
		this.commandParams.add("7xcli_network_update");
		this.commandParams.add("--tunnel-id");
		this.commandParams.add(id);
		this.commandParams.add("--local-entry-ip");
		this.commandParams.add(localEntryIp);
		this.commandParams.add("--remote-entry-ip");
		this.commandParams.add(remoteEntryIp);
		// A blank remote server IP drops both the flag and its value rather than passing an empty
		// argument.
		if (StringUtil.isNotBlank(remoteServerIp)) {
			this.commandParams.add("--remote-server-ip");
			this.commandParams.add(remoteServerIp);
		}
		this.commandParams.add("--connection-protocol");
		this.commandParams.add(connectionProtocol);
		super.execute();
	}
}
