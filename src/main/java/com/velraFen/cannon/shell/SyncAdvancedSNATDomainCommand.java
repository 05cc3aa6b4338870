/*
 * Writes the SNAT domain beans as JSON into a temporary file, hands its path to execute() with -f,
 * and removes the file afterwards. The file is created before any argument is added, so it is in
 * place when execute() runs.
 */
package com.velraFen.cannon.shell;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.AdvancedSNATDomainBean;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

public class SyncAdvancedSNATDomainCommand extends CommandResult {

	public SyncAdvancedSNATDomainCommand(List<AdvancedSNATDomainBean> advancedSNATDomainBeanList, Gson gson) {
		String tmpFile = createTmpFile(advancedSNATDomainBeanList, gson);
		commandParams.add("7xcli_sync_advanced_snat_domain");
		commandParams.add("-f");
		commandParams.add(tmpFile);
		super.execute();
		// The command has read the file by now, so it is removed.
		FileUtils.deleteQuietly(new File(tmpFile));
	}

	private String createTmpFile(List<AdvancedSNATDomainBean> advancedSNATDomainBeanList, Gson gson) {
		// A random UUID in the name keeps files from separate calls apart.
		String tmpFile = "/tmp/sync_advanced_snat_domain_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		// The list is serialized as one JSON array, which becomes the file's only line.
		content.add(gson.toJson(advancedSNATDomainBeanList));
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
