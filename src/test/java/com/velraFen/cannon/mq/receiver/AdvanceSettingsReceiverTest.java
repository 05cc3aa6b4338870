/*
 * Sends the portal's advanced-settings commands to broker queues with Program.sendForResult, whose
 * decoded CommonResult map is judged by ok and fails on its success flag. Each accepted command is
 * followed to the argv of its 7xcli tool. Sync commands give the tool a file after -f, read back
 * by synced. Load commands end in a report to the portal, read by loadReport from
 * Program.portalReports. Portal collections are seeded with Program.portalControl before the syncs
 * that read them. Create and remove commands are often sent twice, so the second attempt shows a
 * duplicate or missing entry being refused.
 */
package com.velraFen.cannon.mq.receiver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.velraFen.cannon.Program;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The advanced settings commands from the portal: each goes over the broker, to its 7xcli tool of
 * the box stand-in, and back as a CommonResult; the route loads end at the portal stand-in.
 */
class AdvanceSettingsReceiverTest {

    @BeforeAll
    static void start() throws Exception {
        Program.active();
    }

    /**
     * Returns the result so callers can read its data field, as checks does for ping. The failure
     * message holds the queue and the whole result.
     */
    private static Map<String, Object> ok(String queue, Object body) {
        Map<String, Object> result = Program.sendForResult(queue, body);
        assertEquals(true, result.get("success"), queue + " " + result);
        return result;
    }

    private static void fails(String queue, Object body) {
        Map<String, Object> result = Program.sendForResult(queue, body);
        assertEquals(false, result.get("success"), queue + " " + result);
    }

    private static List<String> argv(String tool) throws Exception {
        return Program.lastBoxCall(tool);
    }

    /** What the last call of a sync tool was given in the file its -f names. */
    private static String synced(String tool) throws Exception {
        // Only the -f form is accepted here. The file's content comes from Program.lastBoxFile and
        // is trimmed, so a trailing newline does not affect equality.
        List<String> argv = argv(tool);
        assertEquals("-f", argv.get(0));
        return Program.lastBoxFile(tool).trim();
    }

    /** Sends a load command and gives the body of the report it made the program send to the portal. */
    private static List<?> loadReport(String queue, String pathEnd) throws Exception {
        // Counted before sending, so the size check proves this command produced a new report. The
        // newest report's body is then cast to a list.
        int before = Program.portalReports(pathEnd).size();
        // The command body sent here is 1L.
        ok(queue, 1L);
        List<Map<String, Object>> reports = Program.portalReports(pathEnd);
        assertTrue(reports.size() > before, pathEnd);
        return (List<?>) reports.get(reports.size() - 1).get("body");
    }

    @Test
    void routesAndPortForwarding() throws Exception {
        Map<String, Object> route = Map.of("ip", "10.77.1.0", "netmask", "255.255.255.0", "nextHop", "192.168.77.1");
        ok("create_route", route);
        assertEquals(Arrays.asList("-i", "10.77.1.0", "-n", "255.255.255.0", "-h", "192.168.77.1"), argv("7xcli_add_route"));
        // The identical route is sent again, and the box refuses a duplicate.
        fails("create_route", route);
        ok("remove_route", route);
        assertEquals(Arrays.asList("-i", "10.77.1.0", "-n", "255.255.255.0", "-h", "192.168.77.1"), argv("7xcli_remove_route"));
        fails("remove_route", route);

        // Here externalPort is a string. The tool receives -o before -e, an order unlike the HTTP
        // single-port tool's.
        Map<String, Object> forwarding = Map.of("protocol", "tcp", "externalIp", "203.0.113.7", "externalPort", "8080",
                "internalIp", "192.168.1.20", "internalPort", "80");
        ok("create_port_forwarding", forwarding);
        assertEquals(Arrays.asList("-p", "tcp", "-o", "203.0.113.7", "-e", "8080", "-t", "192.168.1.20", "-i", "80"),
                argv("7xcli_add_port_forwarding"));
        fails("create_port_forwarding", forwarding);
        ok("remove_port_forwarding", forwarding);
        // Removal keeps protocol, external address and external port, and drops the internal pair.
        assertEquals(Arrays.asList("-p", "tcp", "-o", "203.0.113.7", "-e", "8080"), argv("7xcli_remove_port_forwarding"));
        fails("remove_port_forwarding", forwarding);

        ok("sync_port_forwarding", List.of(forwarding));
        assertTrue(synced("7xcli_sync_port_forwarding").contains("\"internalIp\":\"192.168.1.20\""));
        // An entry holding only a protocol makes the whole sync fail.
        fails("sync_port_forwarding", List.of(Map.of("protocol", "tcp")));
    }

