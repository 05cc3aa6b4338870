/*
 * Holder of two String values with plain accessors; both read null until set.
 */
package com.velraFen.cannon.bean;

/**
 * Unlike the other beans in this package it does not implement Serializable, so Java serialization
 * of an object holding one throws NotSerializableException.
 */
public class UrlInterceptBean {
    private String srcCidr;
    private String urlKeyword;

    public String getSrcCidr() {
        return srcCidr;
    }
    public void setSrcCidr(String srcCidr) {
        this.srcCidr = srcCidr;
    }
    public String getUrlKeyword() {
        return urlKeyword;
    }
    public void setUrlKeyword(String urlKeyword) {
        this.urlKeyword = urlKeyword;
    }


}
