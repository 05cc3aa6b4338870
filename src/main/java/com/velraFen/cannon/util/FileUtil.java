package com.velraFen.cannon.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Line files that the box's commands read and write, in UTF-8. Errors are logged, not thrown.
 */
public class FileUtil {

    private static final Logger logger = Logger.getLogger(FileUtil.class);

    /**
     * Gives an empty list when the file is missing or cannot be read.
     */
    public static List<String> readLines(String fileName) {
        try {
            return FileUtils.readLines(new File(fileName), StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.error(fileName + " can not be read", e);
            return new LinkedList<>();
        }
    }

    public static boolean writeLines(String fileName, List<String> lines, boolean append) {
        try {
            FileUtils.writeLines(new File(fileName), StandardCharsets.UTF_8.name(), lines, append);
            return true;
        } catch (IOException e) {
            logger.error(fileName + " can not be written", e);
            return false;
        }
    }
}