    @Test
    void nat() throws Exception {
        Map<String, Object> snat = Map.of("originalSrcCidr", "192.168.1.0/24", "dstCidr", "0.0.0.0/0", "protocol", "all",
                "dstPort", "0", "ifType", "WAN1", "targetSrcIp", "203.0.113.9");
        ok("sync_snat", List.of(snat));
        assertTrue(synced("7xcli_sync_snat").contains("\"targetSrcIp\":\"203.0.113.9\""));
        // An entry with only a source CIDR makes the snat sync fail.
        fails("sync_snat", List.of(Map.of("originalSrcCidr", "192.168.1.0/24")));

        // The collection syncs receive only Program.SERIAL, so their items must already be seeded
        // on the portal. Each item becomes one "id value" line in the tool's file.
        Program.portalControl("PUT", "/_stub/collections/snat-domain",
                "[{\"id\":7,\"snatDomainCollectionItemList\":[{\"domain\":\"a.example\"},{\"domain\":\"b.example\"}]}]");
        Program.portalControl("PUT", "/_stub/collections/snat-cidr",
                "[{\"id\":8,\"snatCidrCollectionItemList\":[{\"cidr\":\"198.51.100.0/24\"}]}]");
        ok("sync_snat_domain_collections", Program.SERIAL);
        // Collection 7 has two domains, so the file holds two lines, both prefixed with 7.
        assertEquals("7 a.example\n7 b.example", synced("7xcli_sync_snat_domain_collections"));
        ok("sync_snat_cidr_collections", Program.SERIAL);
        assertEquals("8 198.51.100.0/24", synced("7xcli_sync_snat_cidr_collections"));

        Program.portalControl("PUT", "/_stub/collections/snat-domain", "[{\"id\":9,\"snatDomainCollectionItemList\":[{\"domain\":\"c.example\"}]}]");
        ok("sync_advanced_snat_domain", List.of(Map.of("originalSrcCidr", "192.168.1.0/24", "dstDomainsId", 9,
                "ifType", "WAN1", "targetSrcIp", "")));
        assertEquals("9 c.example", synced("7xcli_sync_snat_domain_collections"));
        assertTrue(synced("7xcli_sync_advanced_snat_domain").contains("\"dstDomainsId\":9"));

        Program.portalControl("PUT", "/_stub/collections/snat-cidr", "[{\"id\":10,\"snatCidrCollectionItemList\":[{\"cidr\":\"10.9.0.0/16\"}]}]");
        ok("sync_advanced_snat_cidr", List.of(Map.of("originalSrcCidr", "192.168.1.0/24", "dstCidrsId", 10,
                "protocol", "tcp", "dstPort", "443", "ifType", "WAN2", "targetSrcIp", "")));
        assertEquals("10 10.9.0.0/16", synced("7xcli_sync_snat_cidr_collections"));
        assertTrue(synced("7xcli_sync_advanced_snat_cidr").contains("\"dstCidrsId\":10"));

        // a collection line the box refuses stops the advanced sync before its own command
        Program.portalControl("PUT", "/_stub/collections/snat-cidr", "[{\"id\":11,\"snatCidrCollectionItemList\":[{\"cidr\":\"bad cidr\"}]}]");
        // Taken right before the failing command, so an unchanged count means the advanced tool
        // was never called.
        int before = Program.boxCalls("7xcli_sync_advanced_snat_cidr").size();
        fails("sync_advanced_snat_cidr", List.of(Map.of("originalSrcCidr", "192.168.1.0/24", "dstCidrsId", 11,
                "protocol", "tcp", "dstPort", "443", "ifType", "WAN2", "targetSrcIp", "")));
        assertEquals(before, Program.boxCalls("7xcli_sync_advanced_snat_cidr").size());
    }

