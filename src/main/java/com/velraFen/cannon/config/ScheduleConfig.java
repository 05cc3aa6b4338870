package com.velraFen.cannon.config;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;

@Configuration
public class ScheduleConfig implements SchedulingConfigurer, DisposableBean {

    private ScheduledExecutorService scheduler;

    /**
     * Swaps the default single-threaded scheduler for a pool of 32 threads, so one slow scheduled
     * task does not hold up the others.
     */
    @Override
    public void configureTasks(ScheduledTaskRegistrar taskRegistrar) {
        scheduler = Executors.newScheduledThreadPool(32);
        taskRegistrar.setScheduler(scheduler);
    }

    /**
     * The registrar does not shut down a scheduler it was given, so the pool is shut down here when
     * the context closes.
     */
    @Override
    public void destroy() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }
}
