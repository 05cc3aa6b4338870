/*
 * Sends base-settings commands to broker queues through Program.sendForResult, checking each
 * result's success flag and, where a tool is named, the argv of the last 7xcli call. Effects are
 * read back from the /api/network/lan listing or from the hosts reports the program sends to the
 * portal. Each VLAN test creates its own VLAN (300, 301, 302) and removes it at its end, so the
 * tests do not depend on one another's VLANs. A second, identical removal is typically expected to
 * be refused.
 */
package com.velraFen.cannon.mq.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.Gson;
import com.velraFen.cannon.Program;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The base settings queues: LAN, VLAN, VLAN IP with its DHCP, bond, WAN policy, SPAN and QoS, each
 * sent as the portal does and followed to the box's tool.
 */
class BaseSettingsReceiverTest {

    @BeforeAll
    static void start() throws Exception {
        Program.active();
    }

    /**
     * A null tool skips the argv check. This is used for setup steps and for calls whose argv
     * varies, such as the -f sync. Otherwise argv must match the tool's last call exactly, in
     * order.
     */
    private static void ok(String queue, Object body, String tool, String... argv) throws Exception {
        Map<String, Object> result = Program.sendForResult(queue, body);
        assertEquals(true, result.get("success"), queue + " " + result);
        if (tool != null) {
            assertEquals(List.of(argv), Program.lastBoxCall(tool), queue);
        }
    }

    /** The box refused it: a failed result carrying the tool's exit value. */
    private static void refused(String queue, Object body) {
        Map<String, Object> result = Program.sendForResult(queue, body);
        assertEquals(false, result.get("success"), queue + " " + result);
        // Comparing with 1.0 requires the map to hold a Double, because an Integer 1 would not be
        // equal.
        assertEquals(1.0, result.get("data"), queue + " " + result);
    }

    /**
     * Fetches the LAN listing with a new admin token on each call and returns the entry whose
     * ifName matches, or null if none does. Callers use the result directly, so a missing LAN ends
     * in a NullPointerException.
     */
    private static Map<?, ?> lan(String name) throws Exception {
        String body = Program.http("GET", "/api/network/lan", null, Program.token("admin", "admin")).body();
        for (Object lan : new Gson().fromJson(body, List.class)) {
            if (name.equals(((Map<?, ?>) lan).get("ifName"))) {
                return (Map<?, ?>) lan;
            }
        }
        return null;
    }

    @Test
    void modifyLanSendsTheNativeVlanOnlyForNvidModes() throws Exception {
        // Because the mode is nvid1, --native-vlan is sent, and the space-separated list reaches
        // the tool joined with |.
        ok("modify_lan", Map.of("ifName", "LAN2", "ifMode", "nvid1", "vlanList", "10 20", "nativeVlan", 10),
                "7xcli_set_lan", "--if-name", "LAN2", "--if-mode", "nvid1", "--vlan-list", "10|20", "--native-vlan", "10");
        Map<?, ?> lan2 = lan("LAN2");
        assertEquals("nvid1", lan2.get("ifMode"));
        assertEquals("10 20", lan2.get("vlanList"));
        // Gson decodes untyped JSON numbers as Double, so the native VLAN reads back as 10.0.
        assertEquals(10.0, lan2.get("nativeVlan"));

        // In access mode, --native-vlan is left out even though the body still carries 10, and the
        // empty list is still sent as "".
        ok("modify_lan", Map.of("ifName", "LAN2", "ifMode", "access", "vlanList", "", "nativeVlan", 10),
                "7xcli_set_lan", "--if-name", "LAN2", "--if-mode", "access", "--vlan-list", "");
        assertEquals("access", lan("LAN2").get("ifMode"));
    }

    @Test
    void vlanIsCreatedOnceAndRemovedOnce() throws Exception {
        ok("create_vlan", Map.of("vlanId", 300), "7xcli_add_vlan", "--vlan-id", "300");
        // A second create of VLAN 300 is refused, and an IP on VLAN 399, which was never created,
        // is refused as well.
        refused("create_vlan", Map.of("vlanId", 300));
        refused("create_vlan_ip", Map.of("vlanId", 399, "ip", "10.39.9.1", "netmask", "255.255.255.0", "enableDHCP", false));
        ok("remove_vlan", Map.of("vlanId", 300), "7xcli_remove_vlan", "--vlan-id", "300");
        refused("remove_vlan", Map.of("vlanId", 300));
    }