    @Test
    void ospf() throws Exception {
        // The redistribute flags travel as strings and reach the tool unchanged.
        ok("update_ospf", Map.of("routerId", "1.1.1.1", "redistributeBgp", "false", "redistributeStatic", "false"));
        assertEquals(Arrays.asList("--router-id", "1.1.1.1", "--redistribute-bgp", "false", "--redistribute-static", "false"),
                argv("7xcli_set_ospf"));
        // "maybe" is not accepted as a flag value, so the update fails.
        fails("update_ospf", Map.of("routerId", "1.1.1.1", "redistributeBgp", "maybe", "redistributeStatic", "false"));

        Map<String, Object> area = Map.of("cidr", "10.66.0.0/16", "area", "0.0.0.0");
        ok("create_ospf_area", area);
        // The area command is served by the 7xcli_add_ospf_network tool.
        assertEquals(Arrays.asList("--cidr", "10.66.0.0/16", "--area", "0.0.0.0"), argv("7xcli_add_ospf_network"));
        fails("create_ospf_area", area);

        assertTrue(loadReport("load_ospf_route", "/user/boxes/1/advanced_settings/ospf/routes")
                .contains(Map.of("ip", "10.66.0.0", "netmask", "255.255.0.0", "nextHop", "0.0.0.0")));

        // The area is removed only after the load, which needs it present.
        ok("remove_ospf_area", area);
        assertEquals(Arrays.asList("--cidr", "10.66.0.0/16", "--area", "0.0.0.0"), argv("7xcli_remove_ospf_network"));
        fails("remove_ospf_area", area);

        // seq is an integer in the body, but it reaches the tool as the string "5".
        Map<String, Object> prefixList = Map.of("name", "pl1", "seq", 5, "action", "permit", "cidr", "10.66.0.0/16");
        ok("create_ospf_prefixlist", prefixList);
        assertEquals(Arrays.asList("--name", "pl1", "--seq", "5", "--action", "permit", "--cidr", "10.66.0.0/16"),
                argv("7xcli_add_ospf_prefix_list"));
        ok("remove_ospf_prefixlist", prefixList);
        // Removal passes the same four fields as the add, so both argv lists must be equal.
        assertEquals(argv("7xcli_add_ospf_prefix_list"), argv("7xcli_remove_ospf_prefix_list"));
        fails("remove_ospf_prefixlist", prefixList);

        Map<String, Object> routeMap = Map.of("name", "rm1", "seq", 10, "prefixListName", "pl1", "action", "permit",
                "actionValue", "metric 20");
        ok("create_ospf_routeMap", routeMap);
        assertEquals(Arrays.asList("--name", "rm1", "--seq", "10", "--prefix-list", "pl1", "--action", "permit",
                "--action-value", "metric 20"), argv("7xcli_add_ospf_route_map"));
        ok("remove_ospf_routeMap", routeMap);
        // As with the prefix list, the route-map remove tool gets the full add argv.
        assertEquals(argv("7xcli_add_ospf_route_map"), argv("7xcli_remove_ospf_route_map"));
        fails("remove_ospf_routeMap", routeMap);
    }

