/*
 * Writes a list of SNAT beans as one JSON array into a uniquely named temporary file, then runs
 * 7xcli_sync_snat with that path after -f. Constructing the object performs the whole sync.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.SNATBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncSNATCommand extends CommandResult {

	public SyncSNATCommand(List<SNATBean> snatBeanList, Gson gson) {
		String tmpFile = createTmpFile(snatBeanList, gson);
		this.commandParams.add("7xcli_sync_snat");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<SNATBean> snatBeanList, Gson gson) {
		String tmpFile = "/tmp/sync_snat_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		// The entire list goes on a single line as a JSON array; an empty list becomes "[]".
		content.add(gson.toJson(snatBeanList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
