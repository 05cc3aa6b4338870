/*
 * Tests /api/info/global and /api/services over HTTP with an admin token fetched once, decoding
 * each JSON reply through Program.json. Reboot and reset are checked to reply before their tools
 * run: 7xcli call counts are compared right after the replies, then polled until the reboot call
 * appears. Ping and traceroute arguments are read back with lastBoxCall. The empty-host case is
 * checked by an unchanged call count.
 */
package com.velraFen.cannon.controller;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velraFen.cannon.Program;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /api/info/global and /api/services (activation is ActivationTest's).
 */
class ServiceControllerTest {

    private static String token;

    @BeforeAll
    static void start() throws Exception {
        Program.active();
        token = Program.token("admin", "admin");
    }

    private static Map<String, Object> json(String method, String path, String body) throws Exception {
        return Program.json(Program.http(method, path, body, token).body());
    }

    @Test
    void infoConfigAndStatusShowTheRunningBox() throws Exception {
        Map<String, Object> info = json("GET", "/api/info/global", null);
        assertEquals(Program.SERIAL, info.get("serialNumber"));
        assertEquals(true, info.get("active"));
        // Expects box.id as the floating value 1.0. An Integer 1 would not be equal under
        // assertEquals.
        assertEquals(1.0, json("GET", "/api/services/printConfig", null).get("box.id"));
        assertTrue(json("GET", "/api/services/status", null).get("wans").toString().contains("wanName=WAN1"));
    }

    @Test
    void rebootAndResetAnswerFirstThenAskTheBox() throws Exception {
        // Counts are taken before the requests, so later comparisons see only calls these requests
        // caused.
        int reboots = Program.boxCalls("7xcli_reboot").size();
        int resets = Program.boxCalls("7xcli_reset").size();
        assertEquals(true, json("POST", "/api/services/reboot", null).get("success"));
        assertEquals(true, json("POST", "/api/services/reset", null).get("success"));
        // Right after both replies arrive, the reboot tool has not yet been called. This shows the
        // answer is sent first.
        assertEquals(reboots, Program.boxCalls("7xcli_reboot").size());
        // Waits until the reboot tool has been called, passing 15 as the await limit.
        Program.await(() -> Program.boxCalls("7xcli_reboot").size() > reboots, 15);
        // Reset is checked only after the reboot wait, with no wait of its own.
        assertTrue(Program.boxCalls("7xcli_reset").size() > resets);
        assertEquals(asList("-s", "true"), Program.lastBoxCall("7xcli_reset"));
    }

    @Test
    void pingAndTracerouteRunOnTheBoxAndAnEmptyHostIsRefused() throws Exception {
        assertTrue(json("POST", "/api/services/ping_check", "{\"host\":\"127.0.0.1\"}").get("echoList").toString().contains("127.0.0.1"));
        assertEquals(asList("-h", "127.0.0.1"), Program.lastBoxCall("7xcli_ping"));
        assertTrue(json("POST", "/api/services/traceroute_check", "{\"host\":\"127.0.0.1\",\"source\":\"lo\"}")
                .get("echoList").toString().contains("127.0.0.1"));
        assertEquals(asList("-h", "127.0.0.1", "-i", "lo"), Program.lastBoxCall("7xcli_traceroute"));

        // a host the box cannot ping is a failure; an empty one never reaches the box
        assertEquals(500, Program.http("POST", "/api/services/ping_check", "{\"host\":\"host.invalid\"}", token).statusCode());
        // Counted after the host.invalid request, which does reach the tool, so only the
        // empty-host request is measured.
        int pings = Program.boxCalls("7xcli_ping").size();
        assertEquals(500, Program.http("POST", "/api/services/ping_check", "{\"host\":\"\"}", token).statusCode());
        assertEquals(pings, Program.boxCalls("7xcli_ping").size());
    }
}
