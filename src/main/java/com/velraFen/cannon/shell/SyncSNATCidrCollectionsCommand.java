/*
 * Flattens SNAT CIDR collections into a text file with one "id cidr" line per item, then runs
 * 7xcli_sync_snat_cidr_collections with that file passed via -f. The constructor writes the file
 * first and then executes, so creating the object performs the sync.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.portal.rest.pylon.response.SNATCidrCollectionItemRes;
import com.velraFen.cannon.portal.rest.pylon.response.SNATCidrCollectionRes;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncSNATCidrCollectionsCommand extends CommandResult {
	
	public SyncSNATCidrCollectionsCommand(List<SNATCidrCollectionRes> snatCidrCollections) {
		String tmpFile = createTmpFile(snatCidrCollections);
		this.commandParams.add("7xcli_sync_snat_cidr_collections");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<SNATCidrCollectionRes> snatCidrCollections) {
		// The UUID suffix keeps the path distinct for every call.
		String tmpFile = "/tmp/sync_snat_cidr_collections_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		for (SNATCidrCollectionRes snatCidrCollectionRes : snatCidrCollections) {
			for (SNATCidrCollectionItemRes snatCidrCollectionItemRes : snatCidrCollectionRes.getSnatCidrCollectionItemList()) {
				content.add(snatCidrCollectionRes.getId() + " " + snatCidrCollectionItemRes.getCidr());
			}
		}
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
