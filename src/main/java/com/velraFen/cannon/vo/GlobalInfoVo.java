package com.velraFen.cannon.vo;

/**
 * Identity and capabilities of the box, as 7xcli_info reports them.
 */
public class GlobalInfoVo {

    private String serialNumber;
    private String hardwareVersion;
    private String softwareVersion;
    private int wanCount;
    private boolean supportMobile;
    /**
     * BoxModel code.
     */
    private String model;
    /**
     * Null when the config cache has no "active" entry.
     */
    private Boolean active;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public int getWanCount() {
        return wanCount;
    }

    public void setWanCount(int wanCount) {
        this.wanCount = wanCount;
    }

    public boolean isSupportMobile() {
        return supportMobile;
    }

    public void setSupportMobile(boolean supportMobile) {
        this.supportMobile = supportMobile;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
