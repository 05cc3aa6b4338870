/*
 * Runs 7xcli_traceroute against a host, optionally with a source given after -i, and stores the
 * command's infoList as the echo list of a PingEchoVo that getPingEchoVo returns.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;
import com.velraFen.cannon.vo.PingEchoVo;

public class TracerouteCheckCommand extends CommandResult {

	private PingEchoVo pingEchoVo = new PingEchoVo();

	public TracerouteCheckCommand(String host, String source) {
		this.commandParams.add("7xcli_traceroute");
		this.commandParams.add("-h");
		this.commandParams.add(host);
		// The -i pair is added only when StringUtil.isNull reports false for source.
		if(!StringUtil.isNull(source)){
			this.commandParams.add("-i");
			this.commandParams.add(source);
		}
		super.execute();
		// This must follow execute, so the echo list holds what infoList contains after the
		// command has run.
		pingEchoVo.setEchoList(this.infoList);
	}

	public PingEchoVo getPingEchoVo() {
		return pingEchoVo;
	}
}
