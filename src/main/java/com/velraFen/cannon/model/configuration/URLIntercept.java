/*
 * Plain bean pairing a source network, as a CIDR String, with a URL keyword; both are stored as
 * given and stay null until set.
 */
package com.velraFen.cannon.model.configuration;

import java.io.Serializable;

public class URLIntercept implements Serializable {
    private String src_cidr;
    private String url_keyword;

    public String getSrc_cidr() {
        return src_cidr;
    }

    public void setSrc_cidr(String src_cidr) {
        this.src_cidr = src_cidr;
    }

    public String getUrl_keyword() {
        return url_keyword;
    }

    public void setUrl_keyword(String url_keyword) {
        this.url_keyword = url_keyword;
    }
}
