/*
 * Refreshes guest Wi-Fi advertisement files under a fixed web root on a background thread, then
 * raises the matching box sync value through PylonServiceIF. For each bean it downloads the
 * resource to a temporary file, renames any live file to a timestamped backup and moves the
 * download into place, and it writes the JavaScript content with the same backup step.
 * resolveInWwwroot keeps every target path inside the web root. The caller returns at once and
 * sees no errors, because each failure is only logged.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.GuestWifiAdvBean;
import com.velraFen.cannon.enums.BoxSyncValues;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonServiceIF;
import com.velraFen.cannon.portal.rest.pylon.request.BoxSyncValueReq;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.GuestWifiAdvService;
import com.velraFen.cannon.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GuestWifiAdvServiceImpl implements GuestWifiAdvService {
    private Logger logger = Logger.getLogger(this.getClass());
    @Autowired
    private PylonServiceIF pylonServiceIF;
    @Autowired
    private ConvertService convertService;
    @Autowired
    private Gson gson;

    private static final String GUEST_WIFI_DIR_PREFIX="/data/docker/guest_wifi/wwwroot";

    @Override
    public void modifyGuestWifiAdv(List<GuestWifiAdvBean> guestWifiAdvBeans) {
        // The work runs on a new thread, so modifyGuestWifiAdv returns before any file changes and
        // the bean list is read later from that thread.
        new Thread(()->{
            try {
                // Sleeps a random 0 to 59,999 ms; an interrupt is logged and the work goes on.
                Thread.sleep(new Random().nextInt(60000));
            } catch (InterruptedException e) {
                logger.error(e);
            }
            // One fourteen-digit stamp, from year down to second, serves all beans, so every
            // backup and download from this run shares the same suffix.
            String curTime=new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            guestWifiAdvBeans.forEach(guestWifiAdvBean -> {
                // The download step runs only when both the path and the URL are non-empty; the JS
                // step below runs for every bean regardless.
                if(!StringUtil.isNull(guestWifiAdvBean.getResourcePath())&&!StringUtil.isNull(guestWifiAdvBean.getResourceUrl()))
                    try {
                        String fileName=resolveInWwwroot(guestWifiAdvBean.getResourcePath());
                        File dstFile=new File(fileName);
                        URL resourceUrl=new URL(guestWifiAdvBean.getResourceUrl());
                        // Only http and https resources are fetched, so no local file is published.
                        if(!"http".equals(resourceUrl.getProtocol())&&!"https".equals(resourceUrl.getProtocol())){
                            throw new IOException("Unsupported resource URL: "+guestWifiAdvBean.getResourceUrl());
                        }
                        // The resource is downloaded beside the live file first, so a failed
                        // download leaves the live file in place.
                        File downloadFile=new File(fileName+"_"+curTime+".download");
                        FileUtils.copyURLToFile(resourceUrl,downloadFile);
                        // The live file is kept as a backup named with the run's stamp before the
                        // download replaces it.
                        if(dstFile.exists()){
                            FileUtils.moveFile(dstFile,new File(fileName+"_"+curTime));
                        }
                        FileUtils.moveFile(downloadFile,dstFile);
                    } catch (IOException e) {
                        logger.error("guestwifi广告文件下载失败",e);
                    e.printStackTrace();
                }
                try {
                    // A path outside the web root, or an invalid one, throws here and is logged,
                    // which skips only this bean's JS step.
                    String jsName=resolveInWwwroot(guestWifiAdvBean.getJsPath());
                    File dstFile=new File(jsName);
                    if(dstFile.exists()){
                        FileUtils.moveFile(dstFile,new File(jsName+"_"+curTime));
                    }
                    // Written as UTF-8; commons-io creates any missing parent directories.
                    FileUtils.write(new File(jsName),guestWifiAdvBean.getJsContent(),"UTF-8");
                } catch (IOException e) {
                    logger.error("guestwifi广告Js文件写入失败",e);
                    e.printStackTrace();
                }
            });
            try {
                // Runs once after all beans, whether or not their files were written.
                pylonServiceIF.updateBoxSyncValue(new BoxSyncValueReq(BoxSyncValues.BOX_GUEST_WIFI_ADV.getValue()));
            } catch (Exception e) {
                logger.error("guestwifi广告同步值更新失败",e);
            }
        }).start();
    }

    /**
     * Resolves the path against the absolute, normalized web root. "img/a.png" gives
     * .../wwwroot/img/a.png, while "../x" normalizes to a path outside and "" or "." resolves to
     * the root itself, and both are rejected. startsWith compares whole name elements, so a
     * sibling such as wwwroot2 does not pass.
     */
    private static String resolveInWwwroot(String relativePath) throws IOException {
        try {
            Path baseDir = Paths.get(GUEST_WIFI_DIR_PREFIX).toAbsolutePath().normalize();
            Path target = Paths.get(GUEST_WIFI_DIR_PREFIX + File.separator + relativePath).toAbsolutePath().normalize();
            if (!target.startsWith(baseDir) || target.equals(baseDir)) {
                throw new IOException("Path outside " + GUEST_WIFI_DIR_PREFIX + ": " + relativePath);
            }
            return target.toString();
        } catch (InvalidPathException e) {
            throw new IOException("Invalid path: " + relativePath, e);
        }
    }

}
