/*
 * Sends each link queue a body of string pairs and checks both the success flag and the option
 * list the matching 7xcli network command received. initialize makes a tunnel known to the box
 * first, and later commands on that id rely on it, while an id that was never initialized is
 * refused. The status test schedules CollectAndSendLinkStatusTimeTask and polls the portal reports
 * it sends, looking for a run that leaves out the connected link.
 */
package com.velraFen.cannon.mq.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velraFen.cannon.Program;
import com.velraFen.cannon.task.CollectAndSendLinkStatusTimeTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The link queues, and the link status report to the portal.
 */
class LinkReceiverTest {

    @BeforeAll
    static void start() throws Exception {
        Program.active();
    }

    /**
     * Pairs the varargs as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException when i + 1 runs past the end.
     */
    private static Map<String, Object> link(String queue, String... keysAndValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return Program.sendForResult(queue, body);
    }

    private static void initialize(String id) throws Exception {
        assertEquals(true, link("initialize_link", "id", id, "localRole", "client",
                "internetLocalConnectionIp", "10." + id + ".0.1", "internetRemoteConnectionIp", "10." + id + ".0.2",
                "sdnLocalConnectionIp", "10." + id + ".1.1", "sdnRemoteConnectionIp", "10." + id + ".1.2").get("success"));
        assertEquals(Arrays.asList("--tunnel-id", id, "--local-role", "client",
                "--internet-local-connection-ip", "10." + id + ".0.1", "--internet-remote-connection-ip", "10." + id + ".0.2",
                "--sdn-local-connection-ip", "10." + id + ".1.1", "--sdn-remote-connection-ip", "10." + id + ".1.2"),
                Program.lastBoxCall("7xcli_network_initialization"));
    }

    @Test
    void linkQueuesReachTheBox() throws Exception {
        initialize("71");

        // a blank remote server IP leaves its option out
        assertEquals(true, link("update_link", "id", "71", "localEntryIp", "192.0.2.71", "remoteEntryIp", "198.51.100.71",
                "remoteServerIp", "", "connectionProtocol", "udp").get("success"));
        // --remote-server-ip is absent here because its value was blank.
        assertEquals(Arrays.asList("--tunnel-id", "71", "--local-entry-ip", "192.0.2.71", "--remote-entry-ip", "198.51.100.71",
                "--connection-protocol", "udp"), Program.lastBoxCall("7xcli_network_update"));

        assertEquals(true, link("link_bgp", "id", "71", "bgpRemoteAs", "65071", "connectionPriority", "1",
                "networkPriority", "2").get("success"));
        assertEquals(Arrays.asList("--tunnel-id", "71", "--bgp-remote-as", "65071", "--connection-priority", "1",
                "--network-priority", "2"), Program.lastBoxCall("7xcli_network_bgp"));

        assertEquals(true, link("connect_link", "id", "71", "localVpnIp", "172.16.71.1", "remoteVpnIp", "172.16.71.2").get("success"));
        assertEquals(Arrays.asList("--tunnel-id", "71", "--local-vpn-ip", "172.16.71.1", "--remote-vpn-ip", "172.16.71.2"),
                Program.lastBoxCall("7xcli_network_connection"));

        assertEquals(true, link("disconnect_link", "id", "71").get("success"));
        assertEquals(Arrays.asList("--tunnel-id", "71"), Program.lastBoxCall("7xcli_network_disconnection"));
    }

    @Test
    void aRefusedLinkCommandGivesAFailedResult() {
        // the box refuses a tunnel it was never told to initialize
        for (String queue : new String[]{"connect_link", "disconnect_link"}) {
            // Tunnel 79 is never initialized, and the same body is sent to both queues.
            Map<String, Object> result = link(queue, "id", "79", "localVpnIp", "172.16.79.1", "remoteVpnIp", "172.16.79.2");
            assertEquals(false, result.get("success"), queue);
            // data is 1.0 once decoded from JSON.
            assertEquals(1.0, result.get("data"), queue);
        }
    }

    @Test
    void statusReportSendsOnlyTheDisconnectedLinks() throws Exception {
        initialize("73");
        initialize("74");
        // Only 74 is connected, so 73 stays disconnected.
        assertEquals(true, link("connect_link", "id", "74", "localVpnIp", "172.16.74.1", "remoteVpnIp", "172.16.74.2").get("success"));
        // Both counts are taken before scheduling, so only reports from this run are examined.
        int before = Program.portalReports("/user/boxes/1/business/links").size();
        int entriesBefore = Program.portalReports("/user/boxes/1/entries").size();
        Program.bean(CollectAndSendLinkStatusTimeTask.class).schedule();

        // every 20th run reports every link, so wait for a run that reports only the broken ones
        Map<String, Object> line73 = null;
        // Polls every 500 ms, at most 50 times (about 25 s), until a report with 73 and without 74
        // turns up.
        for (int i = 0; i < 50 && line73 == null; i++) {
            Thread.sleep(500);
            List<Map<String, Object>> reports = Program.portalReports("/user/boxes/1/business/links");
            // Only reports after the count are looked at; any report listing 74 is a full run and
            // is skipped.
            for (Map<String, Object> report : reports.subList(before, reports.size())) {
                List<Map<String, Object>> lines = (List<Map<String, Object>>) report.get("body");
                boolean has74 = lines.stream().anyMatch(l -> Double.valueOf(74).equals(l.get("id")));
                for (Map<String, Object> line : lines) {
                    // Ids come back as doubles, hence Double.valueOf; a later matching report in
                    // the same pass overwrites line73.
                    if (Double.valueOf(73).equals(line.get("id")) && !has74) {
                        // A report of only the broken links must be sent with PATCH.
                        assertEquals("PATCH", report.get("method"));
                        line73 = line;
                    }
                }
            }
        }
        assertTrue(line73 != null, "no link status report without the connected link");
        assertEquals("disconnected", line73.get("status"));
        // A disconnected link is reported with a loss rate of 100.0.
        assertEquals(100.0, line73.get("lossRate"));
        assertEquals("10.73.0.1", line73.get("internetOpenvpnIp"));
        assertEquals("WAN1", line73.get("wanName"));
        assertTrue(Program.portalReports("/user/boxes/1/entries").size() > entriesBefore, "entry IPs go with the link status");

        // Both tunnels are disconnected so that later tests start without them.
        link("disconnect_link", "id", "73");
        link("disconnect_link", "id", "74");
    }
}
