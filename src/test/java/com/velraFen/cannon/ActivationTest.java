package com.velraFen.cannon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velraFen.cannon.enums.BoxStatus;
import com.velraFen.cannon.util.ReadOrWriteProperties;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Start, and the activation that every other job stands behind.
 */
class ActivationTest {

    private static final String SETTINGS = "/etc/cannon/activation.properties";

    @Test
    void inactiveBoxIsSilentUntilActivatedWithTheRightAccount() throws Exception {
        Program.inactive();
        assertNull(Program.send("box_status", Program.SERIAL, 3000));

        String token = Program.token("admin", "admin");
        assertEquals(500, Program.http("POST", "/api/services/activation",
                "{\"account\":\"" + Program.ACCOUNT + "\",\"password\":\"wrong\"}", token).statusCode());
        assertEquals("0", ReadOrWriteProperties.readValue(SETTINGS, "box.id"));

        // A private key that cannot be saved stops the activation before the server is asked.
        Path key = Paths.get(System.getProperty("user.home"), ".cannon", "rsa_private.key");
        Files.deleteIfExists(key);
        Files.createDirectories(key);
        try {
            int asked = Program.portalReports("/boxes/activation").size();
            assertEquals(500, Program.http("POST", "/api/services/activation",
                    "{\"account\":\"" + Program.ACCOUNT + "\",\"password\":\"" + Program.PASSWORD + "\"}", token).statusCode());
            assertEquals(asked, Program.portalReports("/boxes/activation").size());
        } finally {
            Files.delete(key);
        }

        Program.active();
        assertEquals("1", ReadOrWriteProperties.readValue(SETTINGS, "box.id"));
        assertFalse(ReadOrWriteProperties.readValue(SETTINGS, "node.password").isEmpty());
        assertEquals("guest", ReadOrWriteProperties.readValue("/etc/cannon/pylon.properties", "backup.rabbit.mq.password"));
        assertNotNull(Program.lastBoxCall("7xcli_set_limit"));
        assertEquals(BoxStatus.ONLINE.getCode(), Program.send("box_status", Program.SERIAL, 30000));
    }
}
