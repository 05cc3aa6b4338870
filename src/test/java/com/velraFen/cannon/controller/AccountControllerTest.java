package com.velraFen.cannon.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.velraFen.cannon.Program;
import com.velraFen.cannon.util.MD5Util;
import com.velraFen.cannon.util.ReadOrWriteProperties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Sign-in at /oauth/token, the token every /api call needs, and the password change at /api/account.
 */
class AccountControllerTest {

    private static final String SETTINGS = "/etc/cannon/activation.properties";

    @BeforeAll
    static void start() throws Exception {
        Program.active();
    }

    private static void immutable(String flag) throws Exception {
        assertEquals(0, new ProcessBuilder("chattr", flag, SETTINGS).inheritIO().start().waitFor());
    }

    @Test
    void passwordChangeNeedsTheOldPasswordThenSignsInWithTheNewOneAndRestarts() throws Exception {
        assertNull(Program.token("admin", "wrong"));
        assertEquals(401, Program.http("PUT", "/api/account", "{}", null).statusCode());
        assertEquals(401, Program.http("GET", "/api/info/global", null, "not-a-token").statusCode());
        String token = Program.token("admin", "admin");
        String saved = ReadOrWriteProperties.readValue(SETTINGS, "local.password");
        int restarts = Program.boxCalls("7xcli_restart").size();
        try {
            assertEquals("false", Program.http("PUT", "/api/account",
                    "{\"originPassword\":\"wrong\",\"targetPassword\":\"other\"}", token).body());
            assertEquals(saved, ReadOrWriteProperties.readValue(SETTINGS, "local.password"));
            // a settings file that cannot be written keeps the old password, and the answer says so
            immutable("+i");
            try {
                assertEquals("false", Program.http("PUT", "/api/account",
                        "{\"originPassword\":\"admin\",\"targetPassword\":\"other\"}", token).body());
            } finally {
                immutable("-i");
            }
            assertEquals(saved, ReadOrWriteProperties.readValue(SETTINGS, "local.password"));

            // the account changed is the signed-in one, whatever the body names
            assertEquals("true", Program.http("PUT", "/api/account",
                    "{\"userName\":\"nobody\",\"originPassword\":\"admin\",\"targetPassword\":\"other\"}", token).body());
            assertEquals(MD5Util.encrypt("other{admin}"), ReadOrWriteProperties.readValue(SETTINGS, "local.password"));
            assertNotNull(Program.token("admin", "other"));
            assertNull(Program.token("admin", "admin"));
            Program.await(() -> Program.boxCalls("7xcli_restart").size() > restarts, 10);
        } finally {
            ReadOrWriteProperties.writeProperties(SETTINGS, "local.password", saved);
        }
    }
}
