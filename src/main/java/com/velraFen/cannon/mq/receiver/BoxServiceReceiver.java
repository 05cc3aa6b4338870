/*
 * Handles box-level commands from RabbitMQ: status probes, business, entry, OpenVPN server and
 * remote maintenance settings, upgrade, reboot, configuration import and changes, ARP reload,
 * guest Wi-Fi, Docker containers and guest Wi-Fi advanced settings. Queue names combine
 * box.serialNumber with a fixed suffix. Most handlers return the Gson JSON of a single service
 * result as the reply. The upgrade, reboot and guest Wi-Fi advanced handlers instead reply with a
 * fixed success result after the service call returns, and the status probe replies with a plain
 * status code or nothing.
 */
package com.velraFen.cannon.mq.receiver;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.BoxConfigBean;
import com.velraFen.cannon.bean.BoxDockerContainerBean;
import com.velraFen.cannon.bean.BoxGuestWifiBean;
import com.velraFen.cannon.bean.BusinessModifyBean;
import com.velraFen.cannon.bean.EntryConfigBean;
import com.velraFen.cannon.bean.GuestWifiAdvBean;
import com.velraFen.cannon.bean.OpenVPNServerBean;
import com.velraFen.cannon.bean.RemoteMaintenanceBean;
import com.velraFen.cannon.bean.UpgradeConfigBean;
import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.enums.BoxStatus;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.configuration.Configuration;
import com.velraFen.cannon.service.ArpService;
import com.velraFen.cannon.service.BoxServiceService;
import com.velraFen.cannon.service.DockerContainerService;
import com.velraFen.cannon.service.GuestWifiAdvService;
import com.velraFen.cannon.service.ServiceService;
import com.velraFen.cannon.service.UpgradeService;

import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;

public class BoxServiceReceiver {
    @Autowired
    private ServiceService serviceService;
    @Autowired
    private BoxServiceService boxServiceService;

    @Autowired
    private UpgradeService upgradeService;

    /**
     * Read only by the status probe, for its active flag.
     */
    @Autowired
    GlobalConfigCache globalConfigCache;

    @Autowired
    private ArpService arpService;

    @Autowired
    private DockerContainerService dockerContainerService;

    @Autowired
    private GuestWifiAdvService guestWifiAdvService;

    @Autowired
    private Gson gson;

    // box status
    @RabbitListener(queues = "${box.serialNumber}_box_status")
    public String checkBoxStatus(String sn) {
        // The cached active value is cast to Boolean and unboxed, so a missing entry throws
        // NullPointerException and a non-Boolean value throws ClassCastException instead of
        // yielding a status.
        if (((Boolean)globalConfigCache.getConfig("active"))) {
            // The ONLINE code string is returned as is, not passed through Gson like the other
            // replies.
            return BoxStatus.ONLINE.getCode();
        }
        // Spring AMQP sends no reply for a null return, so an inactive box does not answer the
        // probe at all.
        return null ;
    }

    // business
    @RabbitListener(queues = "${box.serialNumber}_business")
    public String modifyBusiness(BusinessModifyBean businessModifyBean) {
        return gson.toJson(boxServiceService.modifyBusiness(businessModifyBean));
    }

    // entry
    @RabbitListener(queues = "${box.serialNumber}_modify_entry")
    public String modifyEntry(EntryConfigBean entryConfigBean) {
        return gson.toJson(boxServiceService.modifyEntry(entryConfigBean));
    }

    // openvpn server
    @RabbitListener(queues = "${box.serialNumber}_openvpn_server")
    public String modifyOpenVPNServer(OpenVPNServerBean openVPNServerBean) {
        return gson.toJson(boxServiceService.modifyOpenvpnServer(openVPNServerBean));
    }

    // remote maintenance
    @RabbitListener(queues = "${box.serialNumber}_remote_maintenance")
    public String modifyRemoteMaintenance(RemoteMaintenanceBean remoteMaintenanceBean) {
        return gson.toJson(boxServiceService.modifyRemoteMaintenance(remoteMaintenanceBean));
    }

