/*
 * Removes a QoS rule matched by source CIDR, destination CIDR, protocol and destination port,
 * sending all four unconditionally as long-form flags to the CLI.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveQoSRuleCommand extends CommandResult {

	public RemoveQoSRuleCommand(String srcCidr, String dstCidr,
			String protocol, String dstPort) {
		this.commandParams.add("7xcli_remove_qos_rule");
		this.commandParams.add("--src-cidr");
		this.commandParams.add(srcCidr);
		this.commandParams.add("--dst-cidr");
		this.commandParams.add(dstCidr);
		this.commandParams.add("--protocol");
		this.commandParams.add(protocol);
		this.commandParams.add("--dst-port");
		this.commandParams.add(dstPort);
		super.execute();
	}

}
