/*
 * Shared parent of the REST controllers: it offers a success-response helper, fixed time-span
 * constants and validators for request beans and colon-separated path ids. Each validator runs a
 * chain of Validator calls, each passing an error constant and ParameterException. Presence checks
 * come before format checks, and format checks before any parsing. The id validators return the
 * split parts so callers can reuse them without splitting again. Two private helpers set the
 * allowed protocol names and the port-range ordering.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.ActivationBean;
import com.velraFen.cannon.bean.RangePortBean;
import com.velraFen.cannon.bean.RouteBean;
import com.velraFen.cannon.bean.SinglePortBean;
import com.velraFen.cannon.bean.WANBean;
import com.velraFen.cannon.enums.BootProto;
import com.velraFen.cannon.exception.ParameterException;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.ResponseEntity;

public class BaseController {
    /**
     * The literal product is int arithmetic, but 86,400,000 fits below Integer.MAX_VALUE, so no
     * overflow occurs.
     */
    public static final long DAY_MS = 24 * 60 * 60 * 1000;
    public static final long TRIPLE_DAY_MS = 3 * DAY_MS;
    public static final long WEEK_MS = 7L * DAY_MS;
    /**
     * Months are fixed at 30 days, so QUARTER_MS is 90 days, HALF_YEAR_MS 180 and YEAR_MS 360 days
     * (31,104,000,000 ms), not calendar lengths; since DAY_MS is long these products are computed
     * in long.
     */
    public static final long MONTH_MS = 30L * DAY_MS;
    public static final long QUARTER_MS = 3L * MONTH_MS;
    public static final long HALF_YEAR_MS = 6L * MONTH_MS;
    public static final long YEAR_MS = 12L * MONTH_MS;
    /**
     * Key of the single entry in the map built by ok().
     */
    private static final String SUCCESS_KEY = "success";

    /**
     * 操作成功的返回
     *
     * @return
     */
    public ResponseEntity<Object> ok() {
        // A fresh map per call, so responses never share a body; the client gets {"success": true}
        // with status 200.
        Map<String, Object> result = new HashMap<>();
        result.put(SUCCESS_KEY, true);
        return ResponseEntity.ok(result);
    }

    /**
     * 校验 WAN
     *
     * @param wanBean
     * @return
     */
    public WANBean verifyWANBean(WANBean wanBean) {
        // Bootproto must be present before it is looked up by name, and an unknown name fails
        // before any per-protocol field is examined.
        Validator.notEmpty(wanBean.getBootproto(), CustomerErrorConstants.WAN_BOOTPROTO_EMPTY, ParameterException.class);
        Validator.isTrue((BootProto.getByName(wanBean.getBootproto()) != null), CustomerErrorConstants.WAN_BOOTPROTO_ILLEGAL, ParameterException.class);

        Validator.notEmpty(wanBean.getOperators(), CustomerErrorConstants.WAN_OPERATORS_EMPTY, ParameterException.class);

        // Only PPPoE and static add required fields; any other known bootproto passes with just
        // bootproto and operators set.
        if (BootProto.PPPOE.getName().equals(wanBean.getBootproto())) {
            Validator.notEmpty(wanBean.getPppoeAccount(), CustomerErrorConstants.WAN_PPPOE_ACCOUNT_EMPTY, ParameterException.class);
            Validator.notEmpty(wanBean.getPppoePassword(), CustomerErrorConstants.WAN_PPPOE_PASSWORD_EMPTY, ParameterException.class);
        } else if (BootProto.STATIC.getName().equals(wanBean.getBootproto())) {
            // IP and netmask are each checked for presence, then format, and only then together
            // through checkIp, so that call receives two well-formed strings.
            Validator.notEmpty(wanBean.getStaticIP(), CustomerErrorConstants.WAN_STATIC_IP_EMPTY, ParameterException.class);
            Validator.isTrue(StringUtil.isIpv4(wanBean.getStaticIP()), CustomerErrorConstants.WAN_STATIC_IP_ILLEGAL, ParameterException.class);

            Validator.notEmpty(wanBean.getStaticNetmask(), CustomerErrorConstants.WAN_STATIC_NETMASK_EMPTY, ParameterException.class);
            Validator.isTrue(StringUtil.isNetMask(wanBean.getStaticNetmask()), CustomerErrorConstants.WAN_STATIC_NETMASK_ILLEGAL, ParameterException.class);

            // This pairing check reuses the WAN_STATIC_IP_ILLEGAL code of the format check above.
            Validator.isTrue(StringUtil.checkIp(wanBean.getStaticIP(), wanBean.getStaticNetmask()), CustomerErrorConstants.WAN_STATIC_IP_ILLEGAL, ParameterException.class);


            Validator.notEmpty(wanBean.getStaticGateway(), CustomerErrorConstants.WAN_STATIC_GATEWAY_EMPTY, ParameterException.class);
            Validator.isTrue(StringUtil.isIpv4(wanBean.getStaticGateway()), CustomerErrorConstants.WAN_STATIC_GATEWAY_ILLEGAL, ParameterException.class);
            Validator.isTrue(StringUtil.checkIp(wanBean.getStaticGateway(), wanBean.getStaticNetmask()), CustomerErrorConstants.WAN_STATIC_GATEWAY_ILLEGAL, ParameterException.class);
            // The gateway may not equal the static IP; the static IP was already required
            // non-empty above, so it is set when equals runs.
            Validator.isTrue(!wanBean.getStaticIP().equals(wanBean.getStaticGateway()), CustomerErrorConstants.WAN_STATIC_IP_ILLEGAL, ParameterException.class);

            Validator.notEmpty(wanBean.getStaticDNS1(), CustomerErrorConstants.WAN_STATIC_DNS1_EMPTY, ParameterException.class);
            Validator.isTrue(StringUtil.isIpv4(wanBean.getStaticDNS1()), CustomerErrorConstants.WAN_STATIC_DNS1_ILLEGAL, ParameterException.class);

            // DNS2 is optional: a blank value passes, anything else must be an IPv4 address.
            Validator.isTrue(StringUtil.isBlank(wanBean.getStaticDNS2()) || StringUtil.isIpv4(wanBean.getStaticDNS2()), CustomerErrorConstants.WAN_STATIC_DNS2_ILLEGAL, ParameterException.class);

        }
        return wanBean;
    }

    /**
     * 校验 盒子激活信息
     *
     * @param activationBean
     * @return
     */
    public ActivationBean verifyActivationBean(ActivationBean activationBean) {
        // Only presence of account and password is checked; their content is not examined here.
        Validator.notEmpty(activationBean.getAccount(), CustomerErrorConstants.BOX_ACTIVATION_ACCOUNT_EMPTY, ParameterException.class);
        Validator.notEmpty(activationBean.getPassword(), CustomerErrorConstants.BOX_ACTIVATION_PASSWORD_EMPTY, ParameterException.class);
        return activationBean;
    }

    /**
     * 验证 Route
     *
     * @param routeBean
     * @return
     */
    public RouteBean verifyRouteBean(RouteBean routeBean) {
        // No presence checks precede these; IP, netmask and next hop are judged only by the
        // StringUtil format tests.
        Validator.isTrue(StringUtil.isIpv4(routeBean.getIp()), CustomerErrorConstants.ROUTE_IP_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isNetMask(routeBean.getNetmask()), CustomerErrorConstants.ROUTE_NETMASK_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isIpv4(routeBean.getNextHop()), CustomerErrorConstants.ROUTE_NEXT_HOP_ILLEGAL, ParameterException.class);
        return routeBean;
    }

    /**
     * 验证 路由 ID（ip:netmask:nextHop）
     *
     * @param routerId
     * @return
     */
    public String[] verifyRouterId(String routerId) {
        String[] detail = routerId.split(":");
        Validator.isTrue(detail.length == 3, CustomerErrorConstants.ROUTE_ID_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isIpv4(detail[0]), CustomerErrorConstants.ROUTE_IP_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isNetMask(detail[1]), CustomerErrorConstants.ROUTE_NETMASK_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isIpv4(detail[2]), CustomerErrorConstants.ROUTE_NEXT_HOP_ILLEGAL, ParameterException.class);
        return detail;
    }

    /**
     * 验证 单端口映射 ID
     *
     * @param singleNatId
     * @return
     */
    public String[] verifySinglePortId(String singleNatId) {
        // Expects "protocol:externalPort", e.g. "tcp:8080" gives ["tcp", "8080"]; any other part
        // count fails.
        String[] detail = singleNatId.split(":");
        Validator.isTrue(detail.length == 2, CustomerErrorConstants.SINGLE_NAT_ID_ILLEGAL, ParameterException.class);
        Validator.isTrue(isProtocol(detail[0]), CustomerErrorConstants.SINGLE_NAT_PROTOCOL_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isPort(detail[1]), CustomerErrorConstants.SINGLE_NAT_EXTERNAL_PORT_ILLEGAL, ParameterException.class);
        return detail;
    }

    /**
     * 验证 单端口映射 Bean
     *
     * @param singlePortBean
     * @return
     */
    public SinglePortBean verifySinglePortBean(SinglePortBean singlePortBean) {
        // Unlike the range version, no ordering rule links the two ports.
        Validator.isTrue(isProtocol(singlePortBean.getProtocol()), CustomerErrorConstants.SINGLE_NAT_PROTOCOL_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isIpv4(singlePortBean.getInternalIp()), CustomerErrorConstants.SINGLE_NAT_INTERNAL_IP_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isIpv4(singlePortBean.getExternalIp()), CustomerErrorConstants.SINGLE_NAT_EXTERNAL_IP_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isPort(singlePortBean.getExternalPort()), CustomerErrorConstants.SINGLE_NAT_EXTERNAL_PORT_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isPort(singlePortBean.getInternalPort()), CustomerErrorConstants.SINGLE_NAT_INTERNAL_PORT_ILLEGAL, ParameterException.class);
        return singlePortBean;
    }

    /**
     * 验证 端口段 ID
     *
     * @param rangeNatId
     * @return
     */
    public String[] verifyRangePortId(String rangeNatId) {
        // Expects "protocol:startPort:endPort", e.g. "udp:5000:5010".
        String[] detail = rangeNatId.split(":");
        Validator.isTrue(detail.length == 3, CustomerErrorConstants.RANGE_NAT_ID_ILLEGAL, ParameterException.class);
        Validator.isTrue(isProtocol(detail[0]), CustomerErrorConstants.RANGE_NAT_PROTOCOL_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isPort(detail[1]), CustomerErrorConstants.RANGE_NAT_START_PORT_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isPort(detail[2]), CustomerErrorConstants.RANGE_NAT_END_PORT_ILLEGAL, ParameterException.class);
        // Ports are parsed only after isPort has accepted both strings, so the parse follows the
        // Validator checks. End goes first: "udp:5000:5010" gives verifyEndPort(5010, 5000), which
        // is true, while "udp:5000:5000" fails.
        Validator.isTrue(verifyEndPort(Integer.parseInt(detail[2]), Integer.parseInt(detail[1])), CustomerErrorConstants.RANGE_NAT_PORT_ILLEGAL, ParameterException.class);
        return detail;
    }

    /**
     * 验证 端口段 Bean
     *
     * @param rangePortBean
     * @return
     */
    public RangePortBean verifyRangePortBean(RangePortBean rangePortBean) {
        Validator.isTrue(isProtocol(rangePortBean.getProtocol()), CustomerErrorConstants.RANGE_NAT_PROTOCOL_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isIpv4(rangePortBean.getInternalIp()), CustomerErrorConstants.RANGE_NAT_INTERNAL_IP_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isIpv4(rangePortBean.getExternalIp()), CustomerErrorConstants.RANGE_NAT_EXTERNAL_IP_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isPort(rangePortBean.getStartPort()), CustomerErrorConstants.RANGE_NAT_START_PORT_ILLEGAL, ParameterException.class);
        Validator.isTrue(StringUtil.isPort(rangePortBean.getEndPort()), CustomerErrorConstants.RANGE_NAT_END_PORT_ILLEGAL, ParameterException.class);
        // Same strict rule as for ids: endPort must exceed startPort, so a one-port range is
        // rejected.
        Validator.isTrue(verifyEndPort(rangePortBean.getEndPort(), rangePortBean.getStartPort()), CustomerErrorConstants.RANGE_NAT_PORT_ILLEGAL, ParameterException.class);
        return rangePortBean;
    }

    /**
     * 验证 Host
     *
     * @param host
     */
    public void verifyHost(String host) {
        // Only emptiness is checked, not whether host is an address or a name; the reported code
        // is ROUTE_IP_ILLEGAL.
        Validator.notEmpty(host, CustomerErrorConstants.ROUTE_IP_ILLEGAL, ParameterException.class);
    }

    /**
     * 校验是否是合法的 protocol
     *
     * @param protocol
     * @return
     */
    private boolean isProtocol(String protocol) {
        // Matching is exact and case-sensitive, so "TCP" fails; a null protocol yields false
        // because equals is called on the literals.
        if ("tcp".equals(protocol) || "udp".equals(protocol) || "all".equals(protocol)) {
            return true;
        }
        return false;
    }

    /**
     * 验证起始端口小于结束端口
     *
     * @param endPort
     * @param startPort
     * @return
     */
    private boolean verifyEndPort(int endPort, int startPort) {
        // Strictly greater, so end 10 with start 10 returns false; parameters are end then start,
        // the reverse of their order in ids.
        if (endPort > startPort) {
            return true;
        }
        return false;
    }

}