    @Test
    void vlanIpWithLocalDhcpReportsItsBoundHostsToThePortal() throws Exception {
        // id 7 and boxVlanId 5 form the report path .../vlans/5/ips/7/dhcp/hosts read by
        // lastHostReport. The three address fields select the pool on the box.
        Map<String, Object> pool = Map.of("id", 7, "boxVlanId", 5, "vlanId", 301, "ip", "10.30.1.1", "netmask", "255.255.255.0");
        Map<String, Object> binding = Map.of("vlanId", 301, "ip", "10.30.1.150", "mac", "aa:bb:cc:dd:ee:01");
        ok("create_vlan", Map.of("vlanId", 301), null);
        // The empty dns2 is dropped from the argv, and the boolean enableDHCP becomes the string
        // "true".
        ok("create_vlan_ip", Map.of("vlanId", 301, "ip", "10.30.1.1", "netmask", "255.255.255.0", "enableDHCP", true,
                "dhcpMode", "local", "startIp", "10.30.1.100", "endIp", "10.30.1.200", "dns1", "8.8.8.8", "dns2", "", "lease", "12h"),
                "7xcli_add_vlan_ip_pool", "--vlan-id", "301", "--ip", "10.30.1.1", "--netmask", "255.255.255.0",
                "--enable-dhcp", "true", "--dhcp-mode", "local", "--start-ip", "10.30.1.100", "--end-ip", "10.30.1.200",
                "--dns1", "8.8.8.8", "--lease", "12h");
        ok("create_vlan_dhcp_binding", binding,
                "7xcli_add_vlan_ip_pool_binding", "--vlan-id", "301", "--ip", "10.30.1.150", "--mac", "aa:bb:cc:dd:ee:01");

        // Reading the pool's hosts makes the program PUT the bound hosts to the portal. This one
        // binding should appear with its MAC, IP and an expiration time.
        ok("get_vlan_ip_dhcp_host", pool,
                "7xcli_get_vlan_ip_pool", "--vlan-id", "301", "--ip", "10.30.1.1", "--netmask", "255.255.255.0");
        List<?> hosts = lastHostReport();
        assertEquals(1, hosts.size());
        assertEquals("aa:bb:cc:dd:ee:01", ((Map<?, ?>) hosts.get(0)).get("mac"));
        assertEquals("10.30.1.150", ((Map<?, ?>) hosts.get(0)).get("ip"));
        assertNotNull(((Map<?, ?>) hosts.get(0)).get("expirationTime"));

        ok("remove_vlan_dhcp_binding", binding,
                "7xcli_remove_vlan_ip_pool_binding", "--vlan-id", "301", "--ip", "10.30.1.150", "--mac", "aa:bb:cc:dd:ee:01");
        refused("remove_vlan_dhcp_binding", binding);
        ok("get_vlan_ip_dhcp_host", pool, null);
        assertEquals(List.of(), lastHostReport());

        ok("remove_vlan_ip", pool, "7xcli_remove_vlan_ip_pool", "--vlan-id", "301", "--ip", "10.30.1.1", "--netmask", "255.255.255.0");
        refused("remove_vlan_ip", pool);
        ok("remove_vlan", Map.of("vlanId", 301), null);
    }

    /**
     * Reads the newest report on the hosts path and requires it to be a PUT. If there is no
     * report, index -1 makes get throw.
     */
    private static List<?> lastHostReport() throws Exception {
        List<Map<String, Object>> reports = Program.portalReports("/user/boxes/1/base_settings/vlans/5/ips/7/dhcp/hosts");
        Map<String, Object> last = reports.get(reports.size() - 1);
        assertEquals("PUT", last.get("method"));
        return (List<?>) last.get("body");
    }

    @Test
    void modifyVlanIpMovesThePoolAndSwitchesToRelay() throws Exception {
        ok("create_vlan", Map.of("vlanId", 302), null);
        // With DHCP disabled, dhcpMode and startIp are left out of the argv.
        ok("create_vlan_ip", Map.of("vlanId", 302, "ip", "10.30.2.1", "netmask", "255.255.255.0", "enableDHCP", false,
                "dhcpMode", "local", "startIp", "10.30.2.100"),
                "7xcli_add_vlan_ip_pool", "--vlan-id", "302", "--ip", "10.30.2.1", "--netmask", "255.255.255.0", "--enable-dhcp", "false");
        ok("modify_vlan_ip", Map.of("vlanId", 302, "ip", "10.30.2.1", "netmask", "255.255.255.0", "targetIp", "10.30.3.1",
                "targetNetmask", "255.255.255.0", "enableDHCP", true, "dhcpMode", "relay", "remoteServer", "10.0.0.53", "startIp", "10.30.3.100"),
                "7xcli_set_vlan_ip_pool", "--vlan-id", "302", "--origin-ip", "10.30.2.1", "--origin-netmask", "255.255.255.0",
                "--target-ip", "10.30.3.1", "--target-netmask", "255.255.255.0", "--enable-dhcp", "true",
                "--dhcp-mode", "relay", "--remote-server", "10.0.0.53");
        // After the move, the old address is refused, and only the new one can be removed.
        refused("remove_vlan_ip", Map.of("vlanId", 302, "ip", "10.30.2.1", "netmask", "255.255.255.0"));
        ok("remove_vlan_ip", Map.of("vlanId", 302, "ip", "10.30.3.1", "netmask", "255.255.255.0"), null);
        ok("remove_vlan", Map.of("vlanId", 302), null);
    }

