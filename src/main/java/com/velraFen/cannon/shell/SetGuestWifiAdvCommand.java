/*
 * Sets the guest Wi-Fi script path and content, plus an optional resource path and URL, and then
 * runs execute().
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class SetGuestWifiAdvCommand extends CommandResult {

	public SetGuestWifiAdvCommand(String jsContent, String jsPath, String resourcePath, String resourceUrl) {
		commandParams.add("7xcli_set_guestwifi_adv");
		commandParams.add("--js-path");
		commandParams.add(jsPath);
		commandParams.add("--js-content");
		commandParams.add(jsContent);
		// Each optional pair is added only when StringUtil.isNull is false for its value, so
		// either pair can be left out without the other.
		if (!StringUtil.isNull(resourcePath)) {
			commandParams.add("--resource-path");
			commandParams.add(resourcePath);
		}
		if (!StringUtil.isNull(resourceUrl)) {
			commandParams.add("--resource-url");
			commandParams.add(resourceUrl);
		}
		super.execute();
	}
}
