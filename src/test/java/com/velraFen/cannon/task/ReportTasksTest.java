/*
 * Calls each report task directly on its bean and compares what the portal stub recorded with the
 * output of the box's command-line tools. box() runs a tool and returns its lines, reports() polls
 * the portal's recorded requests, and sent() takes a baseline count, runs a task, then waits for
 * the first new request and requires status 200. The route test adds a BGP CIDR, an OSPF network,
 * a SNAT rule and a port forwarding through the tools, checks the reports, and removes them all in
 * finally. The performance test starts two slow tasks on their own threads and waits for both.
 */
package com.velraFen.cannon.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.velraFen.cannon.Program;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The scheduled reports, each task called on its bean as the scheduler calls it.
 */
class ReportTasksTest {

    @BeforeAll
    static void start() throws Exception {
        Program.active();
    }

    /** Runs a box tool, which must succeed, and gives its output lines. */
    static List<String> box(String... argv) throws Exception {
        // Rewrites the caller's array in place, which is why the SNAT add passes snat.clone() and
        // keeps the bare tool name for the removal.
        argv[0] = "/usr/local/svxnetworks/" + argv[0];
        Process process = new ProcessBuilder(argv).redirectErrorStream(true).start();
        // Stderr is merged into stdout and read to the end before waitFor, so a full output pipe
        // cannot block the tool; the lines also serve as the failure message.
        List<String> lines = new BufferedReader(new InputStreamReader(process.getInputStream())).lines().collect(Collectors.toList());
        assertEquals(0, process.waitFor(), String.join("\n", lines));
        return lines;
    }

