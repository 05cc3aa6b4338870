/*
 * Serializable holder of three EntryBean references with plain getters and setters.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

public class EntryConfigBean implements Serializable {
	/**
	 * Setters store the given reference itself, so a later change to that EntryBean shows through
	 * here; any of the three may be null.
	 */
	private EntryBean masterEntry;
	private EntryBean backupEntry;
	private EntryBean mobileEntry;
	
	public EntryBean getMasterEntry() {
		return masterEntry;
	}
	public void setMasterEntry(EntryBean masterEntry) {
		this.masterEntry = masterEntry;
	}
	public EntryBean getBackupEntry() {
		return backupEntry;
	}
	public void setBackupEntry(EntryBean backupEntry) {
		this.backupEntry = backupEntry;
	}
	public EntryBean getMobileEntry() {
		return mobileEntry;
	}
	public void setMobileEntry(EntryBean mobileEntry) {
		this.mobileEntry = mobileEntry;
	}
}
