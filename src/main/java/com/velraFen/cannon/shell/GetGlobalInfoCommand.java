/*
 * Runs the info query through execute(false) and maps six output lines by position to the serial
 * number, hardware and software versions, WAN count, mobile support and model, which the getters
 * then expose.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class GetGlobalInfoCommand extends CommandResult {

	private String serialNumber;
	private String hardwareVersion;
	private String softwareVersion;
	private int wanCount;
	private boolean supportMobile;
	private String model;
	
	public GetGlobalInfoCommand() {
		commandParams.add("7xcli_info");
		super.execute(false);
		// The fields are set only when exactly six lines come back; otherwise the strings stay
		// null, wanCount stays 0 and supportMobile stays false.
		if(infoList.size() == 6){
			serialNumber = infoList.get(0);
			hardwareVersion = infoList.get(1);
			softwareVersion = infoList.get(2);
			// Integer.parseInt throws NumberFormatException if the fourth line is not a plain
			// integer.
			wanCount = Integer.parseInt(infoList.get(3));
			// Boolean.valueOf is true only for "true" in any case, so any other text reads as
			// false.
			supportMobile = Boolean.valueOf(infoList.get(4));
			model = infoList.get(5);
		}
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getHardwareVersion() {
		return hardwareVersion;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public int getWanCount() {
		return wanCount;
	}

	public boolean isSupportMobile() {
		return supportMobile;
	}

	public String getModel() {
		return model;
	}
}
