/*
 * Serializes the URL intercept beans to JSON in a temporary file and runs 7xcli_sync_url_intercept
 * with that path after -f. File creation comes first in the constructor because the command reads
 * the file once it is executed.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.UrlInterceptBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncUrlInterceptCommand extends CommandResult {

	public SyncUrlInterceptCommand(List<UrlInterceptBean> urlInterceptBeanList, Gson gson) {
		String tmpFile = createTmpFile(urlInterceptBeanList, gson);
		this.commandParams.add("7xcli_sync_url_intercept");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<UrlInterceptBean> urlInterceptBeanList, Gson gson) {
		// The random UUID suffix gives every invocation a separate file.
		String tmpFile = "/tmp/sync_url_intercept_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		// One JSON array line holds all entries, so the file always has exactly one line.
		content.add(gson.toJson(urlInterceptBeanList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
