/*
 * Sets a LAN interface's name, mode and VLAN list, and calls execute() after the arguments are
 * built.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.enums.InterfaceMode;
import com.velraFen.cannon.util.CommandResult;

public class SetLANCommand extends CommandResult {

	public SetLANCommand(String ifName, String ifMode, String vlanList, String nativeVlan) {
		commandParams.add("7xcli_set_lan");
		commandParams.add("--if-name");
		commandParams.add(ifName);
		commandParams.add("--if-mode");
		commandParams.add(ifMode);
		commandParams.add("--vlan-list");
		// Spaces become "|", so "10 20 30" is passed as "10|20|30".
		commandParams.add(vlanList.replace(" ", "|"));
		// The native VLAN is sent only for the NVID1 or NVID2 mode names; for any other mode,
		// nativeVlan is ignored.
		if (InterfaceMode.NVID1.getName().equals(ifMode) || InterfaceMode.NVID2.getName().equals(ifMode)) {
			commandParams.add("--native-vlan");
			commandParams.add(nativeVlan);
		}
		super.execute();
	}
}
