/*
 * Removes a URL intercept rule for a source CIDR and URL keyword, passing both to the CLI under
 * --srcCIDR and --url-keyword.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class RemoveUrlInterceptCommand extends CommandResult {

	public RemoveUrlInterceptCommand(String srcCIDR,String urlKeyword){
		this.commandParams.add("7xcli_remove_url_interceprt");
		this.commandParams.add("--srcCIDR");
		this.commandParams.add(srcCIDR);
		this.commandParams.add("--url-keyword");
		this.commandParams.add(urlKeyword);
		super.execute();
	}

}
