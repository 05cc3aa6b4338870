/*
 * Defines a fixed catalogue of error constants, each pairing a six-digit code string with a
 * Chinese message and exposing both through the LocalError getters. The setters rewrite fields on
 * the single shared instance of a constant, and toString renders code and message together.
 */
package com.velraFen.cannon.model;

public enum CustomerErrorConstants implements LocalError {
	/**
	 * Codes starting with 1 sit with messages about failed operations or missing records, and
	 * codes starting with 2 sit with messages about empty, illegal or unauthenticated input.
	 */
	UNKNOWN_ERROR("000001", "未知错误"),



	SERVICE_REBOOT_FAIL("100101", "重启失败"),
	SERVICE_RESET_FAIL("100102", "恢复出厂设置失败"),
	SERVICE_GENERATE_KEY_FAIL("100103", "生成小盒子秘钥失败"),
	SERVICE_SAVE_PRIVATE_KEY_FAIL("100104", "保存小盒子私钥失败"),
	SERVICE_ACTIVATE_FAIL("100105", "激活小盒子失败"),
	SERVICE_SET_LIMIT_FAIL("100106", "修改限速失败"),

	WAN_MODIFY_FAIL("100211", "修改WAN配置失败"),
	WAN_NOT_EXIST("100212", "WAN配置不存在"),

	LAN_MODIFY_FAIL("100321", "修改LAN配置失败"),
	LAN_NOT_EXIST("100322", "LAN配置不存在"),

	ROUTE_ADD_FAIL("100401", "静态路由添加失败"),
	ROUTE_REMOVE_FAIL("100402", "静态路由删除失败"),
	ROUTE_LIST_FAIL("100403", "静态路由获取失败"),

	SINGLE_NAT_ADD_FAIL("100411", "一对一端口转发设置添加失败"),
	SINGLE_NAT_REMOVE_FAIL("100412", "一对一端口转发设置删除失败"),
	SINGLE_NAT_LIST_FAIL("100413", "一对一端口转发设置获取失败"),

	RANGE_NAT_ADD_FAIL("100421", "范围端口转发设置添加失败"),
	RANGE_NAT_REMOVE_FAIL("100422", "范围端口转发设置删除失败"),
	RANGE_NAT_LIST_FAIL("100423", "范围端口转发设置获取失败"),
	SNAT_CIDR_LIST_FAIL("100431", "SNAT Cidr获取失败"),

	PING_CHECK_FAIL("100441", "Ping测试失败"),
	TRACEROUTE_CHECK_FAIL("100442", "Traceroute测试失败"),

	INFO_GLOBAL_NOT_EXIST("100131", "小盒子信息不存在"),

	ACL_SYNC_FAIL("100451", "安全规则同步失败"),

	PYLON_CONTENT_FAIL("100461", "主pylon连接失败"),

	PYLON_NOT_CONFIGURED("100462", "pylon未配置"),

	BGP_ROUTE_LIST_FAIL("100471", "BGP路由获取失败"),

	OSPF_ROUTE_LIST_FAIL("100481", "OSPF路由获取失败"),

	TOP_BANDWIDTH_LIST_FAIL("100491", "TOP流量IP统计获取失败"),

	ARP_GET_FAIL("100501", "arp上报失败"),

	GUEST_WIFI_ADV_SET_FAIL("100511", "guestwifi广告配置失败"),

	/**
	 * Entries from here on carry codes in the 2xxxxx range; 200000 is the only one outside a
	 * per-area block such as 2001xx for WAN or 2002xx for LAN.
	 */
	TOKEN_AUTHENTICATION_ERROR("200000", "用户认证失败"), 
	BOX_ACTIVATION_ACCOUNT_EMPTY("200051", "小盒子激活账户为空"), 
	BOX_ACTIVATION_PASSWORD_EMPTY("200052", "小盒子激活密码为空"), 

