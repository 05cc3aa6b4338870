/*
 * Pairs each result code with a message and resolves either one back to its constant through two
 * maps filled once at class load. Lookup by code never returns null, while lookup by message
 * returns null on a miss.
 */
package com.velraFen.cannon.enums;

import java.util.Hashtable;
import java.util.Map;

public enum ErrorInfo {
    SUCCESS(0, "success"),
    /**
     * Codes fall into bands: 0 for success, 100 to 106, 246 to 255, 5000 and 5001, and 10010.
     * Every code and every message is distinct, so neither map drops an entry.
     */
    SEVENXCLI_IPSSET_XXX_NOT_EXIST_REBUILD(100, "ipsset xxx不存在,重建"),
    SEVENXCLI_ADD_FAIL(101, "添加失败"),
    SEVENXCLI_XXX_REMOVE_FAIL(102, "删除xxx失败"),
    SEVENXCLI_SS_REDIR_BOOT_FAIL(103, "启动ss-redir失败"),
    SEVENXCLI_SS_RELOCAL_BOOT_FAIL(104, "启动ss-relocal失败"),
    SEVENXCLI_PAC_FILE_NOT_EXSIT(105, "pac文件不存在"),
    SEVENXCLI_ACCELERATE_DOMAIN_FILE_NOT_EXSIT(106, "加速域名配置文件不存在"),

    SEVENXCLI_WAN_NAME_ERROR(246, "WAN名称错误"),
    SEVENXCLI_WAN_TYPE_ERROR(247, "WAN类型错误"),
    SEVENXCLI_PARAMS_INVALID(248, "输入参数错误"),
    SEVENXCLI_GET_PPPOE_GATEWAY_FAIL(249, "pppoe获取网关失败"),
    SEVENXCLI_DNSMASQ_BOOT_FAIL(250, "DNSmasq启动失败"),
    SEVENXCLI_DNS_PARSE_FAIL(251, "DNS解析失败"),
    SEVENXCLI_GATEWAY_PING_TIMEOUT(252, "PING网关超时"),
    SEVENXCLI_GATEWAY_SETTING_FAIL(253, "网关设置失败"),
    SEVENXCLI_IP_ADDRESS_SETTING_FAIL(254, "IP地址设置失败"),
    SEVENXCLI_NETWORK_ADAPTER_BOOT_FAIL(255, "网卡启动失败"),

    SEVENXCLI_UNKNOWN_ERROR(5000, "SEVENXCLI未知错误"),
    SEVENXCLI_TIMEOUT(5001, "SEVENXCLI超时"),

    ENTRY_INFO_ERROR(10010, "入口信息错误"),
    ;


    private Integer code;
    private String name;
    private static Map<String, ErrorInfo> nameRelMap = new Hashtable<String, ErrorInfo>();
    private static Map<Integer, ErrorInfo> codeRelMap = new Hashtable<Integer, ErrorInfo>();

    static {
        for (ErrorInfo errorInfo : ErrorInfo.values()) {
            nameRelMap.put(errorInfo.getName(), errorInfo);
            codeRelMap.put(errorInfo.getCode(), errorInfo);
        }
    }

    private ErrorInfo(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * The setters change a constant's fields but not the maps, which keep the keys read at class
     * load.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Matches the exact message text: "success" gives SUCCESS, and any other string gives null.
     */
    public static ErrorInfo getByName(String name) {
        return nameRelMap.get(name);
    }

    /**
     * For example, 248 maps to SEVENXCLI_PARAMS_INVALID, while 999 is absent from the map and
     * falls through to SEVENXCLI_UNKNOWN_ERROR (5000).
     */
    public static ErrorInfo getByCode(Integer code) {
        ErrorInfo errorInfo = codeRelMap.get(code);
        if (errorInfo != null) {
            return errorInfo;
        }
        return SEVENXCLI_UNKNOWN_ERROR;
    }

}
