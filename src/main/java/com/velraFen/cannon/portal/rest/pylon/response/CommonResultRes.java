package com.velraFen.cannon.portal.rest.pylon.response;

import com.velraFen.cannon.portal.rest.BaseRes;

import java.util.List;

/**
 * Base of every portal answer: success comes from the HTTP status, and the raw answer is kept.
 * Answers that carry a list override setResponseList.
 */
public class CommonResultRes {

    private boolean success;

    /**
     * transient keeps Gson from writing or reading baseRes, so the raw answer never goes into
     * JSON.
     */
    private transient BaseRes baseRes;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public BaseRes getBaseRes() {
        return baseRes;
    }

    public void setBaseRes(BaseRes baseRes) {
        this.baseRes = baseRes;
    }

    /**
     * Does nothing here, so a plain answer ignores any list passed in.
     */
    public void setResponseList(List responseList) {
    }
}
