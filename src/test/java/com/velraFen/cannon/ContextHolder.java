package com.velraFen.cannon;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Picked up by the program's component scan in tests, so a test can reach the running context
 * that ApplicationCannon.main started.
 */
@Component
public class ContextHolder implements ApplicationContextAware {

    static volatile ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }
}
