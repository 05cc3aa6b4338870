package com.velraFen.cannon.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
        OutputStream out = null;
        FileDescriptor fd = null;
        boolean result = false;
        try {
            in = new BufferedInputStream(new FileInputStream(new File(fileName)));
            prop.load(in);

            // New values overwrite loaded keys of the same name; a null value makes setProperty
            // throw before the file is opened, so the file is left as it was.
            for (Object parameterName : parameterMap.keySet()) {
                prop.setProperty(parameterName.toString(), parameterMap.get(parameterName));
            }

            // Opening with append=false truncates the file, so the existing properties must be
            // loaded first.
            FileOutputStream fileOut = new FileOutputStream(new File(fileName), false);
            fd = fileOut.getFD();
            out = new BufferedOutputStream(fileOut);

            for (Object key : prop.keySet()) {
                logger.info("写入文件:" + fileName + " 属性:" + key.toString() + " 值: " + prop.getProperty(key.toString()));
            }
            // store escapes keys and values and writes ISO-8859-1, the form that load reads back;
            // the file's own comments are dropped, and key order follows the Hashtable.
            prop.store(out, null);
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
                if (out != null) {
                    out.flush();
                    // The descriptor is synced after the flush so the rewritten file reaches the
                    // disk before close.
                    fd.sync();
                    out.close();
                }
            } catch (IOException ioe) {
                // The file did not reach the disk whole, so the write has failed.
                result = false;
                logger.error(fileName + " can not be closed",ioe);
            }
        }
        return result;
    }
}
