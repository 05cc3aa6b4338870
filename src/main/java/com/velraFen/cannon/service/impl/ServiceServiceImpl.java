/*
 * Runs the box's service-level operations: delayed reboot, reset and restart, activation against
 * the Nexus service, status and heartbeat reports to the Pylon node, configuration import and
 * edits, and ping and traceroute checks. Most work is done by constructing shell command objects
 * and then reading their success flag and results, and failed checks raise BusinessException
 * through Validator. Activation writes /etc/cannon/activation.properties and
 * /etc/cannon/pylon.properties, and the heartbeat method later copies values from pylon.properties
 * into activation.properties to move between the common and backup nodes. GlobalConfigCache is the
 * shared in-memory state: activation reads the serial number from it, and the heartbeat keeps its
 * failure counter and current node prefix there.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.ActivationBean;
import com.velraFen.cannon.bean.BoxConfigBean;
import com.velraFen.cannon.bean.PingCheckBean;
import com.velraFen.cannon.bean.TracerouteCheckBean;
import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.enums.BootProto;
import com.velraFen.cannon.enums.BoxModel;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.model.configuration.Configuration;
import com.velraFen.cannon.portal.rest.nexus.interfaces.NexusServiceIF;
import com.velraFen.cannon.portal.rest.nexus.request.ActivationReq;
import com.velraFen.cannon.portal.rest.nexus.request.LanReq;
import com.velraFen.cannon.portal.rest.nexus.response.ActivationResultRes;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonOauthIF;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonServiceIF;
import com.velraFen.cannon.portal.rest.pylon.request.BoxInfoReq;
import com.velraFen.cannon.portal.rest.pylon.request.SNATReq;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.service.ServiceService;
import com.velraFen.cannon.shell.GetEntryCommand;
import com.velraFen.cannon.shell.GetGlobalInfoCommand;
import com.velraFen.cannon.shell.GetLANCommand;
import com.velraFen.cannon.shell.GetWANCommand;
import com.velraFen.cannon.shell.GetWANStatusCommand;
import com.velraFen.cannon.shell.ImportConfigurationCommand;
import com.velraFen.cannon.shell.ListSNATCommand;
import com.velraFen.cannon.shell.PingCheckCommand;
import com.velraFen.cannon.shell.RebootCommand;
import com.velraFen.cannon.shell.ResetCommand;
import com.velraFen.cannon.shell.RestartCommand;
import com.velraFen.cannon.shell.SetConfigCommand;
import com.velraFen.cannon.shell.SetLimitCommand;
import com.velraFen.cannon.shell.TracerouteCheckCommand;
import com.velraFen.cannon.util.RSAUtil;
import com.velraFen.cannon.util.ReadOrWriteProperties;
import com.velraFen.cannon.util.StringUtil;
import com.velraFen.cannon.vo.GlobalInfoVo;
import com.velraFen.cannon.vo.PingEchoVo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceServiceImpl implements ServiceService {

    private Logger logger = Logger.getLogger(ServiceServiceImpl.class);

    @Autowired
    NexusServiceIF nexusServiceIF;

    @Autowired
    PylonServiceIF pylonServiceIF;

    @Autowired
    PylonOauthIF pylonOauthIF;

    @Autowired
    private InfoService infoService;

    @Autowired
    private ConvertService convertService;

    /**
     * Shared in-memory configuration; activate reads node.username from it, and the heartbeat
     * reads and rewrites pylon.heartbeat and node.url.prefix, so both depend on those keys being
     * loaded.
     */
    @Autowired
    GlobalConfigCache globalConfigCache;

    /**
     * Returns at once; the reboot runs on a separate thread after a 10 second pause, so the caller
     * gets its response before the box goes down.
     */
    @Override
    public void reboot() {
        new Thread(() -> {
            try {
                Thread.sleep(10 * 1000);    // 开启多线程,睡眠，让接口在重启前成功返回
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the reboot then goes ahead without the
                // full delay.
                logger.error(e);
            }
            // Only the constructor is invoked and the object is discarded, so any outcome of the
            // reboot is not reported back.
            new RebootCommand();
        }).start();
    }

    /**
     * Same pattern as reboot, but with a 3 second pause before the reset command is constructed on
     * the background thread.
     */
    @Override
    public void reset() {
        new Thread(() -> {
            try {
                Thread.sleep(3 * 1000);    // 开启多线程,睡眠，让接口在重置前成功返回
            } catch (InterruptedException e) {
                logger.error(e);
            }
            new ResetCommand();
        }).start();
    }

    /**
     * Steps run in a fixed order: create a key pair, gather box, LAN and SNAT details, register
     * with Nexus, check the reply, decrypt the RabbitMQ passwords, apply the speed limit, write
     * both properties files, write OpenVPN files, then schedule a restart. Any Validator failure
     * throws BusinessException and stops the method, so nothing after that step is written.
     */
    @Override
    public void activate(ActivationBean activationBean) throws InstantiationException, IllegalAccessException {
        // A new key pair is generated on every activation; the public key goes out in the request
        // and the private key must be on disk as rsa_private.key, which the password decryption
        // below reads back.
        String publicKey = RSAUtil.generateKey();
        Validator.notNull(publicKey, CustomerErrorConstants.SERVICE_GENERATE_KEY_FAIL, BusinessException.class);
        Validator.isTrue(RSAUtil.isPrivateKeyPresent(), CustomerErrorConstants.SERVICE_SAVE_PRIVATE_KEY_FAIL, BusinessException.class);
        // The serial number sent to Nexus is the node.username value from the config cache, not
        // something read from the hardware.
        String serialNumber = (String) globalConfigCache.getConfig("node.username");

        // 获取盒子信息
        GlobalInfoVo globalInfoVo = infoService.getGlobalInfo();
        ActivationReq activationReq = new ActivationReq();
        activationReq.setAccount(activationBean.getAccount());
        activationReq.setPassword(activationBean.getPassword());
        activationReq.setEncryptPublicKey(publicKey);
        activationReq.setSn(serialNumber);
        activationReq.setSoftwareVersion(globalInfoVo.getSoftwareVersion());
        activationReq.setHardwareVersion(globalInfoVo.getHardwareVersion());
        activationReq.setWanCount(globalInfoVo.getWanCount());
        activationReq.setSupportMobile(globalInfoVo.isSupportMobile());
        GetLANCommand getLANCommand = new GetLANCommand();
        // nativeVlan is parsed only when the key exists, otherwise null is passed; a present but
        // non-numeric value makes Integer.valueOf throw NumberFormatException and aborts
        // activation.
        for (Map<String, String> lanFieldMap : getLANCommand.getLanList()) {
            activationReq.getLanList().add(new LanReq(lanFieldMap.get("ifName"),
                    lanFieldMap.get("ifMode"),
                    lanFieldMap.get("ifStatus"),
                    lanFieldMap.get("vlanList"),
                    lanFieldMap.containsKey("nativeVlan") ? Integer.valueOf(lanFieldMap.get("nativeVlan")) : null));
        }
        // Every current SNAT rule is copied into the request, field by field, in the order the
        // command returns them.
        ListSNATCommand listSNATCommand = new ListSNATCommand();
        listSNATCommand.getSnatVoList().forEach(snatVo -> activationReq.getSnatList().add(new SNATReq(
                snatVo.getOriginalSrcCidr(), snatVo.getDstCidr(), snatVo.getProtocol(),
                snatVo.getDstPort(), snatVo.getIfType(), snatVo.getTargetSrcIp()
        )));

        ActivationResultRes activationResult = nexusServiceIF.activateBox(activationReq);
        Validator.isTrue(activationResult.isSuccess(), CustomerErrorConstants.SERVICE_ACTIVATE_FAIL, BusinessException.class);
        // Both the common and the backup Pylon must be present, because the properties files and
        // the later heartbeat failover need settings for each of them.
        if (activationResult.getCommonPylon() == null || activationResult.getBackupPylon() == null) {
            throw new BusinessException(CustomerErrorConstants.PYLON_NOT_CONFIGURED);
        }

        // 解密RabbitMQ密码
        String commonRabbitMQPassword = RSAUtil.decryptWithPrivateKey(RSAUtil.readKey("rsa_private.key"), activationResult.getCommonPylon().getRabbitMQPassword());
        String backupRabbitMQPassword = RSAUtil.decryptWithPrivateKey(RSAUtil.readKey("rsa_private.key"), activationResult.getBackupPylon().getRabbitMQPassword());

        // 设置QoS
        SetLimitCommand setLimitCommand = new SetLimitCommand(activationResult.getSpeedUp(), activationResult.getSpeedDown());
        Validator.isTrue(setLimitCommand.isSuccess(), CustomerErrorConstants.SERVICE_SET_LIMIT_FAIL, BusinessException.class);

        // 更新/etc/cannon/activation.properties
        Map<String, String> parameterMap = new HashMap<>();
        // node.url.prefix (the node in use) and common.node.url.prefix both start at the common
        // Pylon prefix; the heartbeat later switches node.url.prefix and uses
        // common.node.url.prefix to switch it back.
        parameterMap.put("node.url.prefix", activationResult.getCommonPylon().getPylonURLPrefix());
        parameterMap.put("common.node.url.prefix", activationResult.getCommonPylon().getPylonURLPrefix());
        parameterMap.put("backup.node.url.prefix", activationResult.getBackupPylon().getPylonURLPrefix());
        parameterMap.put("node.password", activationResult.getOauthPassword());
        parameterMap.put("box.id", String.valueOf(activationResult.getBoxId()));
        // The live spring.rabbitmq settings point at the common Pylon; the backup values go only
        // to pylon.properties below.
        parameterMap.put("spring.rabbitmq.host", activationResult.getCommonPylon().getRabbitMQHost());
        parameterMap.put("spring.rabbitmq.port", activationResult.getCommonPylon().getRabbitMQPort());
        parameterMap.put("spring.rabbitmq.username", activationResult.getCommonPylon().getRabbitMQUserName());
        parameterMap.put("spring.rabbitmq.password", commonRabbitMQPassword);
        ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", parameterMap);

        // 更新/etc/cannon/pylon.properties
        Map<String, String> pylonInfoMap = new HashMap<>();
        pylonInfoMap.put("common.rabbit.mq.host", activationResult.getCommonPylon().getRabbitMQHost());
        pylonInfoMap.put("common.rabbit.mq.port", activationResult.getCommonPylon().getRabbitMQPort());
        pylonInfoMap.put("common.rabbit.mq.username", activationResult.getCommonPylon().getRabbitMQUserName());
        pylonInfoMap.put("common.rabbit.mq.password", commonRabbitMQPassword);
        pylonInfoMap.put("backup.rabbit.mq.host", activationResult.getBackupPylon().getRabbitMQHost());
        pylonInfoMap.put("backup.rabbit.mq.port", activationResult.getBackupPylon().getRabbitMQPort());
        pylonInfoMap.put("backup.rabbit.mq.username", activationResult.getBackupPylon().getRabbitMQUserName());
        pylonInfoMap.put("backup.rabbit.mq.password", backupRabbitMQPassword);
        ReadOrWriteProperties.writeProperties("/etc/cannon/pylon.properties", pylonInfoMap);

        // 更新OpenVPN证书
        try {
            // Server certificate, key and DH files are written only for the ADVANCED model, while
            // the client files below are written for every model; ca.crt goes to both directories.
            // The false argument overwrites rather than appends.
            if (globalInfoVo.getModel().equals(BoxModel.ADVANCED.getCode())) {
                FileUtils.writeStringToFile(new File("/etc/openvpn/server/ca.crt"), activationResult.getOpenVPNCaCrt(), Charset.defaultCharset(), false);
                FileUtils.writeStringToFile(new File("/etc/openvpn/server/dh.pem"), activationResult.getOpenVPNServerDhPem(), Charset.defaultCharset(), false);
                FileUtils.writeStringToFile(new File("/etc/openvpn/server/server.crt"), activationResult.getOpenVPNServerCrt(), Charset.defaultCharset(), false);
                FileUtils.writeStringToFile(new File("/etc/openvpn/server/server.key"), activationResult.getOpenVPNServerKey(), Charset.defaultCharset(), false);
            }
            FileUtils.writeStringToFile(new File("/etc/openvpn/client/ca.crt"), activationResult.getOpenVPNCaCrt(), Charset.defaultCharset(), false);
            FileUtils.writeStringToFile(new File("/etc/openvpn/client/client.crt"), activationResult.getOpenVPNClientCrt(), Charset.defaultCharset(), false);
            FileUtils.writeStringToFile(new File("/etc/openvpn/client/client.key"), activationResult.getOpenVPNClientKey(), Charset.defaultCharset(), false);
        } catch (IOException e) {
            logger.error("OpenVPN证书文件写入错误", e);
        }

        // 重启服务
        new Thread(() -> {
            try {
                Thread.sleep(10 * 1000);    // 开启多线程,睡眠，让接口在重启前成功返回
            } catch (InterruptedException e) {
                logger.error(e);
            }
            new RestartCommand();
        }).start();
    }

    @Override
    public Map<String, Object> getGlobalConfig() {
        // Passes the cache's map back as is, without filtering any keys.
        return globalConfigCache.getGlobalConfigCache();
    }

    /**
     * The whole collection runs on a new thread, so the caller returns at once and sees no
     * failure; exceptions are only logged.
     */
    @Override
    public void collectAndSendBoxInfoToPortal(GlobalInfoVo globalInfoVo) {
        new Thread(() -> {
            try {
                // 收集各端口信息
                // WAN1
                BoxInfoReq boxInfoReq = new BoxInfoReq();
                // WAN status is read once and shared by the WAN1, WAN2 and MOBILE lookups, which
                // index its map by interface name and then by runningStatus or probeStatus.
                GetWANStatusCommand getWANStatusCommand = new GetWANStatusCommand();
                GetWANCommand getWANCommand = new GetWANCommand("WAN1");
                // If any interface's configuration can't be read, the thread returns and no report
                // is sent at all, not even a partial one.
                if (!getWANCommand.isSuccess()) {
                    logger.error("Fail to collect WAN1 Configuration");
                    return;
                }
                boxInfoReq.setWan1IP(getWANCommand.getStaticIP());
                boxInfoReq.setWan1Netmask(getWANCommand.getStaticNetmask());
                boxInfoReq.setWan1GW(getWANCommand.getStaticGateway());
                boxInfoReq.setWan1Operators(getWANCommand.getOperators());
                boxInfoReq.setWan1RunningStatus(getWANStatusCommand.getWanStatusMap().get("WAN1").get("runningStatus"));
                boxInfoReq.setWan1ProbeStatus(getWANStatusCommand.getWanStatusMap().get("WAN1").get("probeStatus"));
                boxInfoReq.setWan1Type(getWANCommand.getBootproto());
                // PPPoE account and password are filled in only when the boot protocol equals the
                // PPPOE name; other types leave them unset.
                if (BootProto.PPPOE.getName().equals(getWANCommand.getBootproto())) {
                    boxInfoReq.setWan1PppoeAccount(getWANCommand.getPppoeAccount());
                    boxInfoReq.setWan1PppoePassword(getWANCommand.getPppoePassword());
                }
                // WAN2
                if (globalInfoVo.getWanCount() == 2) {
                    getWANCommand = new GetWANCommand("WAN2");
                    if (!getWANCommand.isSuccess()) {
                        logger.error("Fail to collect WAN2 Configuration");
                        return;
                    }
                    boxInfoReq.setWan2IP(getWANCommand.getStaticIP());
                    boxInfoReq.setWan2Netmask(getWANCommand.getStaticNetmask());
                    boxInfoReq.setWan2GW(getWANCommand.getStaticGateway());
                    boxInfoReq.setWan2Operators(getWANCommand.getOperators());
                    boxInfoReq.setWan2RunningStatus(getWANStatusCommand.getWanStatusMap().get("WAN2").get("runningStatus"));
                    boxInfoReq.setWan2ProbeStatus(getWANStatusCommand.getWanStatusMap().get("WAN2").get("probeStatus"));
                    boxInfoReq.setWan2Type(getWANCommand.getBootproto());
                    if (BootProto.PPPOE.getName().equals(getWANCommand.getBootproto())) {
                        boxInfoReq.setWan2PppoeAccount(getWANCommand.getPppoeAccount());
                        boxInfoReq.setWan2PppoePassword(getWANCommand.getPppoePassword());
                    }
                }
                // MOBILE
                if (globalInfoVo.isSupportMobile()) {
                    getWANCommand = new GetWANCommand("MOBILE");
                    if (!getWANCommand.isSuccess()) {
                        logger.error("Fail to collect MOBILE Configuration");
                        return;
                    }
                    boxInfoReq.setMobileIP(getWANCommand.getStaticIP());
                    boxInfoReq.setMobileNetmask(getWANCommand.getStaticNetmask());
                    boxInfoReq.setMobileGW(getWANCommand.getStaticGateway());
                    boxInfoReq.setMobileOperators(getWANCommand.getOperators());
                    // The additional value is parsed as an Integer, so a non-numeric value throws
                    // and is caught by the handler below, dropping the whole report.
                    boxInfoReq.setMobileAdditional(Integer.valueOf(getWANCommand.getAdditional()));
                    boxInfoReq.setMobileRunningStatus(getWANStatusCommand.getWanStatusMap().get("MOBILE").get("runningStatus"));
                    boxInfoReq.setMobileProbeStatus(getWANStatusCommand.getWanStatusMap().get("MOBILE").get("probeStatus"));
                    boxInfoReq.setMobileType(getWANCommand.getBootproto());
                }
                // 其他信息
                boxInfoReq.setWanCount(globalInfoVo.getWanCount());
                boxInfoReq.setSoftwareVersion(globalInfoVo.getSoftwareVersion());
                boxInfoReq.setHardwareVersion(globalInfoVo.getHardwareVersion());
                boxInfoReq.setSupportMobile(globalInfoVo.isSupportMobile());
                // LAN entries are built the same way as in activate, including the null nativeVlan
                // when the key is missing.
                GetLANCommand getLANCommand = new GetLANCommand();
                List<LanReq> lanStatus = new LinkedList<>();
                getLANCommand.getLanList().forEach(lanFieldMap -> lanStatus.add(new LanReq(
                        lanFieldMap.get("ifName"),
                        lanFieldMap.get("ifMode"),
                        lanFieldMap.get("ifStatus"),
                        lanFieldMap.get("vlanList"),
                        lanFieldMap.containsKey("nativeVlan") ? Integer.valueOf(lanFieldMap.get("nativeVlan")) : null)));
                boxInfoReq.setLanStatus(lanStatus);
                // Sent only after every enabled interface has been read successfully.
                pylonServiceIF.updateBoxInfo(boxInfoReq);
            } catch (Exception e) {
                logger.error(e);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread, unlike the box info report; if the entry command fails the
     * method just logs and returns, and any exception is caught and logged rather than thrown
     * despite the declared exceptions.
     */
    @Override
    public void collectAndSendBoxEntryIPToPortal() throws IllegalAccessException, InstantiationException {
        try {
            BoxInfoReq boxInfoReq = new BoxInfoReq();
            GetEntryCommand getEntryCommand = new GetEntryCommand();
            if (!getEntryCommand.isSuccess()) {
                logger.error("Fail to collect Entry Configuration");
                return;
            }
            boxInfoReq.setMasterEntryIp(getEntryCommand.getMasterEntryIp());
            boxInfoReq.setBackupEntryIp(getEntryCommand.getBackupEntryIp());
            boxInfoReq.setMobileEntryIp(getEntryCommand.getMobileEntryIp());
            pylonServiceIF.updateEntriesStatus(boxInfoReq);
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * 心跳失败次数超过3次时，切换到backup节点并重启服务
     *
     * 当前使用backup节点时，先检测master节点，可用则切回master节点并重启服务
     */
    @Override
    public void collectAndSendPylonHeartBeat() throws InstantiationException, IllegalAccessException {
        // The counter is stored in the cache as a number and parsed from its text form; when no
        // counter exists yet it counts as 0.
        Object pylonStatus = globalConfigCache.getConfig("pylon.heartbeat");
        long num = pylonStatus != null ? Long.valueOf(pylonStatus.toString()) : 0;
        // Switching happens on the call after the fourth straight failure: with a stored count of
        // 3 a failed probe stores 4, and the next call sees 4 > 3 and switches.
        if (num > 3) {
            // The cache is pointed at the backup prefix, and activation.properties gets the backup
            // prefix plus the backup RabbitMQ settings copied from pylon.properties so the
            // restarted service picks them up.
            globalConfigCache.setConfig("node.url.prefix", globalConfigCache.getConfig("backup.node.url.prefix"));
            ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "node.url.prefix", String.valueOf(globalConfigCache.getConfig("backup.node.url.prefix")));
            ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.host", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "backup.rabbit.mq.host"));
            ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.port", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "backup.rabbit.mq.port"));
            ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.username", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "backup.rabbit.mq.username"));
            ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.password", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "backup.rabbit.mq.password"));
            // The counter is reset before the restart so the backup node starts with a clean
            // count.
            globalConfigCache.setConfig("pylon.heartbeat", 0);
            new RestartCommand();
        } else {
            // Both prefixes must be in the cache, since toString on a missing value throws
            // NullPointerException. Equal values mean the box is on the backup node.
            if (StringUtil.equals(
                    globalConfigCache.getConfig("node.url.prefix").toString(),
                    globalConfigCache.getConfig("backup.node.url.prefix").toString())) {
                // node.url.prefix is set to the common prefix in the cache before the probe is
                // made, and put back to the backup prefix if the probe fails.
                globalConfigCache.setConfig("node.url.prefix", globalConfigCache.getConfig("common.node.url.prefix"));
                // On success the common prefix and common RabbitMQ settings are written to
                // activation.properties and a restart is started, so the failure counter is
                // neither checked nor changed on this path.
                CommonResultRes commonResultRes = pylonServiceIF.getPylonHeartBeat();
                if(commonResultRes.isSuccess()){
                    ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "node.url.prefix", String.valueOf(globalConfigCache.getConfig("common.node.url.prefix")));
                    ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.host", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "common.rabbit.mq.host"));
                    ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.port", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "common.rabbit.mq.port"));
                    ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.username", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "common.rabbit.mq.username"));
                    ReadOrWriteProperties.writeProperties("/etc/cannon/activation.properties", "spring.rabbitmq.password", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "common.rabbit.mq.password"));
                    new RestartCommand();
                    return;
                }else{
                    // The common node still fails, so the box stays on backup and the normal
                    // heartbeat below runs against the restored prefix.
                    globalConfigCache.setConfig("node.url.prefix", globalConfigCache.getConfig("backup.node.url.prefix"));
                }
            }
            // A success resets the counter to 0; a failure stores num plus one, which the next
            // call compares against 3.
            CommonResultRes commonResultRes = pylonServiceIF.getPylonHeartBeat();
            if(commonResultRes.isSuccess()){
                globalConfigCache.setConfig("pylon.heartbeat",0);
            }else{
                globalConfigCache.setConfig("pylon.heartbeat",++num);
            }
        }
    }

    @Override
    public CommonResult importConfig(Configuration configuration) {
        // The adjustments apply only when the import carries a global QoS section; otherwise the
        // configuration is passed on unchanged.
        if (configuration.getQos_global() != null) {
            // 检查并舍弃单WAN配置了WAN2-limit的情况
            GetGlobalInfoCommand getGlobalInfoCommand = new GetGlobalInfoCommand();
            // The configuration object is changed in place, so the caller's copy also holds the -1
            // values after this call.
            if (getGlobalInfoCommand.getWanCount() == 1) {
                // On a single-WAN box any imported WAN2 limit is overwritten with -1, so the value
                // from the input is not passed on.
                configuration.getQos_global().setWan2_limit(-1L);
            }
            // 检查并舍弃无MOBILE接口配置了MOBILE-limit的情况
            if (!getGlobalInfoCommand.isSupportMobile()) {
                // Same for the MOBILE limit on boxes without a mobile interface.
                configuration.getQos_global().setMobile_limit(-1L);
            }
        }
        // The command's result, success or failure, is turned into a CommonResult rather than
        // thrown, so callers must check the result.
        ImportConfigurationCommand importConfigurationCommand = new ImportConfigurationCommand(configuration);
        return convertService.convertCommandResultToCommonResult(importConfigurationCommand);
    }

    @Override
    public CommonResult modifyConfig(BoxConfigBean boxConfigBean) {
        // Key and value are passed straight to the command with no check here; any validation is
        // up to the command.
        SetConfigCommand setConfigCommand = new SetConfigCommand(boxConfigBean.getConfigKey(), boxConfigBean.getConfigValue());
        return convertService.convertCommandResultToCommonResult(setConfigCommand);
    }

    @Override
    public PingEchoVo pingCheck(PingCheckBean pingCheckBean) {
        PingCheckCommand pingCheckCommand = new PingCheckCommand(pingCheckBean.getHost(), pingCheckBean.getSource());
        // A failed ping throws BusinessException with PING_CHECK_FAIL instead of returning an
        // empty result.
        Validator.isTrue(pingCheckCommand.isSuccess(), CustomerErrorConstants.PING_CHECK_FAIL, BusinessException.class);
        return pingCheckCommand.getPingEchoVo();
    }

    @Override
    public PingEchoVo tracerouteCheck(TracerouteCheckBean tracerouteCheckBean) {
        // Traceroute output comes back in the same PingEchoVo type as ping, and a failure throws
        // BusinessException with TRACEROUTE_CHECK_FAIL.
        TracerouteCheckCommand tracerouteCheckCommand = new TracerouteCheckCommand(tracerouteCheckBean.getHost(), tracerouteCheckBean.getSource());
        Validator.isTrue(tracerouteCheckCommand.isSuccess(), CustomerErrorConstants.TRACEROUTE_CHECK_FAIL, BusinessException.class);
        return tracerouteCheckCommand.getPingEchoVo();
    }
}
