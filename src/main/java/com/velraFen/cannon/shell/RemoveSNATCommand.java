/*
 * Removes an SNAT rule matched by original source CIDR, destination CIDR, protocol, destination
 * port and interface type, all always sent, plus an optional target source IP.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class RemoveSNATCommand extends CommandResult {

	public RemoveSNATCommand(String originalSrcCidr,String dstCidr,
			String protocol,String dstPort,String ifType,String targetSrcIP) {
		// The five required flag-value pairs always come before the optional one, so the argument
		// order stays fixed.
		this.commandParams.add("7xcli_remove_snat");
		this.commandParams.add("--original-src-cidr");
		this.commandParams.add(originalSrcCidr);
		this.commandParams.add("--dst-cidr");
		this.commandParams.add(dstCidr);
		this.commandParams.add("--protocol");
		this.commandParams.add(protocol);
		this.commandParams.add("--dst-port");
		this.commandParams.add(dstPort);
		this.commandParams.add("--if-type");
		this.commandParams.add(ifType);
		// The target source IP is optional and is appended only when StringUtil.isNull does not
		// report it as absent.
		if(!StringUtil.isNull(targetSrcIP)){
			this.commandParams.add("--target-src-ip");
			this.commandParams.add(targetSrcIP);
		}
		super.execute();
	}

}
