/*
 * Runs the entry query through execute(false) and reads the master, backup and mobile entry IPs
 * from the output lines by position, then exposes them through getters.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class GetEntryCommand extends CommandResult {

    private String masterEntryIp;
    private String backupEntryIp;
    private String mobileEntryIp;

    public GetEntryCommand() {
        commandParams.add("7xcli_get_entry");
        super.execute(false);
        // The values are taken only when exactly three lines come back; any other count leaves all
        // three fields null.
        if (infoList.size() == 3) {
            masterEntryIp = infoList.get(0);
            backupEntryIp = infoList.get(1);
            mobileEntryIp = infoList.get(2);
        }
    }

    public String getMasterEntryIp() {
        return masterEntryIp;
    }

    public String getBackupEntryIp() {
        return backupEntryIp;
    }

    public String getMobileEntryIp() {
        return mobileEntryIp;
    }
}
