/*
 * Gathers CPU, memory, WAN and network figures from shell commands and either returns them at once
 * as a PerformanceVo or packages them into portal requests. Each collectAndSend method runs one
 * command and skips reporting entirely when that command failed. Otherwise it fills a request
 * stamped with the caller's samplingTime, then waits a random 0 to 59999 ms before sending. The
 * network report reads the box model from globalConfigCache to decide which per-network rows are
 * kept.
 */
package com.velraFen.cannon.service.impl;

import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.enums.BoxModel;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PerformanceIF;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceCPUReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceMemoryReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceNetReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceNetworkReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceSysReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceWANReq;
import com.velraFen.cannon.service.PerformanceService;
import com.velraFen.cannon.shell.GetNetPerformanceCommand;
import com.velraFen.cannon.shell.GetPerformanceCommand;
import com.velraFen.cannon.shell.GetSysPerformanceCommand;
import com.velraFen.cannon.vo.PerformanceCPUVo;
import com.velraFen.cannon.vo.PerformanceMemoryVo;
import com.velraFen.cannon.vo.PerformanceNetworkVo;
import com.velraFen.cannon.vo.PerformanceVo;
import com.velraFen.cannon.vo.PerformanceWANVo;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PerformanceServiceImpl implements PerformanceService {

    @Autowired
    private PerformanceIF performanceIF;

    @Autowired
    private GlobalConfigCache globalConfigCache;

    /**
     * 获取CPU、内存及网络性能
     */
    @Override
    public PerformanceVo getPerformance() {
        // Unlike the reporting methods, this does not check the command's success, so its getters
        // are read and returned whatever the command's outcome.
        GetPerformanceCommand getPerformanceCommand = new GetPerformanceCommand();
        PerformanceVo performanceVo = new PerformanceVo();
        PerformanceCPUVo cpuVo = new PerformanceCPUVo();
        cpuVo.setTotalUsage(getPerformanceCommand.getCpuTotalUsage());
        PerformanceMemoryVo memoryVo = new PerformanceMemoryVo();
        memoryVo.setCapacity(getPerformanceCommand.getMemoryCapacity());
        memoryVo.setUsed(getPerformanceCommand.getMemoryUsed());
        List<PerformanceWANVo> wanVoList = new ArrayList<>();
        for (Map<String, Object> wanMap : getPerformanceCommand.getWanList()) {
            PerformanceWANVo wanVo = new PerformanceWANVo();
            // String.valueOf turns a missing wan name into the text "null"; rx and tx are cast to
            // Long, so a non-Long value throws ClassCastException and a missing one stays null.
            wanVo.setWanName(String.valueOf(wanMap.get("wan")));
            wanVo.setRx((Long) wanMap.get("rx"));
            wanVo.setTx((Long) wanMap.get("tx"));

            wanVoList.add(wanVo);
        }
        PerformanceNetworkVo networkVo = new PerformanceNetworkVo();
        networkVo.setRx(getPerformanceCommand.getNetworkRx());
        networkVo.setTx(getPerformanceCommand.getNetworkTx());

        performanceVo.setCpu(cpuVo);
        performanceVo.setMemory(memoryVo);
        performanceVo.setWans(wanVoList);
        performanceVo.setNetwork(networkVo);

        return performanceVo;
    }

    /**
     * 收集上报系统信息
     *
     * @throws InterruptedException
     */
    @Override
    public void collectAndSendSysPerformanceToPortal(final long samplingTime) throws InterruptedException, InstantiationException, IllegalAccessException, ParseException {
        GetSysPerformanceCommand getSysPerformanceCommand = new GetSysPerformanceCommand();
        if (!getSysPerformanceCommand.isSuccess()) {
            return;
        }

        PerformanceSysReq performanceSysReq = new PerformanceSysReq();
        PerformanceCPUReq cpuReq = new PerformanceCPUReq();
        cpuReq.setTotalUsage(getSysPerformanceCommand.getCpuTotalUsage());
        PerformanceMemoryReq memoryReq = new PerformanceMemoryReq();
        memoryReq.setCapacity(getSysPerformanceCommand.getMemoryCapacity());
        memoryReq.setUsed(getSysPerformanceCommand.getMemoryUsed());

        // samplingTime comes from the caller unchanged, while currentTime is taken now, before the
        // random sleep, so it marks collection rather than sending.
        performanceSysReq.setSamplingTime(samplingTime);
        performanceSysReq.setCpu(cpuReq);
        performanceSysReq.setMemory(memoryReq);
        performanceSysReq.setCurrentTemp(getSysPerformanceCommand.getCurrentTemp());
        performanceSysReq.setCurrentTime(new Timestamp(System.currentTimeMillis()));

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Uptime in milliseconds: the command's start time is parsed as yyyy-MM-dd HH:mm:ss in the
        // default time zone and subtracted from now. For example, a start of 10:00:00 read at
        // 10:05:00 gives 300000. An unparseable value throws ParseException before anything is
        // sent.
        Long workingTime = System.currentTimeMillis() - dateFormat.parse(getSysPerformanceCommand.getWorkingTime()).getTime();
        performanceSysReq.setWorkingTime(workingTime);

        // 随机延迟后再上报
        Thread.sleep(new Random().nextInt(60000));
        // Reached only after the random sleep; if the thread is interrupted while sleeping,
        // InterruptedException propagates and this report is never sent.
        performanceIF.sendSysPerformance(performanceSysReq);
    }

    /**
     * 收集上报网络信息
     *
     * @throws InterruptedException
     */
    @Override
    public void collectAndSendNetPerformanceToPortal(final long samplingTime) throws InterruptedException, InstantiationException, IllegalAccessException {
        GetNetPerformanceCommand getNetPerformanceCommand = new GetNetPerformanceCommand();
        if (!getNetPerformanceCommand.isSuccess()) {
            return;
        }

        PerformanceNetReq performanceNetReq = new PerformanceNetReq();

        List<PerformanceWANReq> wanReqList = new LinkedList<>();
        // Every WAN row is reported regardless of box model; only the network rows are filtered
        // below.
        for (Map<String, Object> wanMap : getNetPerformanceCommand.getWanList()) {
            PerformanceWANReq wanReq = new PerformanceWANReq();
            wanReq.setWanName(String.valueOf(wanMap.get("wan")));
            wanReq.setRx((Long) wanMap.get("rx"));
            wanReq.setTx((Long) wanMap.get("tx"));

            wanReqList.add(wanReq);
        }

        List<PerformanceNetworkReq> networkReqList = new LinkedList<>();
        for (Map<String, Object> networkMap : getNetPerformanceCommand.getNetworkList()) {
            PerformanceNetworkReq networkReq = new PerformanceNetworkReq();
            // The id is set before the filter because the filter reads it back from the request
            // object.
            networkReq.setNetworkId(String.valueOf(networkMap.get("network")));
            // 高级型号只上报汇总数据
            if (BoxModel.ADVANCED.getCode().equals(globalConfigCache.getConfig("box.model")) && !networkReq.getNetworkId().equals("total")) {
                // On the advanced model every row except "total" is dropped; for example, rows
                // net1, net2 and total yield only total. Other models keep all rows. The model is
                // read from globalConfigCache for every row.
                continue;
            }
            networkReq.setRx((Long) networkMap.get("rx"));
            networkReq.setTx((Long) networkMap.get("tx"));

            networkReqList.add(networkReq);
        }
        performanceNetReq.setSamplingTime(samplingTime);
        performanceNetReq.setWans(wanReqList);
        performanceNetReq.setNetworks(networkReqList);

        // 随机延迟后再上报
        Thread.sleep(new Random().nextInt(60000));
        // As with the system report, an interrupt during the sleep stops this send.
        performanceIF.sendNetPerformance(performanceNetReq);
    }

}
