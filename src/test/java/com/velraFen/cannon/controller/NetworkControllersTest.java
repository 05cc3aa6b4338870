/*
 * Exercises the /api/network HTTP endpoints end to end, sending each request through Program.http
 * with one admin token fetched in start, then reading back with Program.lastBoxCall the argument
 * list that the program passed to a 7xcli tool. The helper addListAndRemove pairs a change with a
 * listing and a removal. The helper refusedBeforeTheBox checks that a rejected request left the
 * tool's call count unchanged. Tests that change LAN or WAN settings restore them in finally
 * blocks, so later tests start from the earlier state. The start method must run first, because
 * http reads the static token.
 */
package com.velraFen.cannon.controller;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velraFen.cannon.Program;

import java.net.http.HttpResponse;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * LAN, WANs, routes and single and range port forwarding under /api/network.
 */
class NetworkControllersTest {

    /**
     * Serves both as the PUT body and as the text the GET listing must contain verbatim, so its
     * key order matters to the contains checks. The space-separated vlanList "10 20" is expected
     * to reach the tool as "10|20".
     */
    private static final String LAN3 = "{\"ifName\":\"LAN3\",\"ifMode\":\"nvid1\",\"vlanList\":\"10 20\",\"nativeVlan\":10}";
    private static final String ROUTE = "{\"ip\":\"10.9.0.0\",\"netmask\":\"255.255.0.0\",\"nextHop\":\"192.0.2.1\"}";
    /**
     * Addressed in paths by protocol and external port, as tcp:8081. Removal hands the tool only
     * those two values.
     */
    private static final String SINGLE = "{\"protocol\":\"tcp\",\"externalIp\":\"192.0.2.2\",\"externalPort\":8081,"
            + "\"internalIp\":\"192.168.1.20\",\"internalPort\":80}";
    /**
     * Addressed as udp:9000:9010. The keys appear in a different order from the add argv (-p -s -e
     * -t -o), which shows the argument order comes from the program and not from the body.
     */
    private static final String RANGE = "{\"protocol\":\"udp\",\"startPort\":9000,\"internalIp\":\"192.168.1.30\","
            + "\"externalIp\":\"192.0.2.2\",\"endPort\":9010}";
    /**
     * Set once in start and shared by every test of the class.
     */
    private static String token;

    @BeforeAll
    static void start() throws Exception {
        Program.active();
        token = Program.token("admin", "admin");
    }

    /**
     * Prefixes /api/network/ so callers pass only the tail, such as "routes/" + id. Body is null
     * for GET and DELETE.
     */
    private static HttpResponse<String> http(String method, String path, String body) throws Exception {
        return Program.http(method, "/api/network/" + path, body, token);
    }

    private static String staticWan2(String gateway) {
        return "{\"bootproto\":\"static\",\"operators\":\"unicom\",\"staticIP\":\"198.51.100.10\",\"staticNetmask\":\"255.255.255.0\","
                + "\"staticGateway\":\"" + gateway + "\",\"staticDNS1\":\"198.51.100.53\",\"staticDNS2\":\"198.51.100.54\"}";
    }

    /**
     * Runs a full cycle: PUT body under path/id, check the add tool's argv, check the listing
     * contains body verbatim, then DELETE, check the remove tool's argv, and check the listing no
     * longer contains it. When every assertion passes, the box is left as it was found.
     */
    private static void addListAndRemove(String path, String id, String body, String tool, List<String> add, List<String> remove)
            throws Exception {
        assertEquals(200, http("PUT", path + "/" + id, body).statusCode());
        assertEquals(add, Program.lastBoxCall("7xcli_add_" + tool));
        assertTrue(http("GET", path, null).body().contains(body));
        assertEquals(200, http("DELETE", path + "/" + id, null).statusCode());
        assertEquals(remove, Program.lastBoxCall("7xcli_remove_" + tool));
        assertFalse(http("GET", path, null).body().contains(body));
    }

    /**
     * Counts calls to the remove tool before a DELETE that must fail with 500. It then requires
     * the same count afterwards, which shows the program's own checks rejected the path before any
     * tool ran.
     */
    private static void refusedBeforeTheBox(String path, String tool) throws Exception {
        int calls = Program.boxCalls("7xcli_remove_" + tool).size();
        assertEquals(500, http("DELETE", path, null).statusCode());
        assertEquals(calls, Program.boxCalls("7xcli_remove_" + tool).size());
    }

