/*
 * Runs 7xcli_guestwifi_init with the given auth server and keeps the first output line as the
 * container id. The id stays null when there is no output, and the setter can replace it
 * afterwards.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class GuestWifiInitCommand extends CommandResult
{
	private String containerId;
	
	public GuestWifiInitCommand(String authServer)
	{
		this.commandParams.add("7xcli_guestwifi_init");
		this.commandParams.add("--auth-sever");
		this.commandParams.add(authServer);
		super.execute();
		if(this.infoList.size() >= 1)
		{
			this.containerId = this.infoList.get(0);
		}
	}

	public String getContainerId()
	{
		return containerId;
	}

	public void setContainerId(String containerId)
	{
		this.containerId = containerId;
	}
}
