/*
 * Drives BoxServiceReceiver's box-level commands through Program.sendForResult, the way the portal
 * sends them. Each test checks the result map together with the argument list the matching 7xcli
 * command received, read back through Program.lastBoxCall or Program.boxCalls. A local HTTP server
 * is started once before all tests and stopped after them, and it supplies the downloads that the
 * upgrade and guest WiFi advertising commands fetch. Work the code runs later on its own threads
 * is awaited with Program.await and checked in the portal reports it leaves. Several tests count
 * calls or reports first and compare afterwards, so only what the test itself caused is checked.
 */
package com.velraFen.cannon.mq.receiver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;
import com.velraFen.cannon.Program;
import com.velraFen.cannon.enums.ErrorInfo;
import com.velraFen.cannon.service.UpgradeService;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.util.DigestUtils;
import org.springframework.util.FileSystemUtils;

/**
 * The box-level commands of BoxServiceReceiver (the Docker container ones aside), sent as the
 * portal sends them.
 */
class BoxServiceReceiverTest {

    /**
     * Body of every successful download; the upgrade MD5 and the written advertising image are
     * both checked against these bytes.
     */
    private static final byte[] FILE = "tbox package".getBytes(StandardCharsets.UTF_8);
    /**
     * Shared by all tests; url reads its port, so it must be started before url is called.
     */
    private static HttpServer files;

