/*
 * Serializes the SNAT CIDR beans to JSON in a temporary file, passes its path after -f to
 * execute(), and then deletes the file. createTmpFile must run first, so that the file exists
 * before the command receives its path.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.AdvancedSNATCidrBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

public class SyncAdvancedSNATCidrCommand extends CommandResult {

	public SyncAdvancedSNATCidrCommand(List<AdvancedSNATCidrBean> advancedSNATCidrBeanList, Gson gson) {
		String tmpFile = createTmpFile(advancedSNATCidrBeanList, gson);
		commandParams.add("7xcli_sync_advanced_snat_cidr");
		commandParams.add("-f");
		commandParams.add(tmpFile);
		super.execute();
		// The command has read the file by now, so it is removed.
		FileUtils.deleteQuietly(new File(tmpFile));
	}

	private String createTmpFile(List<AdvancedSNATCidrBean> advancedSNATCidrBeanList, Gson gson) {
		// The random UUID suffix gives each call its own file name under /tmp.
		String tmpFile = "/tmp/sync_advanced_snat_cidr_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		// Gson turns the whole list into one JSON array string, so the file holds a single line.
		content.add(gson.toJson(advancedSNATCidrBeanList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
