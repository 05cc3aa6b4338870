package com.velraFen.cannon.util;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ReadOrWriteProperties {

    private static final Logger logger = Logger.getLogger(ReadOrWriteProperties.class);

    /**
     * 查找文件的指定属性
     * 
     * @param fileName
     * @param key
     */
    public static String readValue(String fileName, String key) {
        Properties props = readProperties(fileName);

        // Returns null when the key is absent or the file could not be read, since a missing file
        // yields empty Properties.
        return props.getProperty(key);
    }

    /**
     * 读取Properties的全部信息
     * 
     * @param fileName
     */
    public static Properties readProperties(String fileName) {
        InputStream in = null;
        Properties props = new Properties();
        try {
            in = new BufferedInputStream(new FileInputStream(new File(fileName)));
            props.load(in);
            logger.info(fileName + " has been loaded");
        } catch (FileNotFoundException fnfe) {
            logger.error(fileName + " is not found",fnfe);
        } catch (IOException ioe) {
            logger.error(fileName + " can not be read",ioe);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ioe) {
                logger.error(fileName + " can not be closed",ioe);
            }
        }
        return props;
    } 

    /**
     * 写文件属性
     * 
     * @param fileName
     * @param parameterName
     * @param parameterValue
     */
    public static boolean writeProperties(String fileName, String parameterName, String parameterValue) {
        Map<String, String> parameterMap = new Hashtable<String, String>();
        parameterMap.put(parameterName, parameterValue);

        return writeProperties(fileName, parameterMap);
    }

    /**
     * 写文件属性
     * 
     * @param fileName
     * @param parameterMap
     */
    public static boolean writeProperties(String fileName, Map<String, String> parameterMap) {
        Properties prop = new Properties();
        InputStream in = null;
        BufferedWriter bw = null;
        FileDescriptor fd = null;
        boolean result = false;
        try {
            in = new BufferedInputStream(new FileInputStream(new File(fileName)));
            prop.load(in);

            // Opening with append=false truncates the file, so the existing properties must be
            // loaded first.
            fd = new FileOutputStream(new File(fileName), false).getFD();
            bw = new BufferedWriter(new FileWriter(fd));

            // New values overwrite loaded keys of the same name; a null value makes setProperty
            // throw before result is set.
            for (Object parameterName : parameterMap.keySet()) {
                prop.setProperty(parameterName.toString(), parameterMap.get(parameterName));
            }
            int i = 0;
            // Lines are written as raw key=value without Properties escaping, comments are
            // dropped, and key order follows the Hashtable, not the original file.
            for (Object key : prop.keySet()) {

                // Newline goes between entries only, so the file has no trailing newline.
                if (i != 0) {
                    bw.newLine();
                }
                bw.write(key.toString() + "=" + prop.getProperty(key.toString()));
                logger.info("写入文件:" + fileName + " 属性:" + key.toString() + " 值: " + prop.getProperty(key.toString()));
                i++;
            }
            result = true;
        } catch (FileNotFoundException fnfe) {
            logger.error(fileName + " is not found",fnfe);
        } catch (IOException ioe) {
            logger.error(fileName + " can not be operated",ioe);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ioe) {
                logger.error(fileName + " can not be closed",ioe);
            }

            try {
                if (bw != null) {
                    bw.flush();
                    // The descriptor is synced after the flush so the rewritten file reaches the
                    // disk before close.
                    fd.sync();
                    bw.close();
                }
            } catch (IOException ioe) {
                logger.error(fileName + " can not be closed",ioe);
            }
        }
        return result;
    }
}
