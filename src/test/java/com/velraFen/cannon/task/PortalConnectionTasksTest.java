/*
 * Drives the box's portal-connection tasks against local portal stubs and checks what they leave
 * in the shared GlobalConfigCache and in the activation settings file. The heartbeat test makes
 * the common portal's heartbeat stub fail and schedules beats until the node URL prefix moves to
 * the backup. It then lets the stub answer again and expects the prefix to move back, with each
 * switch adding a 7xcli_restart call on the box. The token tests plant a stale token through
 * token(...) and wait with ReportTasksTest.reports for the requests the portal recorded.
 */
package com.velraFen.cannon.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velraFen.cannon.Program;
import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonOauthIF;
import com.velraFen.cannon.util.ReadOrWriteProperties;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The heartbeat with its switch to the backup portal and back, and the portal token: TokenTask's
 * refresh and the retry of a report the portal refused for its token.
 */
class PortalConnectionTasksTest {

    /**
     * The switch also writes the prefix here, and assertPortal requires this file and the cache to
     * agree.
     */
    private static final String SETTINGS = "/etc/cannon/activation.properties";
    private static final String COMMON = "http://127.0.0.1:18080";
    private static final String BACKUP = "http://127.0.0.1:18081";
    /**
     * Set once in start() and shared by every test, so a token or prefix one test sets stays for
     * the next unless it is put back.
     */
    private static GlobalConfigCache cache;

    @BeforeAll
    static void start() throws Exception {
        Program.active();
        cache = Program.bean(GlobalConfigCache.class);
    }

    /**
     * A switch counts only when both the in-memory prefix and the persisted one equal prefix; a
     * change in just one of them fails.
     */
    private static void assertPortal(String prefix) {
        assertEquals(prefix, cache.getConfig(GlobalConfigCache.NODE_URL_PREFIX));
        assertEquals(prefix, ReadOrWriteProperties.readValue(SETTINGS, GlobalConfigCache.NODE_URL_PREFIX));
    }

    /**
     * With a non-null set it replaces the cached token with a new OAUTH holding only that access
     * token; with null it only reads, so token(null) gives the current token.
     */
    private static String token(String set) {
        if (set != null) {
            PylonOauthIF.OAUTH token = new PylonOauthIF.OAUTH();
            token.setAccess_token(set);
            cache.setConfig(GlobalConfigCache.TOKEN, token);
        }
        return ((PylonOauthIF.OAUTH) cache.getConfig(GlobalConfigCache.TOKEN)).getAccess_token();
    }

    @Test
    void moreThanThreeFailedBeatsSwitchToTheBackupPortalAndItSwitchesBack() throws Exception {
        CollectAndSendPylonHeartBeatTask task = Program.bean(CollectAndSendPylonHeartBeatTask.class);
        // Baseline count, so the later check sees only restarts caused after this point.
        int restarts = Program.boxCalls("7xcli_restart").size();
        try {
            Program.portalControl("PUT", "/_stub/heartbeat/18080", "{\"ok\":false}");
            for (int i = 0; i < 3; i++) {
                task.schedule();
            }
            // Exactly three failed beats must still leave the box on the common portal.
            assertPortal(COMMON);
            // a scheduled beat may have failed as well
            for (int i = 0; i < 2 && !BACKUP.equals(cache.getConfig(GlobalConfigCache.NODE_URL_PREFIX)); i++) {
                // At most two more beats; the loop stops as soon as the prefix is the backup,
                // since a beat fired by the scheduler may already have caused the switch.
                task.schedule();
            }
            assertPortal(BACKUP);
            // Compared with the baseline rather than an exact count, so scheduled beats adding
            // calls do not break it.
            assertTrue(Program.boxCalls("7xcli_restart").size() > restarts);

            // while the common portal still fails the box stays on the backup; then it goes back
            task.schedule();
            assertPortal(BACKUP);
            // New baseline, so the switch back has to cause its own restart.
            restarts = Program.boxCalls("7xcli_restart").size();
            Program.portalControl("PUT", "/_stub/heartbeat/18080", "{\"ok\":true}");
            // A single beat after the common stub answers ok again must bring the box back.
            task.schedule();
            assertPortal(COMMON);
            assertTrue(Program.boxCalls("7xcli_restart").size() > restarts);
        } finally {
            // Runs even when an assertion fails, putting the stub, the cached and the persisted
            // prefix and PYLON_HEARTBEAT back so later tests start on the common portal.
            Program.portalControl("PUT", "/_stub/heartbeat/18080", "{\"ok\":true}");
            cache.setConfig(GlobalConfigCache.NODE_URL_PREFIX, COMMON);
            cache.setConfig(GlobalConfigCache.PYLON_HEARTBEAT, 0);
            ReadOrWriteProperties.writeProperties(SETTINGS, GlobalConfigCache.NODE_URL_PREFIX, COMMON);
        }
    }

    @Test
    void tokenTaskGetsANewTokenForTheBoxsAccount() throws Exception {
        token("stale");
        // Requests recorded before the refresh are skipped by reports().
        int before = Program.portalReports("/oauth/token").size();
        Program.bean(TokenTask.class).reloadPortalToken();
        // Waits up to 1000 ms for the first new /oauth/token request; its recorded body is a map
        // whose username must be the box's serial.
        Map<String, Object> request = ReportTasksTest.reports("/oauth/token", before, 1, 1000).get(0);
        assertEquals(Program.SERIAL, ((Map<?, ?>) request.get("body")).get("username"));
        assertNotEquals("stale", token(null));
    }

    @Test
    void aReportRefusedForAStaleTokenIsSentAgainWithANewOne() throws Exception {
        token("stale");
        int before = Program.portalReports("/entries").size();
        Program.bean(CollectAndSendBoxInfoTimeTask.class).collectAndSendBoxEntryIPToPortal();
        List<Map<String, Object>> sent = ReportTasksTest.reports("/entries", before, 1, 5000);
        // a scheduled report may have renewed the token first; otherwise the refused one is sent again
        if (sent.get(0).get("status").equals(401.0)) {
            assertEquals("stale", ((Map<?, ?>) sent.get(0).get("query")).get("access_token"));
            // The retry is the next recorded request, at index before + 1.
            sent = ReportTasksTest.reports("/entries", before + 1, 1, 5000);
        }
        assertEquals(200.0, sent.get(0).get("status"));
        // The accepted request must carry the token now in the cache, which is the renewed one.
        assertEquals(token(null), ((Map<?, ?>) sent.get(0).get("query")).get("access_token"));
    }
}
