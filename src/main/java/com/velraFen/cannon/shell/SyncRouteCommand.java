/*
 * Serializes a list of route beans to JSON in a temporary file, then builds and runs the
 * 7xcli_sync_route command with that file's path after -f. All the work happens in the
 * constructor, so creating the object runs the sync.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.RouteBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncRouteCommand extends CommandResult {

	public SyncRouteCommand(List<RouteBean> routeList, Gson gson) {
		// The file is written before the parameters are built, because the command reads its input
		// from this path.
		String tmpFile = createTmpFile(routeList, gson);
		this.commandParams.add("7xcli_sync_route");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<RouteBean> routeList, Gson gson) {
		// A random UUID suffix gives each call its own path, so concurrent syncs do not overwrite
		// each other's input.
		String tmpFile = "/tmp/sync_route_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		content.add(gson.toJson(routeList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
