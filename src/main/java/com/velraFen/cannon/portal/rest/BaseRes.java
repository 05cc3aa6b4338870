package com.velraFen.cannon.portal.rest;

/**
 * The raw answer of a REST call: its HTTP status and body.
 */
public class BaseRes {

    /**
     * A primitive int, so it is 0 when no status was set. "0" does not start with "2", so it
     * counts as failure.
     */
    private int httpStatus;

    private String responseBody;

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}