    @BeforeAll
    static void start() throws Exception {
        Program.active();
        // Serves FILE at every path; the upgrade package only to the account u / p.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            String basic = "Basic " + Base64.getEncoder().encodeToString("u:p".getBytes(StandardCharsets.UTF_8));
            // Only /upgrade.bin is guarded, and every other path is allowed whatever its
            // Authorization header says. So the second advertising resource, which points at
            // /upgrade.bin without credentials, is the one that gets the 401.
            boolean allowed = !exchange.getRequestURI().getPath().equals("/upgrade.bin")
                    || basic.equals(exchange.getRequestHeaders().getFirst("Authorization"));
            // A length of -1 tells the server that no body follows, which matches the empty write
            // below on a 401.
            exchange.sendResponseHeaders(allowed ? 200 : 401, allowed ? FILE.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(allowed ? FILE : new byte[0]);
            }
        });
        files.start();
    }

    @AfterAll
    static void stop() {
        files.stop(0);
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + files.getAddress().getPort() + path;
    }

    @Test
    void businessSetsTheLimitAndAFailedCommandFails() throws Exception {
        assertEquals(true, Program.sendForResult("business", Map.of("speedUp", 2048, "speedDown", 4096)).get("success"));
        assertEquals(List.of("-u", "2048", "-d", "4096"), Program.lastBoxCall("7xcli_set_limit"));

        // A negative upload speed is refused by the box; data comes back as 1.0, a double because
        // the result is decoded from JSON.
        Map<String, Object> refused = Program.sendForResult("business", Map.of("speedUp", -1, "speedDown", 4096));
        assertEquals(false, refused.get("success"));
        assertEquals(1.0, refused.get("data"));
    }

    @Test
    void modifyEntrySetsAllThreeOrRefusesAnIncompleteSet() throws Exception {
        Map<String, String> master = Map.of("entryIp", "198.51.100.1", "operators", "telecom", "protocol", "udp");
        Map<String, String> backup = Map.of("entryIp", "198.51.100.2", "operators", "unicom", "protocol", "tcp");
        Map<String, String> mobile = Map.of("entryIp", "198.51.100.3", "operators", "mobile", "protocol", "udp");
        assertEquals(true, Program.sendForResult("modify_entry",
                Map.of("masterEntry", master, "backupEntry", backup, "mobileEntry", mobile)).get("success"));
        assertEquals(List.of("--master-ip", "198.51.100.1", "--master-operators", "telecom", "--master-protocol", "udp",
                "--backup-ip", "198.51.100.2", "--backup-operators", "unicom", "--backup-protocol", "tcp",
                "--mobile-ip", "198.51.100.3", "--mobile-operators", "mobile", "--mobile-protocol", "udp"),
                Program.lastBoxCall("7xcli_set_entry"));

        // Taken before the refused request, so an equal count afterwards proves the incomplete set
        // never reached 7xcli_set_entry.
        int calls = Program.boxCalls("7xcli_set_entry").size();
        // Without mobileEntry the set is incomplete and refused with ENTRY_INFO_ERROR: its name
        // goes in info and its code, as a double, in data.
        Map<String, Object> refused = Program.sendForResult("modify_entry", Map.of("masterEntry", master, "backupEntry", backup));
        assertEquals(false, refused.get("success"));
        assertEquals(ErrorInfo.ENTRY_INFO_ERROR.getName(), refused.get("info"));
        assertEquals(ErrorInfo.ENTRY_INFO_ERROR.getCode().doubleValue(), refused.get("data"));
        assertEquals(calls, Program.boxCalls("7xcli_set_entry").size());
    }

    @Test
    void openvpnServerSetsBothAddresses() throws Exception {
        assertEquals(true, Program.sendForResult("openvpn_server", Map.of("tcpIp", "10.8.0.1", "tcpNetmask", "255.255.255.0",
                "udpIp", "10.9.0.1", "udpNetmask", "255.255.0.0")).get("success"));
        assertEquals(List.of("--tcp-ip", "10.8.0.1", "--tcp-netmask", "255.255.255.0", "--udp-ip", "10.9.0.1",
                "--udp-netmask", "255.255.0.0"), Program.lastBoxCall("7xcli_set_openvpn_server"));
    }

    @Test
    void remoteMaintenanceStartsWithItsServerAndStops() throws Exception {
        // Starting needs the server address; serverPort 2222 reaches the tool as the string
        // "2222".
        assertEquals(true, Program.sendForResult("remote_maintenance",
                Map.of("supportRemote", true, "serverIp", "203.0.113.7", "serverPort", 2222)).get("success"));
        assertEquals(List.of("--act", "start", "--ip", "203.0.113.7", "--port", "2222"),
                Program.lastBoxCall("7xcli_set_remote_maintenance"));

        // Stopping sends only --act stop, with no address options.
        assertEquals(true, Program.sendForResult("remote_maintenance", Map.of("supportRemote", false)).get("success"));
        assertEquals(List.of("--act", "stop"), Program.lastBoxCall("7xcli_set_remote_maintenance"));
    }

    @Test
    void modifyConfigSetsTheKey() throws Exception {
        assertEquals(true, Program.sendForResult("modify_config", Map.of("configKey", "ntp", "configValue", "pool.ntp.org")).get("success"));
        assertEquals(List.of("--config-key", "ntp", "--config-value", "pool.ntp.org"), Program.lastBoxCall("7xcli_set_config"));
    }

    @Test
    void upgradeFetchesThePackageAndItsResultReachesThePortal() throws Exception {
        String url = url("/upgrade.bin");
        String md5 = DigestUtils.md5DigestAsHex(FILE);
        // Reports already present are counted so that only a newer one satisfies the wait below.
        int reports = Program.portalReports("/upgrades/results").size();
        // taskId 77 becomes "-i", "77" for the tool, and the user name and password must be u and
        // p for the download to pass the server's check.
        assertEquals(true, Program.sendForResult("upgrade", Map.of("taskId", 77, "downloadUrl", url, "fileMD5", md5,
                "downloadUserName", "u", "downloadPassword", "p")).get("success"));

        // The tool runs 10 s later, on a thread of its own.
        Program.await(() -> Program.boxCalls("7xcli_upgrade").contains(List.of("-d", url, "-m", md5, "-i", "77", "-u", "u", "-p", "p")), 30);
        // The box restarts after an upgrade, and the program sends the result as it starts.
        ReflectionTestUtils.invokeMethod(Program.bean(UpgradeService.class), "collectAndSendUpgradeStatus");
        Program.await(() -> Program.portalReports("/upgrades/results").size() > reports, 30);
        List<Map<String, Object>> results = Program.portalReports("/upgrades/results");
        // The last report is compared; taskId returns as 77.0 after JSON decoding, and result is
        // the string "true", not a boolean.
        assertEquals(Map.of("taskId", 77.0, "result", "true"), results.get(results.size() - 1).get("body"));
        // The result file is expected to disappear once its result has been sent.
        Program.await(() -> !Files.exists(Paths.get("/etc/cannon/upgrade_result.txt")), 10);
    }

    @Test
    void rebootAsksTheBoxLater() throws Exception {
        // Existing reboot calls are counted so the wait below needs a new one.
        int calls = Program.boxCalls("7xcli_reboot").size();
        // reboot goes through Program.send, whose string reply is parsed with Program.json,
        // instead of through sendForResult.
        assertEquals(true, Program.json((String) Program.send("reboot", 1L, 30000)).get("success"));
        Program.await(() -> Program.boxCalls("7xcli_reboot").size() > calls, 30);
    }

    @Test
    void importConfigWritesEveryPartForTheBox() throws Exception {
        // configuration-example.json is read from this class's package on the test classpath.
        Object configuration = new ObjectMapper().readValue(getClass().getResourceAsStream("configuration-example.json"), Map.class);
        assertEquals(true, Program.sendForResult("import_config", configuration).get("success"));
        List<String> call = Program.lastBoxCall("7xcli_import_configuration");
        // The tool receives the written file after -f, and its contents are read back with
        // lastBoxFile.
        assertEquals("-f", call.get(0));
        // The box has two WANs and no mobile one, so the mobile limit is left out.
        assertEquals("""
                vlan 10
                 ip 192.168.10.1 255.255.255.0 true local 192.168.10.100 192.168.10.200 86400 223.5.5.5 8.8.8.8 192.168.10.5 office.example.com null
                  binding 00:1A:2B:3C:4D:5E 192.168.10.50
                vlan 20
                 ip 192.168.20.1 255.255.255.0 true relay null null null null null null null 10.20.0.10
                vlan 30
                 ip 192.168.30.1 255.255.255.0 false
                bond BOND1 802.3ad true LAN3|LAN4
                lan LAN1 access 10
                lan LAN2 nvid1 20|30 10
                lan LAN3 bond
                lan LAN4 bond
                wan WAN1
                 policy 192.168.10.0/24
                wan WAN2
                 policy 192.168.20.0/24
                snat 192.168.20.0/24 0.0.0.0/0 tcp 443 WAN 203.0.113.10
                security-rule 192.168.30.0/24 1024-65535 10.20.0.0/16 22 tcp drop
                url-intercept 192.168.30.0/24 gambling
                dns-resolve nas.office.example.com 192.168.10.20
                route 10.20.0.0 255.255.0.0 192.168.10.254
                bgp 65010 10.255.0.1
                 network 192.168.10.0/24
                 route-map RM-UPSTREAM-IN local-preference 200
                 group UPSTREAM 65020 bgpS3cret
                  neighbor 172.16.0.2 RM-UPSTREAM-IN
                ospf 10.255.0.1 false true
                 network 192.168.20.0/24 0.0.0.0
                 prefix-list PL-OFFICE 10 permit 192.168.0.0/16
                 route-map RM-OSPF-OUT 10 PL-OFFICE metric 100
                span LAN1 10 LAN2 null
                qos-global true 100 50 null 10
                qos-rule 192.168.10.0/24 0.0.0.0/0 tcp 443 50 10
                config timezone Asia/Shanghai
                """, Program.lastBoxFile("7xcli_import_configuration"));

        // Back to plain LANs and no sections, as the other tests expect the box.
        assertEquals(true, Program.sendForResult("import_config", Map.of("lan", List.of(
                Map.of("interface_name", "LAN1", "mode", "access"), Map.of("interface_name", "LAN2", "mode", "access")))).get("success"));
    }

    @Test
    void importConfigFailsWhenTheBoxRefusesOrTheFileCannotBeWritten() throws Exception {
        // LAN9 is passed through and refused by the box, which gives data 1.0.
        Map<String, Object> refused = Program.sendForResult("import_config",
                Map.of("lan", List.of(Map.of("interface_name", "LAN9", "mode", "access"))));
        assertEquals(false, refused.get("success"));
        assertEquals(1.0, refused.get("data"));

        // Counted before the request, so an equal count afterwards shows the tool was never run
        // for this set.
        int calls = Program.boxCalls("7xcli_import_configuration").size();
        // An nvid1 LAN with only a vlan list is expected to fail before the file is written, so
        // this failure never reaches the box.
        Map<String, Object> unwritten = Program.sendForResult("import_config",
                Map.of("lan", List.of(Map.of("interface_name", "LAN2", "mode", "nvid1", "vlan", List.of(20)))));
        assertEquals(false, unwritten.get("success"));
        assertEquals(calls, Program.boxCalls("7xcli_import_configuration").size());
    }

    @Test
    void reloadArpSendsTheBoxTableToThePortal() throws Exception {
        int reports = Program.portalReports("/advanced_settings/arps").size();
        Map<String, Object> reply = Program.sendForResult("reload_arp", 1L);
        assertEquals(true, reply.get("success"));
        Program.await(() -> Program.portalReports("/advanced_settings/arps").size() > reports, 10);
        List<Map<String, Object>> sent = Program.portalReports("/advanced_settings/arps");
        // The reply's infoList lines must equal the portal report rebuilt as "ip mac
        // networkInterface", in the same order, so the report carries every line the reply did.
        List<String> lines = ((List<?>) reply.get("infoList")).stream().map(String::valueOf).collect(Collectors.toList());
        assertEquals(lines, ((List<?>) sent.get(sent.size() - 1).get("body")).stream().map(arp -> (Map<?, ?>) arp)
                .map(arp -> arp.get("ip") + " " + arp.get("mac") + " " + arp.get("networkInterface")).collect(Collectors.toList()));
    }

    @Test
    void guestWifiInitGivesTheContainerThatDestroyTakesOnce() throws Exception {
        Map<String, Object> init = Program.sendForResult("guest_wifi_init", Map.of("authServer", "203.0.113.80"));
        assertEquals(true, init.get("success"));
        assertEquals(List.of("--auth-sever", "203.0.113.80"), Program.lastBoxCall("7xcli_guestwifi_init"));
        // data is a JSON string, parsed here to get the containerId that the destroy calls use.
        String containerId = (String) Program.json((String) init.get("data")).get("containerId");

        assertEquals(true, Program.sendForResult("guest_wifi_destroy", Map.of("containerId", containerId)).get("success"));
        assertEquals(List.of("--cid", containerId), Program.lastBoxCall("7xcli_guestwifi_destroy"));
        // A second destroy of the same containerId fails, so each id is taken once.
        assertEquals(false, Program.sendForResult("guest_wifi_destroy", Map.of("containerId", containerId)).get("success"));
    }

    @Test
    void guestWifiAdvWritesTheFilesThenTellsThePortal() throws Exception {
        Path dir = Paths.get("/data/docker/guest_wifi/wwwroot/tbox");
        // Removed first so the files read afterwards can only have been written by this run.
        FileSystemUtils.deleteRecursively(dir);
        // Only reports after this count are searched by the wait below.
        int reports = Program.portalReports("/sync_value").size();
        // The second resource of the same path cannot be downloaded (401), so the first stays.
        assertEquals(true, Program.sendForResult("set_guest_wifi_adv", List.of(Map.of("jsPath", "tbox/adv.js",
                "jsContent", "show('tbox');", "resourcePath", "tbox/adv.png", "resourceUrl", url("/adv.png")), Map.of("jsPath",
                "tbox/adv2.js", "jsContent", "show('tbox2');", "resourcePath", "tbox/adv.png", "resourceUrl", url("/upgrade.bin")))).get("success"));

        // The work starts within 60 s, at random.
        Program.await(() -> Program.portalReports("/sync_value").stream().skip(reports)
                .anyMatch(r -> Map.of("syncValue", 16384.0).equals(r.get("body"))), 75);
        // Each jsPath gets its own file holding its jsContent.
        assertEquals("show('tbox');", Files.readString(dir.resolve("adv.js")));
        assertEquals("show('tbox2');", Files.readString(dir.resolve("adv2.js")));
        // Both entries name adv.png, but the first download succeeded and the second got a 401, so
        // the file holds FILE.
        assertArrayEquals(FILE, Files.readAllBytes(dir.resolve("adv.png")));
        // Removed again so the next run starts without these files.
        FileSystemUtils.deleteRecursively(dir);
    }
}
