/*
 * Writes the single-port forwarding entries as a JSON array to a temporary file, then runs
 * 7xcli_sync_single_port_forwarding with the file path after -f. Everything runs inside the
 * constructor, so the command executes as soon as the object is created.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.SinglePortBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncSinglePortForwardingCommand extends CommandResult {

	public SyncSinglePortForwardingCommand(List<SinglePortBean> singlePortForwardingList, Gson gson) {
		String tmpFile = createTmpFile(singlePortForwardingList, gson);
		this.commandParams.add("7xcli_sync_single_port_forwarding");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<SinglePortBean> singlePortForwardingList, Gson gson) {
		// Each call gets its own file name from a random UUID, so parallel syncs stay apart.
		String tmpFile = "/tmp/sync_single_port_forwarding_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		// Gson turns the whole list into one JSON line; an empty list is written as "[]".
		content.add(gson.toJson(singlePortForwardingList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
