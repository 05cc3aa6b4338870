/*
 * Wires this box to RabbitMQ. Each Queue bean is built by getQueue from a QueueEnum constant,
 * which gives it a name prefixed with the box serial number and its durability, exclusivity,
 * auto-delete and arguments. The connectionFactory bean opens the broker connection from the
 * spring.rabbitmq.* properties. Both the RabbitAdmin, which declares the queues on the broker, and
 * the RabbitTemplate, which sends messages as JSON, use that one factory. Adding a queue needs
 * only another bean method that calls getQueue with a new enum constant.
 */
package com.velraFen.cannon.config;

import com.velraFen.cannon.enums.QueueEnum;

import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.connection.CachingConnectionFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RabbitMQConfig {

    /**
     * Host, port, username and password come from the spring.rabbitmq.* properties, and the
     * Integer port is unboxed into the CachingConnectionFactory constructor.
     */
    @Value("${spring.rabbitmq.host}")
    private String rabbitmqHost;

    @Value("${spring.rabbitmq.port}")
    private Integer rabbitmqPort;

    @Value("${spring.rabbitmq.username}")
    private String rabbitmqUsername;

    @Value("${spring.rabbitmq.password}")
    private String rabbitmqPassword;

    /**
     * The prefix for every queue name comes from the box.serialNumber property, not from the
     * serial number that GlobalConfigCache reads from GetGlobalInfoCommand.
     */
    @Value("${box.serialNumber}")
    private String boxSerialNumber;

    /**
     * Each Queue bean only describes a queue, and the RabbitAdmin below declares every Queue bean
     * in the context on the broker when it connects.
     */
    @Bean
    public Queue businessQueue() {
        // The whole name and all queue flags come from the enum constant through getQueue, so
        // changing a queue's behaviour means editing QueueEnum, not this method.
        return getQueue(QueueEnum.BUSINESS);
    }

    /**
     * 发送硬件状态
     */
    @Bean
    public Queue boxStatusQueue() {
        return getQueue(QueueEnum.BOX_STATUS);
    }

    /**
     *  修改出口
     */
    @Bean
    public Queue modifyEntryQueue() {
        return getQueue(QueueEnum.MODIFY_ENTRY);
    }

    /**
     *  修改内网
     */
    @Bean
    public Queue modifyLanQueue() {
        return getQueue(QueueEnum.MODIFY_LAN);
    }

    /**
     *  创建服务器
     */
    @Bean
    public Queue openvpnServerQueue() {
        return getQueue(QueueEnum.OPENVPN_SERVER);
    }

    /**
     *  link-初始化
     */
    @Bean
    public Queue linkInitialQueue() {
        return getQueue(QueueEnum.INITIALIZE_LINK);
    }

    /**
     *  link-连接
     */
    @Bean
    public Queue linkConnectQueue() {
        return getQueue(QueueEnum.CONNECT_LINK);
    }

    /**
     *  link-BGP
     */
    @Bean
    public Queue linkBgpQueue() {
        return getQueue(QueueEnum.LINK_BGP);
    }

    /**
     *  link-更新
     */
    @Bean
    public Queue linkUpdateQueue() {
        return getQueue(QueueEnum.UPDATE_LINK);
    }

    /**
     *  link-断开连接
     */
    @Bean
    public Queue linkDisconnectQueue() {
        return getQueue(QueueEnum.DISCONNECT_LINK);
    }

    /**
     *  远程维护
     */
    @Bean
    public Queue remoteMaintenanceQueue() {
        return getQueue(QueueEnum.REMOTE_MAINTENANCE);
    }

    /**
     * The bean name is the method name, and every bean here has the type Queue, so code injecting
     * one particular queue must pick it by name or qualifier rather than by type alone.
     */
    @Bean
    public Queue pingQueue(){
        return getQueue(QueueEnum.PING);
    }

    @Bean
    public Queue tracerouteQueue(){
        return getQueue(QueueEnum.TRACEROUTE);
    }

    @Bean
    public Queue rebootQueue(){
        return getQueue(QueueEnum.REBOOT);
    }

    @Bean
    public Queue createRouteQueue(){
        return getQueue(QueueEnum.CREATE_ROUTE);
    }

    @Bean
    public Queue removeRouteQueue(){
        return getQueue(QueueEnum.REMOVE_ROUTE);
    }

    @Bean
    public Queue syncPortForwardingQueue(){
        return getQueue(QueueEnum.SYNC_PORT_FORWARDING);
    }

    @Bean
    public Queue createPortForwardingQueue(){
        return getQueue(QueueEnum.CREATE_PORT_FORWARDING);
    }

    @Bean
    public Queue removePortForwardingQueue(){
        return getQueue(QueueEnum.REMOVE_PORT_FORWARDING);
    }

    @Bean
    public Queue syncSNATQueue(){
        return getQueue(QueueEnum.SYNC_SNAT);
    }

    /**
     * Some bean names, such as syncAdvancedSNATDomain, createVlanIpDhcpBinding, listDhcpLog and
     * setGuestWifiAdv, lack a Queue suffix; renaming a method renames its bean, and any qualifier
     * naming the old bean then no longer matches.
     */
    @Bean
    public Queue syncAdvancedSNATDomain(){return getQueue(QueueEnum.SYNC_ADVANCED_SNAT_DOMAIN);}

    @Bean
    public Queue syncAdvancedSNATCidr(){return getQueue(QueueEnum.SYNC_ADVANCED_SNAT_CIDR);}

    @Bean
    public Queue syncSNATDomainCollectionsQueue(){ return getQueue(QueueEnum.SYNC_SNAT_DOMAIN_COLLECTIONS); }

    @Bean
    public Queue syncSNATCidrCollectionsQueue(){ return getQueue(QueueEnum.SYNC_SNAT_CIDR_COLLECTIONS); }
    @Bean
    public Queue upgradeQueue(){

        return getQueue(QueueEnum.UPGRADE);
    }

    @Bean
    public Queue syncACLQueue(){
        return getQueue(QueueEnum.SYNC_ACL);
    }

    @Bean
    public Queue createBondQueue() {
        return getQueue(QueueEnum.CREATE_BOND);
    }

    @Bean
    public Queue removeBondQueue() {
        return getQueue(QueueEnum.REMOVE_BOND);
    }

    @Bean
    public Queue createVlanQueue() {
        return getQueue(QueueEnum.CREATE_VLAN);
    }

    @Bean
    public Queue removeVlanQueue() {
        return getQueue(QueueEnum.REMOVE_VLAN);
    }

    @Bean
    public Queue modifyVlanIpQueue() {
        return getQueue(QueueEnum.MODIFY_VLAN_IP);
    }

    @Bean
    public Queue getVlanIpDhcpHostQueue() {
        return getQueue(QueueEnum.GET_VLAN_IP_DHCP_HOST);
    }

    @Bean
    public Queue createVlanIpQueue() {
        return getQueue(QueueEnum.CREATE_VLAN_IP);
    }

    @Bean
    public Queue removeVlanIpQueue() {
        return getQueue(QueueEnum.REMOVE_VLAN_IP);
    }

    @Bean
    public Queue updateOSPFQueue() {
        return getQueue(QueueEnum.UPDATE_OSPF);
    }

    @Bean
    public Queue createOSPFAreaQueue() {
        return getQueue(QueueEnum.CREATE_OSPF_AREA);
    }

    @Bean
    public Queue removeOSPFAreaQueue() {
        return getQueue(QueueEnum.REMOVE_OSPF_AREA);
    }

    @Bean
    public Queue createOSPFPrefixListQueue() {
        return getQueue(QueueEnum.CREATE_OSPF_PREFIXLIST);
    }

    @Bean
    public Queue removeOSPFPrefixListQueue() {
        return getQueue(QueueEnum.REMOVE_OSPF_PREFIXLIST);
    }

    @Bean
    public Queue createOSPFRouteMapQueue() {
        return getQueue(QueueEnum.CREATE_OSPF_ROUTEMAP);
    }

    @Bean
    public Queue removeOSPFRouteMapQueue() {
        return getQueue(QueueEnum.REMOVE_OSPF_ROUTEMAP);
    }

    @Bean
    public Queue loadOSPFRouteQueue() {
        return getQueue(QueueEnum.LOAD_OSPF_ROUTE);
    }

    @Bean
    public Queue updateBGPQueue() {
        return getQueue(QueueEnum.UPDATE_BGP);
    }

    @Bean
    public Queue createBGPGroupQueue() {
        return getQueue(QueueEnum.CREATE_BGP_GROUP);
    }

    @Bean
    public Queue removeBGPGroupQueue() {
        return getQueue(QueueEnum.REMOVE_BGP_GROUP);
    }

    @Bean
    public Queue createBGPRouteMapQueue() {
        return getQueue(QueueEnum.CREATE_BGP_ROUTEMAP);
    }

    @Bean
    public Queue modifyBGPRouteMapQueue() {
        return getQueue(QueueEnum.MODIFY_BGP_ROUTEMAP);
    }

    @Bean
    public Queue removeBGPRouteMapQueue() {
        return getQueue(QueueEnum.REMOVE_BGP_ROUTEMAP);
    }

    @Bean
    public Queue createBGPNeighborQueue() {
        return getQueue(QueueEnum.CREATE_BGP_NEIGHBOR);
    }

    @Bean
    public Queue removeBGPNeighborQueue() {
        return getQueue(QueueEnum.REMOVE_BGP_NEIGHBOR);
    }

    @Bean
    public Queue executeBGPCidrQueue() {
        return getQueue(QueueEnum.EXECUTE_BGP_CIDR);
    }

    @Bean
    public Queue loadBGPRouteQueue() {
        return getQueue(QueueEnum.LOAD_BGP_ROUTE);
    }

    @Bean
    public Queue syncUrlInterceptQueue() {
        return getQueue(QueueEnum.SYNC_URL_INTERCEPT);
    }

    @Bean
    public Queue syncWanPolicyQueue() {
        return getQueue(QueueEnum.SYNC_WAN_POLICY);
    }

    /**
     * Adding or removing a bean here changes which queues the RabbitAdmin declares, but a queue
     * that already exists on the broker stays there until it is deleted.
     */
    @Bean
    public Queue importConfigQueue() {
        return getQueue(QueueEnum.IMPORT_CONFIG);
    }

    @Bean
    public Queue createDNSResolveQueue() {
        return getQueue(QueueEnum.CREATE_DNS_RESOLVE);
    }

    @Bean
    public Queue removeDNSResolveQueue() {
        return getQueue(QueueEnum.REMOVE_DNS_RESOLVE);
    }

    @Bean
    public Queue createVlanIpDhcpBinding() {
        return getQueue(QueueEnum.CREATE_VLAN_DHCP_BINDING);
    }

    @Bean
    public Queue removeVlanIpDhcpBinding() {
        return getQueue(QueueEnum.REMOVE_VLAN_DHCP_BINDING);
    }

    @Bean
    public Queue reloadArpQueue() {
        return getQueue(QueueEnum.RELOAD_ARP);
    }

    @Bean
    public Queue listDhcpLog() {
        return getQueue(QueueEnum.LIST_DHCP_LOG);
    }

    @Bean
    public Queue listNetworkInterfaceLog() {
        return getQueue(QueueEnum.LIST_NETWORK_INTERFACE_LOG);
    }

    @Bean
    public Queue listPppoeLog() {
        return getQueue(QueueEnum.LIST_PPPOE_LOG);
    }

    @Bean
    public Queue listNatStatus() {
        return getQueue(QueueEnum.LIST_NAT_STATUS);
    }


    @Bean
    public Queue updateSpanQueue() {
        return getQueue(QueueEnum.UPDATE_SPAN);
    }

    @Bean
    public Queue removeSpanQueue() {
        return getQueue(QueueEnum.REMOVE_SPAN);
    }

    @Bean
    public Queue modifyQoSQueue() {
        return getQueue(QueueEnum.MODIFY_QOS);
    }

    @Bean
    public Queue createQoSRuleQueue() {
        return getQueue(QueueEnum.CREATE_QOS_RULE);
    }

    @Bean
    public Queue removeQoSRuleQueue() {
        return getQueue(QueueEnum.REMOVE_QOS_RULE);
    }

    @Bean
    public Queue modifyConfigQueue() {
        return getQueue(QueueEnum.MODIFY_CONFIG);
    }

    @Bean
    public Queue guestWifiInitQueue() {
        return getQueue(QueueEnum.GUEST_WIFI_INIT);
    }

    @Bean
    public Queue guestWifiDestroyQueue() {
        return getQueue(QueueEnum.GUEST_WIFI_DESTROY);
    }

    /**
     * The Docker container queues follow the same pattern, and each enum constant must give a
     * distinct queue name, or two beans would describe the same broker queue.
     */
    @Bean
    public Queue createDockerContainerQueue() {
        return getQueue(QueueEnum.CREATE_DOCKER_CONTAINER);
    }

    @Bean
    public Queue removeDockerContainerQueue() {
        return getQueue(QueueEnum.REMOVE_DOCKER_CONTAINER);
    }

    @Bean
    public Queue startDockerContainerQueue() {
        return getQueue(QueueEnum.START_DOCKER_CONTAINER);
    }

    @Bean
    public Queue stopDockerContainerQueue() {
        return getQueue(QueueEnum.STOP_DOCKER_CONTAINER);
    }

    @Bean
    public Queue restartDockerContainerQueue() {
        return getQueue(QueueEnum.RESTART_DOCKER_CONTAINER);
    }

    @Bean
    public Queue setGuestWifiAdv() {
        return getQueue(QueueEnum.SET_GUEST_WIFI_ADV);
    }

    /**
     * 用于将queue创建到rabbitmq上
     */
    @Bean
    public AmqpAdmin amqpAdmin() {
        // Through the configuration proxy, this connectionFactory() call returns the singleton
        // factory bean, so the admin and the template share one factory.
        return new RabbitAdmin(connectionFactory());
    }

    @Bean
    public ConnectionFactory connectionFactory() {
        // CachingConnectionFactory keeps a single shared connection and caches channels on it, so
        // every declaration and send goes over that connection.
        CachingConnectionFactory connectionFactory = new CachingConnectionFactory(rabbitmqHost, rabbitmqPort);
        connectionFactory.setUsername(rabbitmqUsername);
        connectionFactory.setPassword(rabbitmqPassword);
        // The heartbeat is requested in seconds (5 here), while the connection timeout below is in
        // milliseconds, so 5000 is also 5 s.
        connectionFactory.setRequestedHeartBeat(5);
        connectionFactory.setConnectionTimeout(5000);
        return connectionFactory;
    }

    /**
     * Spring fills the ConnectionFactory parameter with the bean above.
     */
    @Bean
    RabbitTemplate rabbitTemplate(ConnectionFactory connectionFactory) {
        RabbitTemplate template = new RabbitTemplate(connectionFactory);
        // Replacing the default converter makes outgoing objects go out as JSON instead of through
        // Java serialization, so receivers must read JSON.
        template.setMessageConverter(jackson2JsonMessageConverter());
        return template;
    }

    @Bean
    public Jackson2JsonMessageConverter jackson2JsonMessageConverter(){
        // The template calls this method, and the proxy returns this singleton converter to it.
        return new Jackson2JsonMessageConverter();
    }




    /**
     * Joins the serial, an underscore and the enum's queue name, so serial SN01 with queue name x
     * gives SN01_x, and each box gets its own set of queues on a shared broker. Declaring a name
     * that already exists with different flags or arguments makes the broker refuse the
     * declaration.
     */
    private Queue getQueue(QueueEnum queueEnum) {
        return new Queue(boxSerialNumber + "_" + queueEnum.getQueueName(),
                queueEnum.getDurable(),
                queueEnum.getExclusive(),
                queueEnum.getAutoDelete(),
                queueEnum.getArguments()
        );
    }

}