    /** The requests to a path ending in pathEnd the portal got after the first `after`, once there are `count`. */
    static List<Map<String, Object>> reports(String pathEnd, int after, int count, long timeoutMillis) throws Exception {
        // Polls every 200 ms until the deadline; the sleep sits in the update clause, so the first
        // check is immediate.
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; Thread.sleep(200)) {
            List<Map<String, Object>> reports = Program.portalReports(pathEnd);
            // For example, after=5 and count=1 needs at least 6 recorded requests and returns
            // those from index 5 on, which may be more than count.
            if (reports.size() >= after + count) {
                return reports.subList(after, reports.size());
            }
        }
        // fail throws, so this return never completes; its generic type only lets it stand as the
        // method's result.
        return fail("no report to " + pathEnd);
    }

    /** Runs a task and gives, as text, the body of the next report to pathEnd, which the portal took. */
    static String sent(String pathEnd, Runnable task, long timeoutMillis) throws Exception {
        // The baseline is taken before the task runs, so a report sent during run() counts as new.
        int before = Program.portalReports(pathEnd).size();
        task.run();
        Map<String, Object> report = reports(pathEnd, before, 1, timeoutMillis).get(0);
        assertEquals(200.0, report.get("status"));
        // Callers search the body map's toString form, such as "wan1IP=...,".
        return String.valueOf(report.get("body"));
    }

    @Test
    void boxInfoAndEntriesCarryWhatTheBoxReports() throws Exception {
        CollectAndSendBoxInfoTimeTask task = Program.bean(CollectAndSendBoxInfoTimeTask.class);
        String info = sent("/boxes/1/info", task::collectAndSendBoxInfoToPortal, 20000);
        // The second output line of 7xcli_get_wan is the address; the trailing comma stops a
        // shorter address from matching as a prefix.
        assertTrue(info.contains("wan1IP=" + box("7xcli_get_wan", "-w", "WAN1").get(1) + ","), info);
        assertTrue(info.contains("wan2IP=" + box("7xcli_get_wan", "-w", "WAN2").get(1) + ","), info);
        assertTrue(sent("/entries", task::collectAndSendBoxEntryIPToPortal, 5000).contains("masterEntryIp=" + box("7xcli_get_entry").get(0)));
    }

    @Test
    void routesSnatRulesPortForwardingAndTopBandwidthOfTheBoxReachThePortal() throws Exception {
        // The route as it appears in a report body's map text.
        String route = "{ip=10.77.0.0, netmask=255.255.0.0, nextHop=0.0.0.0}";
        // Builds "cidr|cidr|" from the first field of each existing BGP line, so the sync passes
        // the existing CIDRs plus the test one.
        String bgp = box("7xcli_list_bgp_route").stream().map(l -> l.split(" ")[0] + "|").collect(Collectors.joining());
        String[] snat = {"7xcli_add_snat", "--original-src-cidr", "10.77.0.0/16", "--dst-cidr", "0.0.0.0/0", "--protocol", "all",
            "--dst-port", "0", "--if-type", "WAN1"};
        box("7xcli_sync_bgp_cidr", "--cidr", bgp + "10.77.0.0/16");
        box("7xcli_add_ospf_network", "--cidr", "10.77.0.0/16", "--area", "0");
        box(snat.clone());
        box("7xcli_add_port_forwarding", "-p", "tcp", "-o", "192.0.2.2", "-e", "8443", "-t", "192.168.1.40", "-i", "443");
        try {
            CollectAndSendBoxRouteTask routes = Program.bean(CollectAndSendBoxRouteTask.class);
            assertTrue(sent("/BGP/routes", routes::scheduleBGPRoute, 5000).contains(route));
            assertTrue(sent("/ospf/routes", routes::scheduleOSPFRoute, 5000).contains(route));
            CollectAndSendSNATCidrTask snats = Program.bean(CollectAndSendSNATCidrTask.class);
            assertTrue(sent("/snats", snats::schedule, 5000).contains(
                    "{originalSrcCidr=10.77.0.0/16, dstCidr=0.0.0.0/0, protocol=all, dstPort=0, ifType=WAN1, targetSrcIp=}"));
            assertTrue(sent("/port_forwardings", snats::collectAndSendPortForwardingToPortal, 5000).contains(
                    "{protocol=tcp, externalIp=192.0.2.2, externalPort=8443, internalIp=192.168.1.40, internalPort=443}"));
        } finally {
            // Drops the trailing '|' to sync back exactly the original CIDRs.
            box("7xcli_sync_bgp_cidr", "--cidr", bgp.replaceAll("\\|$", ""));
            box("7xcli_remove_ospf_network", "--cidr", "10.77.0.0/16", "--area", "0");
            // The same arguments as the add, with only the tool name changed.
            snat[0] = "7xcli_remove_snat";
            box(snat);
            box("7xcli_remove_port_forwarding", "-p", "tcp", "-o", "192.0.2.2", "-e", "8443");
        }
        String top = sent("/top_bandwidths", Program.bean(CollectAndSendTopBandwidthTask.class)::schedule, 5000);
        // Every IP in the first column of the tool's output must appear as "ip=...,".
        box("7xcli_top_bandwidth").forEach(line -> assertTrue(top.contains("ip=" + line.split(" ")[0] + ","), top));
    }

    @Test
    void systemAndTrafficReadingsOfTheBoxReachThePortal() throws Exception {
        int sys = Program.portalReports("/performances/compute").size();
        int net = Program.portalReports("/performances/traffics").size();
        // each waits up to a minute before it reports, so both run at once
        new Thread(Program.bean(CollectAndSendSysPerformanceTask.class)::schedule).start();
        new Thread(Program.bean(CollectAndSendNetPerformanceTask.class)::schedule).start();

        // 70000 ms covers the minute each task may wait, plus a margin.
        String body = reports("/boxes/1/performances/compute", sys, 1, 70000).get(0).get("body").toString();
        List<String> readings = box("7xcli_sys_status");
        // The first field of the second line goes through Double.valueOf so the text matches a
        // double's form; for example, 12 becomes 12.0.
        assertTrue(body.contains("capacity=" + Double.valueOf(readings.get(1).split(" ")[0])), body);
        assertTrue(body.contains("currentTemp=" + readings.get(3)), body);
        String traffic = reports("/boxes/1/performances/traffics", net, 1, 70000).get(0).get("body").toString();
        // Only lines starting "wan " are checked; their second field is the WAN name.
        box("7xcli_net_status").stream().filter(l -> l.startsWith("wan ")).forEach(l -> assertTrue(traffic.contains("wanName=" + l.split(" ")[1]), traffic));
    }
}
