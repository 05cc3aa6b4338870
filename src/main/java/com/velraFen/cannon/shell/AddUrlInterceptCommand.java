/*
 * Builds a URL intercept command from a source CIDR and a URL keyword and calls the inherited
 * execute() from the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddUrlInterceptCommand extends CommandResult {

	public AddUrlInterceptCommand(String srcCIDR,String urlKeyword) {
		commandParams.add("7xcli_add_url_interceprt");
		commandParams.add("--srcCIDR");
		commandParams.add(srcCIDR);
		commandParams.add("--url-keyword");
		commandParams.add(urlKeyword);
        super.execute();
	}
}
