package com.velraFen.cannon.bean;

import java.io.Serializable;

/**
 * Guest Wi-Fi advert: a JS file to write and an optional resource to download. Paths are
 * relative to the guest Wi-Fi wwwroot.
 */
public class GuestWifiAdvBean implements Serializable {

    private String jsPath;
    /**
     * Content written to the file at jsPath.
     */
    private String jsContent;
    private String resourcePath;
    /**
     * Source of the download saved at resourcePath; both are left empty together when no resource
     * is wanted.
     */
    private String resourceUrl;

    public String getJsPath() {
        return jsPath;
    }

    public void setJsPath(String jsPath) {
        this.jsPath = jsPath;
    }

    public String getJsContent() {
        return jsContent;
    }

    public void setJsContent(String jsContent) {
        this.jsContent = jsContent;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }
}
