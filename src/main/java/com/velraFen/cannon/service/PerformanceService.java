/*
 * Declares reading current performance as a PerformanceVo, plus system and network reports to the
 * portal that are stamped with a given sampling time.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.vo.PerformanceVo;

import java.text.ParseException;

public interface PerformanceService {

    PerformanceVo getPerformance();

    /**
     * samplingTime is the moment of the sample, in epoch milliseconds.
     */
    void collectAndSendSysPerformanceToPortal(long samplingTime) throws InterruptedException, InstantiationException, IllegalAccessException, ParseException;

    /**
     * Unlike the system report, this one does not list ParseException.
     */
    void collectAndSendNetPerformanceToPortal(long samplingTime) throws InterruptedException, InstantiationException, IllegalAccessException;
}
