/*
 * Builds a DNS resolve command pairing a domain with an IP and calls the inherited execute() as
 * soon as the object is constructed.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddDNSResolveCommand  extends CommandResult {

	public AddDNSResolveCommand(String domain, String ip) {
		commandParams.add("7xcli_add_dns_resolve");
        commandParams.add("--domain");
        commandParams.add(domain);
        commandParams.add("--ip");
        commandParams.add(ip);
		super.execute();
	}
}
