package com.velraFen.cannon.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velraFen.cannon.Program;
import com.velraFen.cannon.task.CollectAndSendContainerInfoTask;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The Docker container queues against the engine's stand-in, and the container reports.
 */
class DockerContainerServiceTest {

    /**
     * 64 MiB, which is 67108864 bytes; both the created HostConfig.Memory and the reported memory
     * capacity must equal it.
     */
    private static final long MEMORY = 64L * 1024 * 1024;

    @BeforeAll
    static void start() throws Exception {
        Program.active();
    }

    /** The engine's inspect answer for a container, or null when the engine does not know it. */
    private static Map<String, Object> engine(String id) throws Exception {
        // GET /containers/{id}/json is the engine's inspect call, and a 404 means the container is
        // unknown.
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:2375/containers/" + id + "/json")).build(), HttpResponse.BodyHandlers.ofString());
        return response.statusCode() == 404 ? null : Program.json(response.body());
    }

    private static boolean running(String id) throws Exception {
        // Only for containers the engine knows; for an unknown one, engine returns null and this
        // line throws NullPointerException.
        return (Boolean) ((Map<String, Object>) engine(id).get("State")).get("Running");
    }

    private static Map<String, Object> container(String queue, String containerId) {
        return Program.sendForResult(queue, Collections.singletonMap("containerId", containerId));
    }

    private static String create(String name, String image, int cpuShares) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        body.put("image", image);
        body.put("cpuShares", cpuShares);
        body.put("memory", MEMORY);
        // "18939:80" binds host port 18939 to container port 80, which the engine shows under
        // "80/tcp".
        body.put("portBindings", Collections.singletonList("18939:80"));
        // accessMode RO becomes the ":ro" suffix of the bind, so the bind appears as
        // /srv/tlink:/data:ro.
        body.put("volumes", Collections.singletonList(Map.of("path", "/srv/tlink", "volume", "/data", "accessMode", "RO")));
        Map<String, Object> result = Program.sendForResult("create_docker_container", body);
        assertEquals(true, result.get("success"), String.valueOf(result));
        return (String) Program.json((String) result.get("data")).get("containerId");
    }

    @Test
    void containerQueuesDriveTheEngine() throws Exception {
        String id = create("tlink-web", "tlink/web:1", 512);
        Map<String, Object> created = engine(id);
        assertEquals("/tlink-web", created.get("Name"));
        Map<String, Object> hostConfig = (Map<String, Object>) created.get("HostConfig");
        // JSON numbers decode as doubles, hence 512.0.
        assertEquals(512.0, hostConfig.get("CpuShares"));
        assertEquals((double) MEMORY, hostConfig.get("Memory"));
        assertEquals(List.of("/srv/tlink:/data:ro"), hostConfig.get("Binds"));
        assertEquals("18939", ((List<Map<String, Object>>) ((Map<String, Object>) hostConfig.get("PortBindings")).get("80/tcp")).get(0).get("HostPort"));
        // Creating a container does not start it.
        assertFalse(running(id));

        assertEquals(true, container("start_docker_container", id).get("success"));
        assertTrue(running(id));
        assertEquals(true, container("stop_docker_container", id).get("success"));
        assertFalse(running(id));
        assertEquals(true, container("restart_docker_container", id).get("success"));
        assertTrue(running(id));

        // a container of the same image is replaced
        String second = create("tlink-web2", "tlink/web:1", 512);
        assertNull(engine(id));
        assertEquals(true, container("remove_docker_container", second).get("success"));
        assertNull(engine(second));
    }

    @Test
    void anUnknownContainerGivesAFailedResult() {
        for (String queue : new String[]{"start_docker_container", "stop_docker_container", "restart_docker_container",
                "remove_docker_container"}) {
            // Each of the four queues must fail for an id the engine does not have.
            assertEquals(false, container(queue, "tlink-no-such-container").get("success"), queue);
        }
    }

    @Test
    void statusAndPerformanceOfTheContainersGoToThePortal() throws Exception {
        // The engine's stand-in runs a container of 51200 shares at one full CPU of this machine.
        String up = create("tlink-up", "tlink/up:1", 51200);
        assertEquals(true, container("start_docker_container", up).get("success"));
        String down = create("tlink-down", "tlink/down:1", 512);
        int statusBefore = Program.portalReports("/user/boxes/1/containers/status").size();
        int performanceBefore = Program.portalReports("/user/boxes/1/performances/containers").size();

        // as the scheduler calls them; each waits a random time before it sends
        CollectAndSendContainerInfoTask task = Program.bean(CollectAndSendContainerInfoTask.class);
        // The status collector runs on a second thread while the performance collector runs here,
        // so their random waits overlap; join makes sure both reports exist before checking.
        Thread status = new Thread(task::collectAndSendContainerStatusToPortal);
        status.start();
        task.collectAndSendContainerPerformanceToPortal();
        status.join();

        List<Map<String, Object>> statusReports = Program.portalReports("/user/boxes/1/containers/status");
        assertTrue(statusReports.size() > statusBefore);
        // Maps containerId to status, which is true for the started container and false for the
        // one never started; duplicate ids would make toMap throw IllegalStateException.
        Map<Object, Object> statuses = ((List<Map<String, Object>>) statusReports.get(statusReports.size() - 1).get("body")).stream()
                .collect(Collectors.toMap(c -> c.get("containerId"), c -> c.get("status")));
        assertEquals(true, statuses.get(up));
        assertEquals(false, statuses.get(down));

        List<Map<String, Object>> performanceReports = Program.portalReports("/user/boxes/1/performances/containers");
        assertTrue(performanceReports.size() > performanceBefore);
        Map<Object, Map<String, Object>> performances = ((List<Map<String, Object>>) performanceReports.get(performanceReports.size() - 1).get("body"))
                .stream().collect(Collectors.toMap(c -> c.get("containerId"), c -> c));
        assertFalse(performances.containsKey(down), "a stopped container has no performance");
        Map<String, Object> memory = (Map<String, Object>) performances.get(up).get("memory");
        assertEquals((double) MEMORY, memory.get("capacity"));
        // Used memory must lie strictly between zero and the limit.
        assertTrue((Double) memory.get("used") > 0 && (Double) memory.get("used") < MEMORY, String.valueOf(memory));
        assertTrue(((Map<String, Object>) performances.get(up).get("networks")).get("rx") instanceof Double);
        double cpus = Runtime.getRuntime().availableProcessors();
        // One full CPU spread over all processors is expected, within half of that. On 8
        // processors this is 12.5 with a tolerance of 6.25, so anything from 6.25 to 18.75 passes.
        assertEquals(100 / cpus, (Double) ((Map<String, Object>) performances.get(up).get("cpu")).get("totalUsage"), 50 / cpus);

        // The results are ignored because this is only cleanup.
        container("remove_docker_container", up);
        container("remove_docker_container", down);
    }
}
