/*
 * Deletes the DNS resolve entry for one domain by running the CLI with --domain at construction.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveDNSResolveCommand extends CommandResult {

	public RemoveDNSResolveCommand(String domain) {
		this.commandParams.add("7xcli_remove_dns_resolve");
		this.commandParams.add("--domain");
		this.commandParams.add(domain);
		super.execute();
	}

}
