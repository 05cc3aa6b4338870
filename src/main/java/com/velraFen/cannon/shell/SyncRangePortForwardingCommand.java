/*
 * Serializes the range port-forwarding beans to a single JSON array line in a temporary file with
 * a random UUID name, then hands the path after -f to execute(). The file is written before any
 * argument is added, so it is ready when execute() runs.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.RangePortBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncRangePortForwardingCommand extends CommandResult {

	public SyncRangePortForwardingCommand(List<RangePortBean> rangePortForwardingList, Gson gson) {
		String tmpFile = createTmpFile(rangePortForwardingList, gson);
		commandParams.add("7xcli_sync_range_port_forwarding");
		commandParams.add("-f");
		commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<RangePortBean> rangePortForwardingList, Gson gson) {
		String tmpFile = "/tmp/sync_range_port_forwarding_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		content.add(gson.toJson(rangePortForwardingList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