    @Test
    void lanChangeReachesTheBoxAndReadsBack() throws Exception {
        try {
            assertEquals(200, http("PUT", "lan", LAN3).statusCode());
            assertEquals(asList("--if-name", "LAN3", "--if-mode", "nvid1", "--vlan-list", "10|20", "--native-vlan", "10"),
                    Program.lastBoxCall("7xcli_set_lan"));
            assertTrue(http("GET", "lan", null).body().contains(LAN3));
            // the box refuses a LAN it does not have
            assertEquals(500, http("PUT", "lan", "{\"ifName\":\"LAN9\",\"ifMode\":\"access\",\"vlanList\":\"\"}").statusCode());
        } finally {
            // Runs whatever the assertions did, putting LAN3 back in access mode with no VLANs.
            // Its status is not checked.
            http("PUT", "lan", "{\"ifName\":\"LAN3\",\"ifMode\":\"access\",\"vlanList\":\"\"}");
        }
    }

    @Test
    void wansAreListedAndAStaticWanIsSetOnTheBox() throws Exception {
        String wans = http("GET", "wans", null).body();
        // The second argument is the failure message, here the whole listing.
        assertTrue(wans.contains("\"wanName\":\"WAN1\"") && wans.contains("\"wanName\":\"WAN2\""), wans);
        // Kept so that finally can PUT the earlier WAN2 settings back.
        String saved = http("GET", "wans/WAN2", null).body();
        try {
            assertEquals(200, http("PUT", "wans/WAN2", staticWan2("198.51.100.1")).statusCode());
            assertEquals(asList("-w", "WAN2", "-o", "unicom", "-t", "static", "-i", "198.51.100.10", "-n", "255.255.255.0",
                    "-g", "198.51.100.1", "-d", "198.51.100.53|198.51.100.54"), Program.lastBoxCall("7xcli_set_wan"));
            assertEquals("198.51.100.10", Program.json(http("GET", "wans/WAN2", null).body()).get("staticIP"));
            // a broadcast address as gateway is refused before the box is asked
            int calls = Program.boxCalls("7xcli_set_wan").size();
            assertEquals(500, http("PUT", "wans/WAN2", staticWan2("198.51.100.255")).statusCode());
            assertEquals(calls, Program.boxCalls("7xcli_set_wan").size());
        } finally {
            http("PUT", "wans/WAN2", saved);
        }
    }

    @Test
    void routeIsAddedListedAndRemovedByItsIdAndABadIdIsRefused() throws Exception {
        List<String> argv = asList("-i", "10.9.0.0", "-n", "255.255.0.0", "-h", "192.0.2.1");
        // The id is ip:netmask:nextHop of ROUTE.
        String id = "10.9.0.0:255.255.0.0:192.0.2.1";
        // For routes, the add and remove tools receive the same six arguments.
        addListAndRemove("routes", id, ROUTE, "route", argv, argv);
        // the box refuses to remove a route it no longer has, and to add one it has already
        assertEquals(500, http("DELETE", "routes/" + id, null).statusCode());
        // Re-adding after removal succeeds. The inner try makes sure this route is deleted again
        // even if the duplicate check fails.
        assertEquals(200, http("PUT", "routes/" + id, ROUTE).statusCode());
        try {
            assertEquals(500, http("PUT", "routes/" + id, ROUTE).statusCode());
        } finally {
            http("DELETE", "routes/" + id, null);
        }
        // The octet 300 exceeds 255, so this id must be refused without 7xcli_remove_route being
        // called.
        refusedBeforeTheBox("routes/10.9.0.300:255.255.0.0:192.0.2.1", "route");
    }

    @Test
    void portForwardingIsAddedListedAndRemovedOnlyOnce() throws Exception {
        // The remove argv keeps only -p and -e, matching the two parts of the id tcp:8081.
        addListAndRemove("singleports", "tcp:8081", SINGLE, "single_port_forwarding",
                asList("-p", "tcp", "-e", "8081", "-t", "192.168.1.20", "-i", "80", "-o", "192.0.2.2"), asList("-p", "tcp", "-e", "8081"));
        // A second removal of the same forwarding fails, which is why the test says removed only
        // once.
        assertEquals(500, http("DELETE", "singleports/tcp:8081", null).statusCode());
        // An icmp id must be refused before the single-port tool is asked.
        refusedBeforeTheBox("singleports/icmp:8081", "single_port_forwarding");

        addListAndRemove("rangeports", "udp:9000:9010", RANGE, "range_port_forwarding",
                asList("-p", "udp", "-s", "9000", "-e", "9010", "-t", "192.168.1.30", "-o", "192.0.2.2"), asList("-p", "udp", "-s", "9000", "-e", "9010"));
        // The start port 9010 lies above the end port 9000, so this reversed range must be refused
        // before the tool runs.
        refusedBeforeTheBox("rangeports/udp:9010:9000", "range_port_forwarding");
    }
}
