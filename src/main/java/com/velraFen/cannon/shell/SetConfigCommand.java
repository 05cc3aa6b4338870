/*
 * Writes one configuration key and value: both are appended behind their flags to commandParams,
 * and execute() runs during construction.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class SetConfigCommand extends CommandResult {

	public SetConfigCommand(String configKey, String configValue) {
		commandParams.add("7xcli_set_config");
		commandParams.add("--config-key");
		commandParams.add(configKey);
		commandParams.add("--config-value");
		commandParams.add(configValue);
		super.execute();
	}
}
