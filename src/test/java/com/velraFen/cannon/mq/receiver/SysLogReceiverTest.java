/*
 * Writes log lines by running the box's 7xcli script directly with python3, then reads them back
 * through the log and NAT status queues. The data of those queues is a JSON list string, which is
 * decoded with Gson. Start times are sent as epoch milliseconds, and a test removes what it added
 * to the box before it ends.
 */
package com.velraFen.cannon.mq.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;
import com.velraFen.cannon.Program;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The log and NAT status queries. The box's stand-in is told things directly first, so its logs
 * have lines to give.
 */
class SysLogReceiverTest {

    @BeforeAll
    static void start() throws Exception {
        Program.active();
    }

    private static void box(String... argv) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("python3", "stubs/box/7xcli.py"));
        command.addAll(Arrays.asList(argv));
        // Exit status 0 is required, and the arguments form the failure message.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor(), String.join(" ", argv));
    }

    /** The contents of the list a successful query gives, in its order. */
    private static List<Object> list(String queue, Object body, String field) {
        Map<String, Object> result = Program.sendForResult(queue, body);
        assertEquals(true, result.get("success"), queue);
        // data is itself a JSON string; Gson yields maps, with any numbers as doubles.
        List<Map<String, Object>> items = new Gson().fromJson((String) result.get("data"), List.class);
        // A null field keeps whole items, which the NAT query needs.
        return items.stream().map(item -> field == null ? item : item.get(field)).collect(Collectors.toList());
    }

    @Test
    void logsAndNatStatusComeFromTheBox() throws Exception {
        // Two seconds back leaves a margin before the lines below are written.
        long since = System.currentTimeMillis() - 2000;
        box("7xcli_set_wan", "-w", "WAN1", "-o", "telecom", "-t", "pppoe", "-a", "tlink", "-p", "pw");
        box("7xcli_set_wan", "-w", "WAN1", "-o", "telecom", "-t", "dhcp");
        box("7xcli_add_vlan", "--vlan-id", "3901");
        box("7xcli_add_vlan_ip_pool", "--vlan-id", "3901", "--ip", "10.39.1.1", "--netmask", "24", "--enable-dhcp", "false");
        box("7xcli_add_snat", "--original-src-cidr", "10.39.0.0/16", "--dst-cidr", "0.0.0.0/0", "--protocol", "tcp",
                "--dst-port", "80", "--if-type", "WAN2", "--target-src-ip", "198.51.100.39");

        // newest first, only lines after the given time (sent as the portal's Jackson sends a Date)
        List<Object> pppoe = list("list_pppoe_log", since, "content");
        // Only the newest two are checked, since older lines after since may follow them.
        assertEquals(Arrays.asList("WAN1 hang up, now dhcp", "WAN1 dial with account tlink"), pppoe.subList(0, 2));
        List<Object> interfaces = list("list_network_interface_log", since, "content");
        assertEquals(Arrays.asList("vlan3901 created", "WAN1 bootproto dhcp", "WAN1 bootproto pppoe"), interfaces.subList(0, 3));
        assertEquals(Collections.singletonList("vlan3901 pool 10.39.1.1/24 dhcp off added"), list("list_dhcp_log", "1", "content"));
        assertEquals(Arrays.asList("--log-line", "1"), Program.lastBoxCall("7xcli_list_dhcp_log"));
        assertEquals(Collections.singletonList(Map.of("protocol", "tcp", "originalSrc", "10.39.2.3", "targetSrc", "198.51.100.39",
                "dst", "0.0.0.0/0")), list("list_nat_status", "10.39.2.3", null));
        assertEquals(Arrays.asList("--original-src-ip", "10.39.2.3"), Program.lastBoxCall("7xcli_list_nat_status"));

        // The rule and then the VLAN are removed, the reverse of the order they were added in.
        box("7xcli_remove_snat", "--original-src-cidr", "10.39.0.0/16", "--dst-cidr", "0.0.0.0/0", "--protocol", "tcp",
                "--dst-port", "80", "--if-type", "WAN2", "--target-src-ip", "198.51.100.39");
        box("7xcli_remove_vlan", "--vlan-id", "3901");
    }

    @Test
    void noLinesAfterTheStartTimeAndARefusedQueryFails() throws Exception {
        // a line from now, which a start time a minute ahead leaves out
        box("7xcli_set_wan", "-w", "WAN1", "-o", "telecom", "-t", "dhcp");
        // A minute ahead of now, so the line just written falls before it.
        long later = System.currentTimeMillis() + 60000;
        assertEquals(Collections.emptyList(), list("list_network_interface_log", later, null));

        // Malformed values are refused by the box, and data is 1.0 for each.
        for (Object[] query : new Object[][]{{"list_dhcp_log", "many"}, {"list_nat_status", "not-an-address"}}) {
            Map<String, Object> result = Program.sendForResult((String) query[0], query[1]);
            assertEquals(false, result.get("success"), (String) query[0]);
            assertEquals(1.0, result.get("data"), (String) query[0]);
        }
    }
}
