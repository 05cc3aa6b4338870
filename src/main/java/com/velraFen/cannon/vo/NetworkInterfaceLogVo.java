package com.velraFen.cannon.vo;

import java.util.Date;

/**
 * One line of 7xcli_list_interface_log: its timestamp and the text after it.
 */
public class NetworkInterfaceLogVo {

    private Date date;
    private String content;

    public NetworkInterfaceLogVo(Date date, String content) {
        this.date = date;
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
