/*
 * Carries one upgrade job: the URL to fetch, the expected MD5 of the file, credentials for the
 * download, and the portal task id that progress is reported against.
 */
package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Where to download the upgrade from, and the portal task it reports to.
 */
public class UpgradeConfigBean implements Serializable {

    /**
     * Primitive long, so a message without a task id yields 0.
     */
    private long taskId;
    private String downloadUrl;
    /**
     * Expected MD5 of the file, as text; its format is not checked in this class.
     */
    private String fileMD5;
    private String downloadUserName;
    /**
     * Held as plain text in memory and in any serialized form of this bean, since the field is not
     * transient.
     */
    private String downloadPassword;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public String getDownloadUserName() {
        return downloadUserName;
    }

    public void setDownloadUserName(String downloadUserName) {
        this.downloadUserName = downloadUserName;
    }

    public String getDownloadPassword() {
        return downloadPassword;
    }

    public void setDownloadPassword(String downloadPassword) {
        this.downloadPassword = downloadPassword;
    }
}
