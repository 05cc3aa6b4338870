/*
 * Writes the WAN policy beans as a JSON array into a temporary file, then runs
 * 7xcli_sync_wan_policy with that file after -f. The constructor does the full write-then-execute
 * sequence, so building the object performs the sync.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.WanPolicyBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncWanPolicyCommand extends CommandResult {

	public SyncWanPolicyCommand(List<WanPolicyBean> wanPolicyBeanList, Gson gson) {
		String tmpFile = createTmpFile(wanPolicyBeanList, gson);
		this.commandParams.add("7xcli_sync_wan_policy");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<WanPolicyBean> wanPolicyBeanList, Gson gson) {
		// A random UUID keeps this file distinct from those of other concurrent calls.
		String tmpFile = "/tmp/sync_wan_policy_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		content.add(gson.toJson(wanPolicyBeanList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
