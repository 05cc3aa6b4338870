/*
 * Runs the ping CLI against a host, optionally from a given source, and exposes the resulting
 * output lines through a PingEchoVo.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;
import com.velraFen.cannon.vo.PingEchoVo;

public class PingCheckCommand extends CommandResult {

	private PingEchoVo pingEchoVo = new PingEchoVo();

	public PingCheckCommand(String host,String source) {
		this.commandParams.add("7xcli_ping");
		this.commandParams.add("-h");
		this.commandParams.add(host);
		// Without a source, only -h and the host are passed.
		if (!StringUtil.isNull(source)) {
			this.commandParams.add("-l");
			this.commandParams.add(source);
		}
		super.execute();
		pingEchoVo.setEchoList(this.infoList);
	}

	public PingEchoVo getPingEchoVo() {
		return pingEchoVo;
	}
}