	WAN_BOOTPROTO_EMPTY("200101", "WAN口配置类型为空"), 
	WAN_BOOTPROTO_ILLEGAL("200102", "WAN口配置类型非法"), 
	WAN_PPPOE_ACCOUNT_EMPTY("200103", "WAN口PPPOE账号为空"), 
	WAN_PPPOE_PASSWORD_EMPTY("200104", "WAN口PPPOE密码为空"), 
	WAN_STATIC_IP_EMPTY("200105", "WAN口IP地址为空"), 
	WAN_STATIC_IP_ILLEGAL("200106", "WAN口IP地址非法"), 
	WAN_STATIC_NETMASK_EMPTY("200107", "WAN口子网掩码为空"), 
	WAN_STATIC_NETMASK_ILLEGAL("200108", "WAN口子网掩码非法"), 
	WAN_STATIC_GATEWAY_EMPTY("200109", "WAN口网关为空"), 
	WAN_STATIC_GATEWAY_ILLEGAL("200110", "WAN口网关非法"), 
	WAN_STATIC_DNS1_EMPTY("200111", "WAN口主DNS为空"), 
	WAN_STATIC_DNS1_ILLEGAL("200112", "WAN口主DNS非法"), 
	WAN_STATIC_DNS2_ILLEGAL("200113", "WAN口备DNS非法"), 
	WAN_OPERATORS_EMPTY("200114", "WAN口配置类型为空"),


	LAN_IP_EMPTY("200201", "LAN口IP为空"), 
	LAN_IP_ILLEGAL("200202", "LAN口IP非法"), 
	LAN_NETMASK_EMPTY("200203", "LAN口子网掩码为空"), 
	LAN_NETMASK_ILLEGAL("200204", "LAN口子网掩码非法"), 
	LAN_DHCP_BEGIN_EMPTY("200205", "LAN口DHCP起始IP为空"), 
	LAN_DHCP_BEGIN_ILLEGAL("200206", "LAN口DHCP起始IP非法"), 
	LAN_DHCP_END_EMPTY("200207", "LAN口DHCP结束IP为空"), 
	LAN_DHCP_END_ILLEGAL("200208", "LAN口DHCP结束IP非法"), 
	LAN_DHCP_RANGE_ILLEGAL("200209", "LAN口DHCP IP地址段非法"),


	ROUTE_IP_ILLEGAL("200301", " 路由IP地址非法"), 
	ROUTE_NETMASK_ILLEGAL("200302", "路由子网掩码非法"), 
	ROUTE_NEXT_HOP_ILLEGAL("200303", " 路由下一跳非法"), 
	ROUTE_ID_ILLEGAL("200304", "路由ID非法"),



	SINGLE_NAT_ID_ILLEGAL("200401", "一对一端口映射ID非法"), 
	SINGLE_NAT_PROTOCOL_ILLEGAL("200402", "一对一端口映射协议非法"), 
	SINGLE_NAT_EXTERNAL_PORT_ILLEGAL("200403", "一对一端口映射外部端口非法"), 
	SINGLE_NAT_INTERNAL_IP_ILLEGAL("200404", "一对一端口映射内部地址非法"), 
	SINGLE_NAT_INTERNAL_PORT_ILLEGAL("200405", "一对一端口映射内部端口非法"), 
	SINGLE_NAT_EXTERNAL_IP_ILLEGAL("200406", "一对一端口映射外部地址非法"),

	RANGE_NAT_ID_ILLEGAL("200501", "范围端口映射ID非法"), 
	RANGE_NAT_PROTOCOL_ILLEGAL("200502", "范围端口映射协议非法"), 
	RANGE_NAT_START_PORT_ILLEGAL("200503", "范围端口映射开始端口非法"), 
	RANGE_NAT_INTERNAL_IP_ILLEGAL("200504", "范围端口映射内部地址非法"), 
	RANGE_NAT_END_PORT_ILLEGAL("200505", "范围端口映射结束端口非法"), 
	RANGE_NAT_PORT_ILLEGAL("200506", "范围端口映射结束端口必须大于开始端口"), 
	RANGE_NAT_EXTERNAL_IP_ILLEGAL("200507", "范围端口映射外部地址非法"), 

	PING_CHECK_HOST_EMPTY("200601", "Ping 测试目标主机为空");

	/**
	 * Not final, so the setters below can replace it after the constructor has run.
	 */
	private String code;

	private String message;

	/**
	 * Each constant's code and message come only from the arguments in its declaration above, such
	 * as "100101" for SERVICE_REBOOT_FAIL.
	 */
	CustomerErrorConstants(String code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * An enum constant exists once per JVM, so this changes the message returned by getMessage and
	 * toString for every holder of the constant from then on.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Like setMessage, this rewrites the shared constant, so later getCode and toString calls
	 * anywhere return the new code.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		// For SERVICE_REBOOT_FAIL this yields "[100101] " followed by its message; after a setter
		// call it reflects the updated values.
		return "[" + code + "] " + message;
	}

}
