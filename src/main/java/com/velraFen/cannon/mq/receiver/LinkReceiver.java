/*
 * Listens on five per-box RabbitMQ queues, one for each link operation: initialize, update,
 * connect, BGP and disconnect. Each listener passes its message, converted to its bean type,
 * straight to LinkService and returns the result as a String. Spring AMQP sends that returned
 * String to the reply address of the request. No state is kept between calls.
 */
package com.velraFen.cannon.mq.receiver;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.LinkBgpBean;
import com.velraFen.cannon.bean.LinkConnectBean;
import com.velraFen.cannon.bean.LinkDisconnectBean;
import com.velraFen.cannon.bean.LinkInitializeBean;
import com.velraFen.cannon.bean.LinkUpdateBean;
import com.velraFen.cannon.service.LinkService;

import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Link operations. Same pattern as the other receivers: each reply is the service result as JSON.
 */
public class LinkReceiver {

    @Autowired
    private LinkService linkService;

    /**
     * The shared Gson bean from the Spring context, so every reply is written with its settings.
     */
    @Autowired
    private Gson gson;

    /**
     * The placeholder is resolved from the box.serialNumber property at startup, so each box
     * consumes only its own queues; a serial number X gives the queue X_initialize_link.
     */
    @RabbitListener(queues = "${box.serialNumber}_initialize_link")
    public String initializeLink(LinkInitializeBean linkInitializeBean) {
        return gson.toJson(linkService.initializeLink(linkInitializeBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_update_link")
    public String updateLink(LinkUpdateBean linkUpdateBean) {
        return gson.toJson(linkService.updateLink(linkUpdateBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_connect_link")
    public String connectLink(LinkConnectBean linkConnectBean) {
        return gson.toJson(linkService.connectLink(linkConnectBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_link_bgp")
    public String linkBgp(LinkBgpBean linkBgpBean) {
        return gson.toJson(linkService.linkBgp(linkBgpBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_disconnect_link")
    public String disconnectLink(LinkDisconnectBean linkDisconnectBean) {
        return gson.toJson(linkService.disconnectLink(linkDisconnectBean));
    }
}
