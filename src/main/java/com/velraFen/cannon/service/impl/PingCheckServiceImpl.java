/*
 * Runs ping and traceroute checks as shell commands built from a host and a source. Each result
 * goes back through convertService, with the command's echo data serialized to JSON by the
 * injected Gson as the payload.
 */
package com.velraFen.cannon.service.impl;

import com.google.gson.Gson;
import com.velraFen.cannon.bean.PingCheckBean;
import com.velraFen.cannon.bean.TracerouteCheckBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.service.ConvertService;
import com.velraFen.cannon.service.PingCheckService;
import com.velraFen.cannon.shell.PingCheckCommand;
import com.velraFen.cannon.shell.TracerouteCheckCommand;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PingCheckServiceImpl implements PingCheckService {

    @Autowired
    private ConvertService convertService;

    @Autowired
    private Gson gson;


    /**
     * Ping检查
     */
    @Override
    public CommonResult pingCheck(PingCheckBean pingCheckBean) {
        PingCheckCommand pingCheckCommand = new PingCheckCommand(
                pingCheckBean.getHost(),
                pingCheckBean.getSource()
        );
        // The echo object is serialized before conversion, because arguments are evaluated first,
        // so the JSON is built even when the command fails.
        return convertService.convertCommandResultToCommonResult(
                pingCheckCommand, gson.toJson(pingCheckCommand.getPingEchoVo())
        );
    }

    /**
     * Traceroute检查
     */
    @Override
    public CommonResult tracerouteCheck(TracerouteCheckBean tracerouteCheckBean) {
        TracerouteCheckCommand tracerouteCheckCommand = new TracerouteCheckCommand(
                tracerouteCheckBean.getHost(),
                tracerouteCheckBean.getSource()
        );
        // Traceroute reads its payload through the same getPingEchoVo accessor name that ping
        // uses.
        return convertService.convertCommandResultToCommonResult(
                tracerouteCheckCommand, gson.toJson(tracerouteCheckCommand.getPingEchoVo())
        );
    }
}
