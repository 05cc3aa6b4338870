/*
 * Carries ping output as a list of strings, stored and returned by reference.
 */
package com.velraFen.cannon.vo;

import java.util.List;

public class PingEchoVo {

    private List<String> echoList;

    public List<String> getEchoList() {
        return echoList;
    }

    public void setEchoList(List<String> echoList) {
        this.echoList = echoList;
    }
}
