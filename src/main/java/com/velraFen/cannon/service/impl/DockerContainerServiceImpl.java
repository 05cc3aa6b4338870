/*
 * Drives a local Docker engine through the injected docker-java client. The create, remove, start,
 * stop and restart calls each turn the engine's reply into a CommonResult through ConvertService,
 * and a NotFoundException becomes a failed result. Two collection methods list every container,
 * stopped ones included, and after a random delay push either running flags or CPU, memory and
 * network figures to the portal interfaces. Performance figures come from the private
 * StatsCallback, which holds two stats samples per container so CPU use can be computed as a
 * difference. Gson round trips turn the untyped stats maps into typed maps.
 */
package com.velraFen.cannon.service.impl;

import com.github.dockerjava.api.DockerClient;
import com.github.dockerjava.api.command.CreateContainerCmd;
import com.github.dockerjava.api.command.CreateContainerResponse;
import com.github.dockerjava.api.command.InspectContainerResponse;
import com.github.dockerjava.api.exception.NotFoundException;
import com.github.dockerjava.api.model.AccessMode;
import com.github.dockerjava.api.model.Bind;
import com.github.dockerjava.api.model.Container;
import com.github.dockerjava.api.model.PortBinding;
import com.github.dockerjava.api.model.Statistics;
import com.github.dockerjava.api.model.Volume;
import com.github.dockerjava.core.async.ResultCallbackTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velraFen.cannon.bean.BoxDockerContainerBean;
import com.velraFen.cannon.enums.DockerVolumeAccessMode;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PerformanceIF;
import com.velraFen.cannon.portal.rest.pylon.interfaces.PylonServiceIF;
import com.velraFen.cannon.portal.rest.pylon.request.ContainerPerformanceReq;
import com.velraFen.cannon.portal.rest.pylon.request.ContainerStatusReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceCPUReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceMemoryReq;
import com.velraFen.cannon.portal.rest.pylon.request.PerformanceNetworkReq;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.DockerContainerService;
import com.velraFen.cannon.util.StringUtil;
import com.velraFen.cannon.vo.BoxDockerContainerVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DockerContainerServiceImpl implements DockerContainerService {

    private Logger logger = Logger.getLogger(this.getClass());

    @Autowired
    private DockerClient dockerClient;
    @Autowired
    private ConvertService convertService;
    @Autowired
    private PylonServiceIF pylonServiceIF;
    @Autowired
    private PerformanceIF performanceIF;
    /**
     * Used only to serialise the created container's id; the stats parsing below builds fresh Gson
     * instances instead.
     */
    @Autowired
    private Gson gson;

    /**
     * Builds binds and port bindings from the bean, removes an older container running the same
     * image, then creates the new container without starting it. Only NotFoundException is caught;
     * any other engine error reaches the caller.
     */
    @Override
    public CommonResult createDockerContainer(BoxDockerContainerBean containerBean) {
        CommonResult commonResult = null;
        try {
            // 解析 volume 绑定
            List<Bind> binds = new ArrayList<>();
            if (!containerBean.getVolumes().isEmpty()) {
                // Each volume bean maps a host path to a container volume. Only an access mode
                // equal to DockerVolumeAccessMode.RO gives read-only; any other value, null
                // included, gives read-write.
                containerBean.getVolumes().forEach(volumeBean -> binds.add(new Bind(volumeBean.getPath(),
                        new Volume(volumeBean.getVolume()), DockerVolumeAccessMode.RO.equals(volumeBean.getAccessMode()) ? AccessMode.ro : AccessMode.rw)));
            }
            // 解析 port 绑定
            List<PortBinding> portBindings = new ArrayList<>();
            if (!containerBean.getPortBindings().isEmpty()) {
                // Each entry goes through PortBinding.parse, so "8080:80" binds host port 8080 to
                // container port 80. If parse throws on a malformed entry, that exception is not
                // caught here.
                containerBean.getPortBindings().forEach(portBinding -> portBindings.add(PortBinding.parse(portBinding)));
            }
            // 存在使用相同 image 的 container 则删除旧的 container
            List<Container> containerList = dockerClient.listContainersCmd().withShowAll(true).exec();
            // withShowAll(true) includes stopped containers. The loop breaks after the first
            // match, so at most one older container per image is force-removed, together with its
            // anonymous volumes.
            for (Container container : containerList) {
                // Image names are compared by exact string equality, so "nginx" and "nginx:latest"
                // count as different images.
                if (container.getImage().equals(containerBean.getImage())) {
                    dockerClient.removeContainerCmd(container.getId()).withForce(true).withRemoveVolumes(true).exec();
                    break;
                }
            }
            // 创建 container
            CreateContainerCmd createContainerCmd = dockerClient.createContainerCmd(containerBean.getImage());
            createContainerCmd.withCpuShares(containerBean.getCpuShares());
            createContainerCmd.withMemory(containerBean.getMemory());
            createContainerCmd.withName(containerBean.getName());
            // Empty lists are left off the command, so the engine's defaults apply.
            if (!portBindings.isEmpty()) {
                createContainerCmd.withPortBindings(portBindings);
            }
            if (!binds.isEmpty()) {
                createContainerCmd.withBinds(binds);
            }
            CreateContainerResponse container = createContainerCmd.exec();
            // Success needs a response with a non-empty id. The payload is that id wrapped in
            // BoxDockerContainerVo and serialised by the injected Gson.
            commonResult = convertService.convertCommandResultToCommonResult(container != null && !StringUtil.isNull(container.getId()), gson.toJson(new BoxDockerContainerVo(container.getId())));
        } catch (NotFoundException e) {
            commonResult = convertService.convertCommandResultToCommonResult(false, null);
            logger.error(e.getMessage() + "Docker容器:创建失败", e);
        }
        return commonResult;
    }

    /**
     * Force removal stops a running container first and also drops its anonymous volumes. An
     * unknown id raises NotFoundException and gives a failed result.
     */
    @Override
    public CommonResult removeDockerContainer(BoxDockerContainerBean containerBean) {
        CommonResult commonResult = null;
        try {
            dockerClient.removeContainerCmd(containerBean.getContainerId()).withForce(true).withRemoveVolumes(true).exec();
            commonResult = convertService.convertCommandResultToCommonResult(true, null);
        } catch (NotFoundException e) {
            commonResult = convertService.convertCommandResultToCommonResult(false, null);
            logger.error(e.getMessage() + "Docker容器:删除失败", e);
        }
        return commonResult;
    }

    /**
     * A running container is stopped first, so this call also acts as a restart; a stopped one is
     * simply started. An unknown id fails at inspect.
     */
    @Override
    public CommonResult startDockerContainer(BoxDockerContainerBean containerBean) {
        CommonResult commonResult = null;
        try {
            InspectContainerResponse response = dockerClient.inspectContainerCmd(containerBean.getContainerId()).exec();
            if (response != null && response.getState().getRunning()) {
                dockerClient.stopContainerCmd(containerBean.getContainerId()).exec();
            }
            dockerClient.startContainerCmd(containerBean.getContainerId()).exec();
            commonResult = convertService.convertCommandResultToCommonResult(true, null);
        } catch (NotFoundException e) {
            commonResult = convertService.convertCommandResultToCommonResult(false, null);
            logger.error(e.getMessage() + "Docker容器:启动失败", e);
        }
        return commonResult;
    }

    /**
     * Reports success both when the container was running and when it was already stopped; only
     * the running case sends a stop.
     */
    @Override
    public CommonResult stopDockerContainer(BoxDockerContainerBean containerBean) {
        CommonResult commonResult = null;
        try {
            InspectContainerResponse response = dockerClient.inspectContainerCmd(containerBean.getContainerId()).exec();
            if (response != null && response.getState().getRunning()) {
                dockerClient.stopContainerCmd(containerBean.getContainerId()).exec();
            }
            commonResult = convertService.convertCommandResultToCommonResult(true, null);
        } catch (NotFoundException e) {
            commonResult = convertService.convertCommandResultToCommonResult(false, null);
            logger.error(e.getMessage() + "Docker容器:关闭失败", e);
        }
        return commonResult;
    }

    /**
     * The restart is sent only when inspect returns an id. The result is success whenever no
     * NotFoundException occurs, even if nothing was restarted.
     */
    @Override
    public CommonResult restartDockerContainer(BoxDockerContainerBean containerBean) {
        CommonResult commonResult = null;
        try {
            InspectContainerResponse response = dockerClient.inspectContainerCmd(containerBean.getContainerId()).exec();
            if (response != null && !StringUtil.isNull(response.getId())) {
                dockerClient.restartContainerCmd(containerBean.getContainerId()).exec();
            }
            commonResult = convertService.convertCommandResultToCommonResult(true, null);
        } catch (NotFoundException e) {
            commonResult = convertService.convertCommandResultToCommonResult(false, null);
            logger.error(e.getMessage() + "Docker容器:重启失败", e);
        }
        return commonResult;
    }

    /**
     * Any exception ends in the outer catch, so one failing inspect drops the whole report for
     * that run. Nothing is returned to the caller.
     */
    @Override
    public void collectAndSendContainerInfoToPortal() {
        try {
            // 获取 container 列表
            List<Container> containers = dockerClient.listContainersCmd().withShowAll(true).exec();
            List<ContainerStatusReq> containerStatusReqList = new ArrayList<>();
            for (Container container : containers) {
                // 获取 container 状态
                ContainerStatusReq containerStatusReq = new ContainerStatusReq();
                containerStatusReq.setContainerId(container.getId());
                InspectContainerResponse response = dockerClient.inspectContainerCmd(container.getId()).exec();
                if (response != null) {
                    // Status is the engine's running flag; it stays unset when inspect returns
                    // null.
                    containerStatusReq.setStatus(response.getState().getRunning());
                }
                containerStatusReqList.add(containerStatusReq);
            }
            if (!containerStatusReqList.isEmpty()) {
                // 更新 container 状态到 portal
                Thread.sleep(new Random().nextInt(1000 * 45));
                pylonServiceIF.updateContainerInfo(containerStatusReqList);
            }
        } catch (Exception e) {
            logger.error(e.getMessage() + "Docker容器:状态上报失败", e);
        }
    }

    /**
     * Only running containers that delivered two samples are reported. Each container can block
     * for up to 30 seconds while waiting for samples, so a run over many containers can take
     * minutes before the random upload delay.
     */
    @Override
    public void collectAndSendContainerPerformanceToPortal() {
        try {
            // 收集 container 性能信息
            List<Container> containers = dockerClient.listContainersCmd().withShowAll(true).exec();
            List<ContainerPerformanceReq> containerPerformanceReqList = new ArrayList<>();
            for (Container container : containers) {
                // Inspect runs before sampling; its running flag later decides whether the
                // container is reported.
                InspectContainerResponse response = dockerClient.inspectContainerCmd(container.getId()).exec();
                // 收集 container 单项性能数据
                // Two samples are taken, about a second apart, as CPU usage is the change between them.
                CountDownLatch countDownLatch = new CountDownLatch(2);
                // docker-java's exec returns the callback it was given, so statsCallback is the
                // same object the stream thread fills.
                StatsCallback statsCallback = dockerClient.statsCmd(container.getId()).exec(new StatsCallback(countDownLatch));
                try {
                    // The wait lasts up to 30 seconds per container. On timeout the samples stay
                    // null and the container is skipped, and the stream is still closed.
                    countDownLatch.await(30, TimeUnit.SECONDS);
                    statsCallback.close();
                } catch (Exception e) {
                    // An interrupted wait or a failing close is only logged; the container is then
                    // judged on whatever samples arrived.
                    logger.error(e);
                }
                // preStatistics is set only after two non-null samples, so a non-null
                // preStatistics also means statistics is set.
                if (statsCallback != null && statsCallback.getPreStatistics() != null && response != null && response.getState().getRunning()) {
                    ContainerPerformanceReq performanceReq = new ContainerPerformanceReq();
                    performanceReq.setContainerId(container.getId());
                    // 收集网络信息
                    if (!statsCallback.getStatistics().getNetworks().isEmpty()) {
                        // Counters are summed over all interfaces: eth0 with rx 100 and eth1 with
                        // rx 50 gives rx 150. These are the engine's cumulative byte counts, not a
                        // rate.
                        long rx = 0L, tx = 0L;
                        Map<String, Object> networks = statsCallback.getStatistics().getNetworks();
                        for (String key : networks.keySet()) {
                            // Each interface value is an untyped map; serialising it and reparsing
                            // with a TypeToken yields Map<String, Long>.
                            Map<String, Long> network = new Gson().fromJson(new Gson().toJson(networks.get(key)), new TypeToken<Map<String, Long>>() {
                            }.getType());
                            if (!network.isEmpty()) {
                                rx += network.get("rx_bytes");
                                tx += network.get("tx_bytes");
                            }
                        }
                        performanceReq.setNetworks(new PerformanceNetworkReq(rx, tx));
                    }
                    // 收集内存信息
                    if (!statsCallback.getStatistics().getMemoryStats().isEmpty()) {
                        Map<String, Object> memory = statsCallback.getStatistics().getMemoryStats();
                        Map<String, Long> stats = new Gson().fromJson(new Gson().toJson(memory.get("stats")), new TypeToken<Map<String, Long>>() {
                        }.getType());
                        // Page cache is subtracted from usage, so usage 500 with cache 200 reports
                        // 300. A cgroup v2 host has no cache entry and gives the page cache as file.
                        // A missing stats entry throws.
                        performanceReq.setMemory(new PerformanceMemoryReq(Double.valueOf(String.valueOf(memory.get("limit"))).longValue(),
                                Double.valueOf(String.valueOf(memory.get("usage"))).longValue() - stats.getOrDefault("cache", stats.getOrDefault("file", 0L))));
                    }
                    // 收集CPU信息
                    if (!statsCallback.getStatistics().getCpuStats().isEmpty()) {
                        Map<String, Object> cpuStats = statsCallback.getStatistics().getCpuStats();
                        // cpu_usage is reparsed as Map<String, Object>, whose numbers come back as
                        // Double, hence the String and Double conversion below.
                        Map<String, Object> cpuUsage = new Gson().fromJson(new Gson().toJson(cpuStats.get("cpu_usage")), new TypeToken<Map<String, Object>>(){}.getType());
                        long totalUsage = 0;
                        // With an empty cpu_usage map, totalUsage stays 0.
                        if (!cpuUsage.isEmpty()) {
                            totalUsage = Double.valueOf(String.valueOf(cpuUsage.get("total_usage"))).longValue();
                        }
                        long systemCpuUsage = Double.valueOf(String.valueOf(cpuStats.get("system_cpu_usage"))).longValue();
                        // The earlier sample supplies the baseline counters that the differences
                        // below subtract.
                        Map<String, Object> preCpuStats = statsCallback.getPreStatistics().getCpuStats();
                        Map<String, Object> preCpuUsage = new Gson().fromJson(new Gson().toJson(preCpuStats.get("cpu_usage")), new TypeToken<Map<String, Object>>(){}.getType());
                        long preTotalUsage = Double.valueOf(String.valueOf(preCpuUsage.get("total_usage"))).longValue();
                        long preSystemCpuUsage = Double.valueOf(String.valueOf(preCpuStats.get("system_cpu_usage"))).longValue();
                        // This is the container's CPU time over the system's CPU time between the
                        // two samples; for example 2e7 against 2e9 gives 1. Equal system counters
                        // throw ArithmeticException.
                        long resultCpuUsage = (totalUsage - preTotalUsage) * 100 / (systemCpuUsage - preSystemCpuUsage);
                        // Integer division truncates, so (9e6 * 100) / 1e9 = 0.9 percent is
                        // reported as 0.
                        performanceReq.setCpu(new PerformanceCPUReq(resultCpuUsage));
                    }
                    containerPerformanceReqList.add(performanceReq);
                }
            }
            // container 性能数据发送到 portal
            if (!containerPerformanceReqList.isEmpty()) {
                // Waits a random 0 to 59,999 ms before the upload; a failed send is only logged by
                // the outer catch.
                Thread.sleep(new Random().nextInt(1000 * 60));
                performanceIF.sendContainerPerformance(containerPerformanceReqList);
            }
        } catch (Exception e) {
            logger.error(e.getMessage() + "Docker容器:性能数据上报失败", e);
        }
    }

    /**
     * This callback keeps the last two non-null samples until the latch is released. The fields
     * are volatile because onNext runs on the stream thread while the caller reads them.
     */
    private class StatsCallback extends ResultCallbackTemplate<StatsCallback, Statistics> {

        /**
         * The caller creates this latch with a count of 2. Every onNext call counts it down,
         * including calls that carry a null sample.
         */
        private final CountDownLatch countDownLatch;

        /**
         * Set true by the first non-null sample and read only through getStats.
         */
        private Boolean stats = false;

        private volatile Statistics statistics;

        /**
         * Stays null until a second non-null sample arrives, and the caller takes that as the sign
         * that both samples exist.
         */
        private volatile Statistics preStatistics;

        public StatsCallback(CountDownLatch countDownLatch) {
            this.countDownLatch = countDownLatch;
        }

        @Override
        public void onNext(Statistics statistics) {
            // Once the count reaches 0, later samples from the still-open stream are ignored, so
            // the pair the caller reads cannot change between await and close.
            if (statistics != null && countDownLatch.getCount() > 0) {
                stats = true;
                this.preStatistics = this.statistics;
                this.statistics = statistics;
            }
            // countDown at zero has no effect, so extra samples after the second are harmless.
            countDownLatch.countDown();
        }

        public Boolean getStats() {
            return stats;
        }

        public Statistics getStatistics() {
            return statistics;
        }

        public Statistics getPreStatistics() {
            return preStatistics;
        }
    }
}
