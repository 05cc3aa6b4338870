/*
 * Writes the port-forwarding beans as one JSON array line to a temporary file named with a random
 * UUID, then passes that path after -f to execute(). createTmpFile has to run first so that the
 * file exists when the command gets its path.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.PortForwardingBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncPortForwardingCommand extends CommandResult {

	public SyncPortForwardingCommand(List<PortForwardingBean> portForwardingBeanList, Gson gson) {
		String tmpFile = createTmpFile(portForwardingBeanList, gson);
		commandParams.add("7xcli_sync_port_forwarding");
		commandParams.add("-f");
		commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<PortForwardingBean> portForwardingBeanList, Gson gson) {
		String tmpFile = "/tmp/sync_port_forwarding_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		content.add(gson.toJson(portForwardingBeanList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
