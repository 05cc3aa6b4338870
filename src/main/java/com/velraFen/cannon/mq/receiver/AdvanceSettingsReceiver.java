/*
 * Turns advanced network commands arriving on RabbitMQ into calls on the routing, NAT,
 * diagnostics, ACL, OSPF, BGP, URL-intercept, DNS and port-forwarding services. Every queue name
 * is the box.serialNumber property plus a fixed suffix, so the set of queues this class consumes
 * depends on the serial number configured for the box. Each handler takes the converted message
 * body (or nothing), makes one service call and returns that call's result as a Gson JSON string,
 * which Spring AMQP sends back as the reply to the message's reply-to address. The class holds no
 * state of its own beyond the injected services and serializer.
 */
package com.velraFen.cannon.mq.receiver;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.ACLBean;
import com.velraFen.cannon.bean.AdvancedSNATCidrBean;
import com.velraFen.cannon.bean.AdvancedSNATDomainBean;
import com.velraFen.cannon.bean.BoxBGPBean;
import com.velraFen.cannon.bean.BoxBGPGroupBean;
import com.velraFen.cannon.bean.BoxBGPNeighborBean;
import com.velraFen.cannon.bean.BoxBGPRouteMapBean;
import com.velraFen.cannon.bean.DNSResolveBean;
import com.velraFen.cannon.bean.OSPFAreaBean;
import com.velraFen.cannon.bean.OSPFBean;
import com.velraFen.cannon.bean.OSPFPrefixListBean;
import com.velraFen.cannon.bean.OSPFRouteMapBean;
import com.velraFen.cannon.bean.PingCheckBean;
import com.velraFen.cannon.bean.PortForwardingBean;
import com.velraFen.cannon.bean.RouteBean;
import com.velraFen.cannon.bean.SNATBean;
import com.velraFen.cannon.bean.TracerouteCheckBean;
import com.velraFen.cannon.bean.UrlInterceptBean;
import com.velraFen.cannon.service.ACLService;
import com.velraFen.cannon.service.BGPService;
import com.velraFen.cannon.service.DNSService;
import com.velraFen.cannon.service.OSPFService;
import com.velraFen.cannon.service.PingCheckService;
import com.velraFen.cannon.service.PortForwardingService;
import com.velraFen.cannon.service.RouteService;
import com.velraFen.cannon.service.SNATService;
import com.velraFen.cannon.service.UrlInterceptService;

import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;

public class AdvanceSettingsReceiver {

    /**
     * Injected services that do the actual work; no handler here touches the system directly.
     */
    @Autowired
    private RouteService routeService;
    @Autowired
    private SNATService snatService;
    @Autowired
    private PingCheckService pingCheckService;
    @Autowired
    private ACLService aclService;
    @Autowired
    private OSPFService ospfService;
    @Autowired
    private BGPService bgpService;
    @Autowired
    private UrlInterceptService urlInterceptService;
    @Autowired
    private DNSService dnsService;
    @Autowired
    private PortForwardingService portForwardingService;

    /**
     * One shared serializer formats every reply, so all responses on these queues are Gson's JSON
     * form of the service results.
     */
    @Autowired
    private Gson gson;


    //Routes and Route Policies
    @RabbitListener(queues = "${box.serialNumber}_create_route")
    public String createRoute(RouteBean routeBean) {
        // A create message is routed to modifyRoute, so creating and modifying a route go through
        // the same service method.
        return gson.toJson(routeService.modifyRoute(routeBean));
    }

    /**
     * Removal is keyed on the route's address fields rather than on the whole bean.
     */
    @RabbitListener(queues = "${box.serialNumber}_remove_route")
    public String removeRoute(RouteBean routeBean) {
        // Only IP, netmask and next hop are read from the message; other RouteBean fields have no
        // effect on which route is removed.
        return gson.toJson(routeService.removeRoute(routeBean.getIp(), routeBean.getNetmask(), routeBean.getNextHop()));
    }

