/*
 * Issues the remove-advanced-SNAT-domain CLI for a source CIDR, a domain-set id and an interface
 * type, with an optional target source IP.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class RemoveAdvancedSNATDomainCommand extends CommandResult {
	
	public RemoveAdvancedSNATDomainCommand(String originalSrcCidr,long dstDomainsId,String ifType,String targetSrcIp) {
		this.commandParams.add("7xcli_remove_advanced_snat_domain");
		this.commandParams.add("--original-src-cidr");
		this.commandParams.add(originalSrcCidr);
		this.commandParams.add("--dst-domains-id");
		this.commandParams.add(String.valueOf(dstDomainsId));
		this.commandParams.add("--if-type");
		this.commandParams.add(ifType);
		// The target source IP pair is added only when StringUtil.isNotBlank accepts it; otherwise
		// the flag is omitted entirely.
		if(StringUtil.isNotBlank(targetSrcIp)){
			this.commandParams.add("--target-src-ip");
			this.commandParams.add(targetSrcIp);
		}
		super.execute();
	}

}
