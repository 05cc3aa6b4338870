/*
 * Flattens SNAT domain collections into a text file of "id domain" lines, one per domain item,
 * then runs 7xcli_sync_snat_domain_collections with that file passed via -f. The file is written
 * before execute is called in the constructor, so the command always sees the complete input.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.portal.rest.pylon.response.SNATDomainCollectionItemRes;
import com.velraFen.cannon.portal.rest.pylon.response.SNATDomainCollectionRes;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.FileUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class SyncSNATDomainCollectionsCommand extends CommandResult {

	public SyncSNATDomainCollectionsCommand(List<SNATDomainCollectionRes> snatDomainCollections) {
		String tmpFile = createTmpFile(snatDomainCollections);
		this.commandParams.add("7xcli_sync_snat_domain_collections");
		this.commandParams.add("-f");
		this.commandParams.add(tmpFile);
		super.execute();
	}

	private String createTmpFile(List<SNATDomainCollectionRes> snatDomainCollections) {
		String tmpFile = "/tmp/sync_snat_domain_collections_" + UUID.randomUUID().toString();
		List<String> content = new LinkedList<>();
		// Lines follow collection order and then item order: collection 7 holding example.com and
		// example.org yields "7 example.com" then "7 example.org". A collection with an empty item
		// list contributes no line, and an empty input list gives a file with no lines.
		for (SNATDomainCollectionRes snatDomainCollectionRes : snatDomainCollections) {
			for (SNATDomainCollectionItemRes snatDomainCollectionItemRes : snatDomainCollectionRes.getSnatDomainCollectionItemList()) {
				content.add(snatDomainCollectionRes.getId() + " " + snatDomainCollectionItemRes.getDomain());
			}
		}
		FileUtil.writeLines(tmpFile, content, false);
		return tmpFile;
	}
}