    //Port Forwarding
    @RabbitListener(queues = "${box.serialNumber}_sync_port_forwarding")
    public String syncPortForwarding(List<PortForwardingBean> portForwardingBeanList) {
        // Sync queues carry the complete list in one message; the list is handed to the service as
        // received, and an empty list is passed on unchanged.
        return gson.toJson(portForwardingService.syncPortForwarding(portForwardingBeanList));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_port_forwarding")
    public String createPortForwarding(PortForwardingBean portForwardingBean) {
        // As with routes, create is served by the modify method of the service.
        return gson.toJson(portForwardingService.modifyPortForwarding(portForwardingBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_port_forwarding")
    public String removePortForwarding(PortForwardingBean portForwardingBean) {
        // Unlike route removal, the whole bean is passed, leaving the choice of matching fields to
        // the service.
        return gson.toJson(portForwardingService.removePortForwarding(portForwardingBean));
    }

    //SNAT
    @RabbitListener(queues = "${box.serialNumber}_sync_snat")
    public String syncSNAT(List<SNATBean> snatBeanList) {
        return gson.toJson(snatService.syncSNAT(snatBeanList));
    }

    @RabbitListener(queues = "${box.serialNumber}_sync_advanced_snat_domain")
    public String syncAdvancedSNATDomain(List<AdvancedSNATDomainBean> advancedSNATDomainBean) {
        // Domain-based and CIDR-based advanced SNAT each have their own sync queue and service
        // method.
        return gson.toJson(snatService.syncAdvancedSNATDomain(advancedSNATDomainBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_sync_advanced_snat_cidr")
    public String syncAdvancedSNATCidr(List<AdvancedSNATCidrBean> advancedSNATCidrBean) {
        return gson.toJson(snatService.syncAdvancedSNATCidr(advancedSNATCidrBean));
    }

    /**
     * Takes no parameter, so the message body is never read; any message on this queue triggers
     * the sync.
     */
    @RabbitListener(queues = "${box.serialNumber}_sync_snat_domain_collections")
    public String syncSNATDomainCollections() {
        return gson.toJson(snatService.syncSNATDomainCollections());
    }

    @RabbitListener(queues = "${box.serialNumber}_sync_snat_cidr_collections")
    public String syncSNATCidrCollections() {
        return gson.toJson(snatService.syncSNATCidrCollections());
    }

    //Ping
    @RabbitListener(queues = "${box.serialNumber}_ping")
    public String pingCheck(PingCheckBean pingCheckBean) {
        // Diagnostics run as request-reply: the ping result computed by the service is returned as
        // the reply body.
        return gson.toJson(pingCheckService.pingCheck(pingCheckBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_traceroute")
    public String tracerouteCheck(TracerouteCheckBean tracerouteCheckBean) {
        // Traceroute shares the ping service; only the bean type and service method differ.
        return gson.toJson(pingCheckService.tracerouteCheck(tracerouteCheckBean));
    }

    //ACL
    @RabbitListener(queues = "${box.serialNumber}_sync_acl")
    public String syncACL(List<ACLBean> aclBeanList) {
        // ACLs are only synced as a full list; there is no per-rule create or remove queue in this
        // class.
        return gson.toJson(aclService.syncACL(aclBeanList));
    }

    //OSPF
    @RabbitListener(queues = "${box.serialNumber}_update_ospf")
    public String updateOSPF(OSPFBean ospfBean) {
        // Global OSPF settings are updated from one bean, while areas, prefix lists and route maps
        // below have separate create and remove queues.
        return gson.toJson(ospfService.updateOSPF(ospfBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_ospf_area")
    public String createOSPFArea(OSPFAreaBean ospfAreaBean) {
        return gson.toJson(ospfService.createOSPFArea(ospfAreaBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_ospf_area")
    public String removeOSPFArea(OSPFAreaBean ospfAreaBean) {
        return gson.toJson(ospfService.removeOSPFArea(ospfAreaBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_ospf_prefixlist")
    public String createOSPFPrefixList(OSPFPrefixListBean boxOSPFPrefixListBean) {
        // Create and remove for prefix lists use the same bean type; the service decides which
        // fields identify the entry on removal.
        return gson.toJson(ospfService.createOSPFPrefixList(boxOSPFPrefixListBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_ospf_prefixlist")
    public String removeOSPFPrefixList(OSPFPrefixListBean boxOSPFPrefixListBean) {
        return gson.toJson(ospfService.removeOSPFPrefixList(boxOSPFPrefixListBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_ospf_routeMap")
    public String createOSPFRouteMap(OSPFRouteMapBean boxOSPFRouteMapBean) {
        return gson.toJson(ospfService.createOSPFRouteMap(boxOSPFRouteMapBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_ospf_routeMap")
    public String removeOSPFRouteMap(OSPFRouteMapBean boxOSPFRouteMapBean) {
        return gson.toJson(ospfService.removeOSPFRouteMap(boxOSPFRouteMapBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_load_ospf_route")
    public String loadOSPFRoute(Long boxId) {
        // A query rather than a change: the service loads the current OSPF routes and the JSON of
        // that result is what goes back as the reply.
        return gson.toJson(ospfService.loadOSPFRoute());
    }

    //BGP
    @RabbitListener(queues = "${box.serialNumber}_update_bgp")
    public String updateBGP(BoxBGPBean boxBGPBean) {
        // Global BGP settings come in as one bean; groups, route maps and neighbors are managed
        // through their own queues below.
        return gson.toJson(bgpService.updateBGP(boxBGPBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_bgp_group")
    public String createBGPGroup(BoxBGPGroupBean boxBGPGroupBean) {
        return gson.toJson(bgpService.createBGPGroup(boxBGPGroupBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_bgp_group")
    public String removeBGPGroup(BoxBGPGroupBean boxBGPGroupBean) {
        return gson.toJson(bgpService.removeBGPGroup(boxBGPGroupBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_bgp_routeMap")
    public String createBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean) {
        return gson.toJson(bgpService.createBGPRouteMap(boxBGPRouteMapBean));
    }

    /**
     * Route maps are the only BGP item with a separate modify queue; groups and neighbors only
     * have create and remove.
     */
    @RabbitListener(queues = "${box.serialNumber}_modify_bgp_routeMap")
    public String modifyBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean) {
        return gson.toJson(bgpService.modifyBGPRouteMap(boxBGPRouteMapBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_bgp_routeMap")
    public String removeBGPRouteMap(BoxBGPRouteMapBean boxBGPRouteMapBean) {
        return gson.toJson(bgpService.removeBGPRouteMap(boxBGPRouteMapBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_create_bgp_neighbor")
    public String createBGPNeighbor(BoxBGPNeighborBean boxBGPNeighborBean) {
        return gson.toJson(bgpService.createBGPNeighbor(boxBGPNeighborBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_bgp_neighbor")
    public String removeBGPNeighbor(BoxBGPNeighborBean boxBGPNeighborBean) {
        return gson.toJson(bgpService.removeBGPNeighbor(boxBGPNeighborBean));
    }

    /**
     * The queue suffix says execute while the handler says sync; the CIDR list arrives as plain
     * strings and is passed to syncBGPCidr as received.
     */
    @RabbitListener(queues = "${box.serialNumber}_execute_bgp_cidr")
    public String syncBGPCidr(List<String> bgpCidrList) {
        return gson.toJson(bgpService.syncBGPCidr(bgpCidrList));
    }

    @RabbitListener(queues = "${box.serialNumber}_load_bgp_route")
    public String loadBGPRoute(Long boxId) {
        // Same query pattern for BGP routes as for OSPF routes above.
        return gson.toJson(bgpService.loadBGPRoute());
    }


    //url intercept
    @RabbitListener(queues = "${box.serialNumber}_sync_url_intercept")
    public String syncUrlIntercept(List<UrlInterceptBean> urlInterceptBeanList) {
        // URL intercept rules, like ACLs, are only sent as a full list through a sync queue.
        return gson.toJson(urlInterceptService.syncUrlIntercept(urlInterceptBeanList));
    }

    //DNS

    @RabbitListener(queues = "${box.serialNumber}_create_dns_resolve")
    public String createDNSResolve(DNSResolveBean dnsResolveBean) {
        // DNS resolve entries have create and remove queues but no modify queue in this class.
        return gson.toJson(dnsService.createDNSResolve(dnsResolveBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_dns_resolve")
    public String removeDNSResolve(DNSResolveBean dnsResolveBean) {
        return gson.toJson(dnsService.removeDNSResolve(dnsResolveBean));
    }


}
