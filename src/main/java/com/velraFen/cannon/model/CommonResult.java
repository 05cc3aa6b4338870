package com.velraFen.cannon.model;

/**
 * The result a service hands back to a receiver or controller: a success flag, a message and the
 * data of the answer.
 */
public class CommonResult {

    private boolean success;

    private String info;

    private Object data;

    /**
     * info and data stay null; set data afterwards to carry an answer.
     */
    public static CommonResult success() {
        CommonResult commonResult = new CommonResult();
        commonResult.setSuccess(true);
        return commonResult;
    }

    /**
     * data stays null on failure; info carries the reason.
     */
    public static CommonResult fail(String info) {
        CommonResult commonResult = new CommonResult();
        commonResult.setSuccess(false);
        commonResult.setInfo(info);
        return commonResult;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
