/*
 * Removes a security rule by reading the source and destination CIDRs and ports, the protocol and
 * the action from an ACLBean, and passing each to the CLI as a flag-value pair.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.bean.ACLBean;
import com.velraFen.cannon.util.CommandResult;

public class RemoveSecurityRuleCommand extends CommandResult {

	/**
	 * The bean must be non-null, since every getter is called on it before execute runs.
	 */
	public RemoveSecurityRuleCommand(ACLBean bean) {
		this.commandParams.add("7xcli_remove_security_rule");
		this.commandParams.add("--srcCIDR");
		this.commandParams.add(bean.getSrcCidr());
		this.commandParams.add("--srcPorts");
		this.commandParams.add(bean.getSrcPort());
		this.commandParams.add("--dstCIDR");
		this.commandParams.add(bean.getDstCidr());
		this.commandParams.add("--dstPorts");
		this.commandParams.add(bean.getDstPort());
		this.commandParams.add("--protocol");
		this.commandParams.add(bean.getProtocol());
		this.commandParams.add("--action");
		this.commandParams.add(bean.getAction());
		super.execute();
	}

}
