/*
 * Gathers box-wide settings into one in-memory map at startup and shares it through getConfig,
 * setConfig and the map itself. After injection, init runs GetGlobalInfoCommand and halts the JVM
 * if it fails. It then fills the map from the injected properties and from the command's model and
 * serial number. Last, it starts a thread that waits a minute, then collects global info and sends
 * it to the portal once. Later writes through setConfig replace values, so readers get the latest
 * put for a key.
 */
package com.velraFen.cannon.config;

import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonOauthIF;
import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.service.ServiceService;
import com.velraFen.cannon.shell.GetGlobalInfoCommand;
import com.velraFen.cannon.vo.GlobalInfoVo;

import java.util.Hashtable;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class GlobalConfigCache {

    private Logger logger = Logger.getLogger(GlobalConfigCache.class);
    /**
     * Keys into the shared map; init fills only some of them, and getConfig returns null for the
     * others until other code sets them.
     */
    public static final String PORTAL_URL_PREFIX = "portal.url.prefix";
    public static final String COMMON_NODE_URL_PREFIX = "common.node.url.prefix";
    public static final String COMMON_RABBIT_MQ_HOST = "common.rabbit.mq.host";
    public static final String COMMON_RABBIT_MQ_PORT = "common.rabbit.mq.port";
    public static final String COMMON_RABBIT_MQ_USERNAME = "common.rabbit.mq.username";
    public static final String COMMON_RABBIT_MQ_PASSWORD = "common.rabbit.mq.password";
    public static final String BACKUP_NODE_URL_PREFIX = "backup.node.url.prefix";
    public static final String BACKUP_RABBIT_MQ_HOST = "backup.rabbit.mq.host";
    public static final String BACKUP_RABBIT_MQ_PORT = "backup.rabbit.mq.port";
    public static final String BACKUP_RABBIT_MQ_USERNAME = "backup.rabbit.mq.username";
    public static final String BACKUP_RABBIT_MQ_PASSWORD = "backup.rabbit.mq.password";
    public static final String RABBITMQ_HOST = "spring.rabbitmq.host";
    public static final String RABBITMQ_PORT = "spring.rabbitmq.port";
    public static final String RABBITMQ_USERNAME = "spring.rabbitmq.username";
    public static final String RABBITMQ_PASSWORD = "spring.rabbitmq.password";
    /**
     * pylon配置文件位置
     */
    public static final String PYLON_FILE_NAME="/etc/cannon/pylon.properties";
    /**
     * 激活配置文件位置
     */
    public static final String ACTIVATION_FILE_NAME="/etc/cannon/activation.properties";
    public static final String NODE_URL_PREFIX = "node.url.prefix";
    public static final String NODE_USERNAME = "node.username";
    public static final String NODE_PASSWORD = "node.password";
    public static final String BOX_ID = "box.id";
    public static final String BOX_MODEL = "box.model";
    public static final String TOKEN = "token";
    public static final String ACTIVE = "active";
    public static final String PYLON_HEARTBEAT  = "pylon.heartbeat";

    /**
     * Hashtable synchronizes each get and put on the map itself and throws NullPointerException on
     * a null key or value.
     */
    private Map<String, Object> globalConfigCache = new Hashtable<>();

    @Value("${portal.url.prefix}")
    private String portalURLPrefix;
    @Value("${node.url.prefix}")
    private String nodeURLPrefix;
    @Value("${common.node.url.prefix}")
    private String commonNodeURLPrefix;
    @Value("${backup.node.url.prefix}")
    private String backupNodeURLPrefix;
    @Value("${node.password}")
    private String nodePassword;
    /**
     * init stores ACTIVE as true only when this id is above zero.
     */
    @Value("${box.id}")
    private int boxId;

    @Autowired
    private PylonOauthIF pylonOauthIF;
    @Autowired
    private ServiceService serviceService;
    @Autowired
    private InfoService infoService;

    @PostConstruct
    public void init() {
        GetGlobalInfoCommand getGlobalInfoCommand = new GetGlobalInfoCommand();
        if(!getGlobalInfoCommand.isSuccess()){
            logger.fatal("系统失败");
            // A non-zero exit status tells the supervisor that startup failed. The process halts,
            // as System.exit would wait for the shutdown hook, which waits for this startup to end.
            Runtime.getRuntime().halt(1);
        }
        // Holding the Hashtable's own monitor keeps any other call on the map from running between
        // these puts, so the batch lands as a whole.
        synchronized (globalConfigCache) {
            globalConfigCache.put(PORTAL_URL_PREFIX, portalURLPrefix);
            globalConfigCache.put(NODE_URL_PREFIX, nodeURLPrefix);
            globalConfigCache.put(COMMON_NODE_URL_PREFIX, commonNodeURLPrefix);
            globalConfigCache.put(BACKUP_NODE_URL_PREFIX, backupNodeURLPrefix);
            globalConfigCache.put(BOX_ID, boxId);
            globalConfigCache.put(BOX_MODEL, getGlobalInfoCommand.getModel());
            // For example, boxId 17 stores true, while boxId 0 or a negative id stores false.
            globalConfigCache.put(ACTIVE, boxId>0);
            globalConfigCache.put(NODE_PASSWORD, nodePassword);
            // A null serial number becomes an empty string, because the Hashtable would throw on a
            // null value.
            globalConfigCache.put(NODE_USERNAME, getGlobalInfoCommand.getSerialNumber()!=null?getGlobalInfoCommand.getSerialNumber():"");
            // Autoboxing stores an Integer 0, so readers must cast this value to Integer.
            globalConfigCache.put(PYLON_HEARTBEAT, 0);

        }


        // The report runs on its own thread so that init, and with it context startup, does not
        // wait the minute; run has no loop, so it sends once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt cuts the wait short, and it is logged while the report is still
                    // sent.
                    Thread.sleep(60*1000);
                } catch (InterruptedException e) {
                    logger.error(e);
                }
                // The info is read at send time, a minute after startup, not at the moment init
                // filled the map.
                GlobalInfoVo globalInfoVo = infoService.getGlobalInfo();
                serviceService.collectAndSendBoxInfoToPortal(globalInfoVo);
            }
        }).start();
    }

    /**
     * The write replaces any earlier value for the key; a null key or value throws
     * NullPointerException.
     */
    public void setConfig(String key, Object value){
        globalConfigCache.put(key,value);
    }

    /**
     * Returns null for a key never set; callers cast the result to the stored type, such as
     * Integer for BOX_ID and Boolean for ACTIVE.
     */
    public Object getConfig(String key) {
        return globalConfigCache.get(key);
    }

    /**
     * Returns the live map, not a copy, so a caller's puts and removes change what getConfig sees;
     * iterating it while other threads write requires synchronizing on the map.
     */
    public Map<String, Object> getGlobalConfigCache() {
        return globalConfigCache;
    }
}
