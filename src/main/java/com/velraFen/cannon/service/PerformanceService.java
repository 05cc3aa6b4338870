package com.velraFen.cannon.service;

import com.velraFen.cannon.vo.PerformanceVo;

import java.text.ParseException;

public interface PerformanceService {

    PerformanceVo getPerformance();

    /**
     * The time span is named period here, but the net variant calls its span interval.
     */
    void collectAndSendSysPerformanceToPortal(long period) throws InterruptedException, InstantiationException, IllegalAccessException, ParseException;

    /**
     * Unlike the system variant, this one does not declare ParseException.
     */
    void collectAndSendNetPerformanceToPortal(long interval) throws InterruptedException, InstantiationException, IllegalAccessException;
}
