/*
 * Declares log and NAT status queries, two filtered by a start Date and two by a string, each
 * returning CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.model.CommonResult;

import java.util.Date;

public interface SysLogService {
    CommonResult listPppoeLog(Date startTime);

    CommonResult listDhcpLog(String logLine);

    CommonResult listNetworkInterfaceLog(Date startTime);

    CommonResult listNATStatus(String originalSrcIP);
}
