/*
 * Runs 7xcli_guestwifi_destroy with the given container id as its --cid argument, all within the
 * constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class GuestWifiDestroyCommand extends CommandResult
{
	public GuestWifiDestroyCommand(String containerId)
	{
		this.commandParams.add("7xcli_guestwifi_destroy");
		this.commandParams.add("--cid");
		this.commandParams.add(containerId);
		super.execute();
	}
}
