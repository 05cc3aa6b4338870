/*
 * Checks that writing new keys into an existing properties file keeps the earlier entry's escapes
 * intact and stores the new values so they read back unchanged.
 */
package com.velraFen.cannon.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadOrWritePropertiesTest {

    @Test
    void aRewriteKeepsBackslashesAndNonLatinText(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("activation.properties");
        Files.writeString(file, "box.location=C:\\\\boxes\\\\\\u4e0a\\u6d77\n");
        // Two new keys in one call; the method reports success with true.
        assertTrue(ReadOrWriteProperties.writeProperties(file.toString(), Map.of("box.note", "D:\\new\\中文", "box.id", "1")));
        assertEquals("C:\\boxes\\上海", ReadOrWriteProperties.readValue(file.toString(), "box.location"));
        assertEquals("D:\\new\\中文", ReadOrWriteProperties.readValue(file.toString(), "box.note"));
        assertEquals("1", ReadOrWriteProperties.readValue(file.toString(), "box.id"));
    }
}
