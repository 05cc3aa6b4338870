/*
 * Changes the local password, stored as a hash in a properties file, and schedules a restart after
 * a successful write. The old password is checked by hashing it the same way as the stored value,
 * and only then is the new hash written.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.bean.SecurityUserBean;
import com.velraFen.cannon.service.SecurityUserService;
import com.velraFen.cannon.shell.RestartCommand;
import com.velraFen.cannon.util.MD5Util;
import com.velraFen.cannon.util.ReadOrWriteProperties;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class SecurityUserServiceImpl implements SecurityUserService {
    /**
     * The check and the write both use this one file and key, so the stored value is the only copy
     * of the password.
     */
    private final String fileName = "/etc/cannon/activation.properties";
    private final String keyName = "local.password";

    private Logger logger = Logger.getLogger(SecurityUserServiceImpl.class);

    @Override
    public boolean modifyPassword(SecurityUserBean userBean) {
        String passwd = ReadOrWriteProperties.readValue(fileName, keyName);
        // The hash input is the password followed by the user name in braces, so password abc for
        // user admin hashes "abc{admin}". If the stored value is null, equals returns false and
        // the method returns false.
        String origin = MD5Util.encrypt(String.format("%s{%s}", userBean.getOriginPassword(), userBean.getUserName()));
        if (origin.equals(passwd)) {
            // 更新用户密码
            String targetPassword = MD5Util.encrypt(String.format("%s{%s}", userBean.getTargetPassword(), userBean.getUserName()));
            boolean isOk = ReadOrWriteProperties.writeProperties(fileName, keyName, targetPassword);
            if (isOk) {
                // The restart runs on a separate thread after a three-second pause, so the method
                // returns isOk before it happens; if the sleep is interrupted, that is logged and
                // RestartCommand is still constructed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            logger.error(e);
                        }
                        new RestartCommand();
                    }
                }).start();
            }
            return isOk;
        } else {
            return false;
        }
    }
}
