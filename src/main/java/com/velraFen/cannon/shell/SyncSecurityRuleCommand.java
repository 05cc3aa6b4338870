/*
 * Serializes a list of ACL beans to JSON in a temporary file and runs 7xcli_sync_security_rule
 * with that file after -f. The constructor does both steps in order, so creating the object
 * applies the sync.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.ACLBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncSecurityRuleCommand extends CommandResult {

	public SyncSecurityRuleCommand(List<ACLBean> aclBeanList, Gson gson) {
		String tmpFile = createTmpFile(aclBeanList, gson);
		this.commandParams.add("7xcli_sync_security_rule");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<ACLBean> aclBeanList, Gson gson) {
		// A random UUID in the name prevents two simultaneous calls from sharing one input file.
		String tmpFile = "/tmp/sync_security_rule_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		content.add(gson.toJson(aclBeanList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