    @Test
    void bgp() throws Exception {
        ok("update_bgp", Map.of("localAs", 65001, "routerId", "2.2.2.2"));
        assertEquals(Arrays.asList("--local-as", "65001", "--router-id", "2.2.2.2"), argv("7xcli_set_bgp"));
        // Without localAs, the update is refused.
        fails("update_bgp", Map.of("routerId", "2.2.2.2"));

        Map<String, Object> group = Map.of("groupName", "peers", "remoteAs", 65002, "key", "k1");
        ok("create_bgp_group", group);
        assertEquals(Arrays.asList("--name", "peers", "--remote-as", "65002", "--key", "k1"), argv("7xcli_add_bgp_group"));
        fails("create_bgp_group", group);

        // One tool, 7xcli_set_bgp_route_map, serves both create and modify.
        Map<String, Object> routeMap = Map.of("name", "rmb", "action", "set", "actionValue", "local-preference 200");
        ok("create_bgp_routeMap", routeMap);
        assertEquals(Arrays.asList("--name", "rmb", "--action", "set", "--action-value", "local-preference 200"),
                argv("7xcli_set_bgp_route_map"));
        ok("modify_bgp_routeMap", Map.of("name", "rmb", "action", "set", "actionValue", "metric 5"));
        // Index 5 is the value after --action-value, since indexes 0 to 4 hold --name, rmb,
        // --action, set, --action-value.
        assertEquals("metric 5", argv("7xcli_set_bgp_route_map").get(5));

        Map<String, Object> neighbor = Map.of("boxBgpGroupName", "peers", "neighborIp", "192.0.2.1", "routeMapName", "rmb");
        ok("create_bgp_neighbor", neighbor);
        assertEquals(Arrays.asList("--name", "peers", "--neighbor", "192.0.2.1", "--route-map", "rmb"),
                argv("7xcli_add_bgp_group_neighbor"));
        fails("create_bgp_neighbor", neighbor);
        ok("remove_bgp_neighbor", neighbor);
        assertEquals(Arrays.asList("--name", "peers", "--neighbor", "192.0.2.1"), argv("7xcli_remove_bgp_group_neighbor"));
        fails("remove_bgp_neighbor", neighbor);

        ok("remove_bgp_routeMap", routeMap);
        // The route-map and group removals pass only the name.
        assertEquals(Arrays.asList("--name", "rmb"), argv("7xcli_remove_bgp_route_map"));
        fails("remove_bgp_routeMap", routeMap);
        ok("remove_bgp_group", group);
        assertEquals(Arrays.asList("--name", "peers"), argv("7xcli_remove_bgp_group"));
        fails("remove_bgp_group", group);

        // The two CIDRs are joined with | into a single --cidr value.
        ok("execute_bgp_cidr", List.of("10.88.0.0/16", "10.89.1.0/24"));
        assertEquals(Arrays.asList("--cidr", "10.88.0.0/16|10.89.1.0/24"), argv("7xcli_sync_bgp_cidr"));
        // One malformed entry is enough to fail the command.
        fails("execute_bgp_cidr", List.of("not-a-cidr"));

        List<?> routes = loadReport("load_bgp_route", "/user/boxes/1/advanced_settings/BGP/routes");
        assertTrue(routes.contains(Map.of("ip", "10.88.0.0", "netmask", "255.255.0.0", "nextHop", "0.0.0.0")), routes.toString());
        assertTrue(routes.contains(Map.of("ip", "10.89.1.0", "netmask", "255.255.255.0", "nextHop", "0.0.0.0")), routes.toString());
    }

    @Test
    void checks() throws Exception {
        Map<String, Object> ping = ok("ping", Map.of("host", "127.0.0.1"));
        assertEquals(Arrays.asList("-h", "127.0.0.1"), argv("7xcli_ping"));
        // For ping, data is itself a JSON string. It is parsed with Program.json, and echoList is
        // turned back into text with Gson so contains can search it.
        String echo = new Gson().toJson(Program.json((String) ping.get("data")).get("echoList"));
        assertTrue(echo.contains("127.0.0.1"), echo);

        Map<String, Object> traceroute = ok("traceroute", Map.of("host", "127.0.0.1", "source", "lo"));
        assertEquals(Arrays.asList("-h", "127.0.0.1", "-i", "lo"), argv("7xcli_traceroute"));
        // The traceroute data is checked as the raw string.
        assertTrue(((String) traceroute.get("data")).contains("127.0.0.1"), (String) traceroute.get("data"));

        // An unknown source interface makes ping fail, and a host starting with a dash makes
        // traceroute fail.
        fails("ping", Map.of("host", "127.0.0.1", "source", "nosuchif0"));
        fails("traceroute", Map.of("host", "-bad"));
    }

    @Test
    void rules() throws Exception {
        // The ACL queue is served by the tool 7xcli_sync_security_rule, whose file must carry the
        // rule's dstPort.
        ok("sync_acl", List.of(Map.of("srcCidr", "192.168.1.0/24", "srcPort", "any", "dstCidr", "0.0.0.0/0",
                "dstPort", "22", "protocol", "tcp", "action", "drop")));
        assertTrue(synced("7xcli_sync_security_rule").contains("\"dstPort\":\"22\""));

        ok("sync_url_intercept", List.of(Map.of("srcCidr", "192.168.1.0/24", "urlKeyword", "games")));
        assertTrue(synced("7xcli_sync_url_intercept").contains("\"urlKeyword\":\"games\""));

        Map<String, Object> dns = Map.of("domain", "nas.lan", "ip", "192.168.1.5");
        ok("create_dns_resolve", dns);
        assertEquals(Arrays.asList("--domain", "nas.lan", "--ip", "192.168.1.5"), argv("7xcli_add_dns_resolve"));
        fails("create_dns_resolve", dns);
        ok("remove_dns_resolve", dns);
        // DNS removal passes only the domain.
        assertEquals(Arrays.asList("--domain", "nas.lan"), argv("7xcli_remove_dns_resolve"));
        fails("remove_dns_resolve", dns);
    }
}