    //upgrade
    @RabbitListener(queues = "${box.serialNumber}_upgrade")
    public String boxUpgrade(UpgradeConfigBean upgradeConfigBean) {
        // The reply does not depend on what checkAndUpgrade does: once it returns without
        // throwing, success is reported.
        upgradeService.checkAndUpgrade(upgradeConfigBean);
        return gson.toJson(CommonResult.success());
    }

    //reboot
    @RabbitListener(queues = "${box.serialNumber}_reboot")
    public String reboot(Long boxId) {
        // Success is sent only after reboot() returns; an exception from it means no success reply
        // is built.
        serviceService.reboot();
        return gson.toJson(CommonResult.success());
    }

    // import config
    @RabbitListener(queues = "${box.serialNumber}_import_config")
    public String importConfig(Configuration configuration) {
        // A full Configuration object is imported in one message, whereas modify_config carries a
        // BoxConfigBean.
        return gson.toJson(serviceService.importConfig(configuration));
    }

    // modify config
    @RabbitListener(queues = "${box.serialNumber}_modify_config")
    public String modifyConfig(BoxConfigBean boxConfigBean) {
        return gson.toJson(serviceService.modifyConfig(boxConfigBean));
    }

    //Arp Reload
    @RabbitListener(queues = "${box.serialNumber}_reload_arp")
    public String reloadARP(Long boxId) {
        // The reload is carried out entirely by arpService and the reply is the JSON of its
        // result.
        return gson.toJson(arpService.collectAndSendArpToPortal());
    }

    //Guest Wifi Init
    @RabbitListener(queues = "${box.serialNumber}_guest_wifi_init")
    public String guestWifiInit(BoxGuestWifiBean guestWifiBean) {
        // Guest Wi-Fi setup and teardown take the same bean type and go to BoxServiceService, not
        // to GuestWifiAdvService.
        return gson.toJson(boxServiceService.guestWifiInit(guestWifiBean));
    }

    //Guest Wifi Destroy
    @RabbitListener(queues = "${box.serialNumber}_guest_wifi_destroy")
    public String guestWifiDestroy(BoxGuestWifiBean guestWifiBean) {
        return gson.toJson(boxServiceService.guestWifiDestroy(guestWifiBean));
    }

    //Container
    @RabbitListener(queues = "${box.serialNumber}_create_docker_container")
    public String createDockerContainer(BoxDockerContainerBean containerBean) {
        // Each of the five container queues maps to one DockerContainerService method and passes
        // the same container bean through unchanged.
        return gson.toJson(dockerContainerService.createDockerContainer(containerBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_remove_docker_container")
    public String removeDockerContainer(BoxDockerContainerBean containerBean) {
        return gson.toJson(dockerContainerService.removeDockerContainer(containerBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_start_docker_container")
    public String startDockerContainer(BoxDockerContainerBean containerBean) {
        return gson.toJson(dockerContainerService.startDockerContainer(containerBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_stop_docker_container")
    public String stopDockerContainer(BoxDockerContainerBean containerBean) {
        return gson.toJson(dockerContainerService.stopDockerContainer(containerBean));
    }

    @RabbitListener(queues = "${box.serialNumber}_restart_docker_container")
    public String restartDockerContainer(BoxDockerContainerBean containerBean) {
       return gson.toJson(dockerContainerService.restartDockerContainer(containerBean));
    }

    // modify guest wifi advanced config
    @RabbitListener(queues = "${box.serialNumber}_set_guest_wifi_adv")
    public String modifyGuestWifiAdv(List<GuestWifiAdvBean> guestWifiAdvBeans) {
        // The advanced guest Wi-Fi list is applied in one call and the reply is a fixed success
        // once that call returns.
        guestWifiAdvService.modifyGuestWifiAdv(guestWifiAdvBeans);
        return gson.toJson(CommonResult.success());
    }
}
