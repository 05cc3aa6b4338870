/*
 * Listens on four per-box RabbitMQ queues for log and NAT status queries. Each listener passes its
 * converted payload to SysLogService and replies with the result as JSON. The PPPoE and network
 * interface queries take a Date start time, while the DHCP and NAT queries take a String.
 */
package com.velraFen.cannon.mq.receiver;

import com.google.gson.Gson;
import com.velraFen.cannon.service.SysLogService;

import java.util.Date;

import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Log and NAT status queries. Same pattern as the other receivers: each reply is the service
 * result as JSON.
 */
public class SysLogReceiver {

    @Autowired
    private SysLogService sysLogService;

    @Autowired
    private Gson gson;

    @RabbitListener(queues = "${box.serialNumber}_list_pppoe_log")
    public String listPppoeLog(Date startTime) {
        return gson.toJson(sysLogService.listPppoeLog(startTime));
    }

    @RabbitListener(queues = "${box.serialNumber}_list_dhcp_log")
    public String listDhcpLog(String logLine) {
        return gson.toJson(sysLogService.listDhcpLog(logLine));
    }

    @RabbitListener(queues = "${box.serialNumber}_list_network_interface_log")
    public String listNetworkInterfaceLog(Date startTime) {
        return gson.toJson(sysLogService.listNetworkInterfaceLog(startTime));
    }

    /**
     * The payload is the original source IP, handed as it is to listNATStatus.
     */
    @RabbitListener(queues = "${box.serialNumber}_list_nat_status")
    public String listNATStatus(String originalSrcIP) {
        return gson.toJson(sysLogService.listNATStatus(originalSrcIP));
    }
}
