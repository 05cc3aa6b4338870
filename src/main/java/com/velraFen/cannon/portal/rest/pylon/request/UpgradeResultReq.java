package com.velraFen.cannon.portal.rest.pylon.request;

import java.util.List;

/**
 * Result of an upgrade task, read from the lines the upgrade tool leaves in
 * /etc/cannon/upgrade_result.txt: the task id on the first line, the result on the second.
 */
public class UpgradeResultReq {

    private long taskId;

    private String result;

    /**
     * Needs at least two lines; a first line that is not a number throws NumberFormatException.
     * Lines after the second are ignored.
     */
    public UpgradeResultReq(List<String> lines) {
        // trim lets a line with trailing whitespace or a carriage return still parse; an empty
        // list throws before any field is set.
        this.taskId = Long.valueOf(lines.get(0).trim());
        this.result = lines.get(1).trim();
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