    @Test
    void bondTakesItsLansAndGivesThemBack() throws Exception {
        // Saved so the test can check that LAN4 gets its earlier mode back once the bond is
        // removed.
        Object lan4Mode = lan("LAN4").get("ifMode");
        // enableLACP becomes --lacp-mode, and the space-separated lanList becomes LAN3|LAN4.
        Map<String, Object> bond = Map.of("bondName", "bond1", "bondMode", "802.3ad", "enableLACP", "true", "lanList", "LAN3 LAN4");
        ok("create_bond", bond, "7xcli_set_bond", "--bond-name", "bond1", "--bond-mode", "802.3ad", "--lacp-mode", "true",
                "--lan-list", "LAN3|LAN4");
        assertEquals("bond", lan("LAN4").get("ifMode"));
        ok("remove_bond", Map.of("bondName", "bond1"), "7xcli_remove_bond", "--bond-name", "bond1");
        assertEquals(lan4Mode, lan("LAN4").get("ifMode"));
        refused("remove_bond", Map.of("bondName", "bond1"));
    }

    @Test
    void syncWanPolicyHandsTheWholeListToTheBox() throws Exception {
        List<Map<String, Object>> policies = List.of(Map.of("wanName", "WAN1", "srcCidr", "192.168.10.0/24"),
                Map.of("wanName", "WAN2", "srcCidr", "192.168.20.0/24"));
        // The tool check is skipped because the argv carries a file path. The file's content is
        // compared instead.
        ok("sync_wan_policy", policies, null);
        List<String> argv = Program.lastBoxCall("7xcli_sync_wan_policy");
        assertEquals("-f", argv.get(0));
        assertEquals("[{\"wanName\":\"WAN1\",\"srcCidr\":\"192.168.10.0/24\"},{\"wanName\":\"WAN2\",\"srcCidr\":\"192.168.20.0/24\"}]",
                Files.readString(Paths.get(argv.get(1))).trim());
        // A policy naming WAN9, a WAN the box does not have, makes the sync fail.
        refused("sync_wan_policy", List.of(Map.of("wanName", "WAN9", "srcCidr", "192.168.30.0/24")));
    }

    @Test
    void spanIsSetAndRemovedByItsTarget() throws Exception {
        // When targetLan is given, targetVlan is not sent. In the next call there is no targetLan,
        // so --target-vlan is sent, and the absent srcVlanList is left out.
        ok("update_span", Map.of("srcLanList", "LAN1", "srcVlanList", "10", "targetLan", "LAN2", "targetVlan", "20"),
                "7xcli_set_span", "--src-lan-list", "LAN1", "--src-vlan-list", "10", "--target-lan", "LAN2");
        ok("update_span", Map.of("srcLanList", "LAN1", "targetVlan", "20"),
                "7xcli_set_span", "--src-lan-list", "LAN1", "--target-vlan", "20");
        ok("remove_span", Map.of("targetVlan", "20"), "7xcli_remove_span", "--target-vlan", "20");
        ok("remove_span", Map.of("targetLan", "LAN2", "targetVlan", "20"), "7xcli_remove_span", "--target-lan", "LAN2");
        refused("remove_span", Map.of("targetLan", "LAN2"));
    }

    @Test
    void qosLimitsFollowTheBoxWansAndRulesAreKeyedWithoutBandwidth() throws Exception {
        // mobileLimit is not passed to the tool, and only the two WAN limits and the guarantee
        // follow --enable.
        ok("modify_qos", Map.of("enable", true, "wan1Limit", "100", "wan2Limit", "50", "mobileLimit", "10", "guarantee", "20"),
                "7xcli_set_qos", "--enable", "true", "--wan1-limit", "100", "--wan2-limit", "50", "--guarantee", "20");
        // Once QoS is disabled, only --enable false is sent, even though wan1Limit is present.
        ok("modify_qos", Map.of("enable", false, "wan1Limit", "100"), "7xcli_set_qos", "--enable", "false");

        Map<String, Object> rule = Map.of("srcCidr", "10.0.0.0/24", "dstCidr", "0.0.0.0/0", "protocol", "tcp", "dstPort", "443",
                "limitBandwidth", 1024, "guaranteeBandwidth", 256);
        ok("create_qos_rule", rule, "7xcli_add_qos_rule", "--src-cidr", "10.0.0.0/24", "--dst-cidr", "0.0.0.0/0",
                "--protocol", "tcp", "--dst-port", "443", "--limit-bandwidth", "1024", "--guarantee-bandwidth", "256");
        refused("create_qos_rule", rule);
        // The remove key is the four match fields without bandwidths. Removing the full rule again
        // afterwards is refused because it is already gone.
        ok("remove_qos_rule", Map.of("srcCidr", "10.0.0.0/24", "dstCidr", "0.0.0.0/0", "protocol", "tcp", "dstPort", "443"),
                "7xcli_remove_qos_rule", "--src-cidr", "10.0.0.0/24", "--dst-cidr", "0.0.0.0/0", "--protocol", "tcp", "--dst-port", "443");
        refused("remove_qos_rule", rule);
    }
}
