/*
 * Declares ping and traceroute checks, each driven by its own bean and answering with a
 * CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.PingCheckBean;
import com.velraFen.cannon.bean.TracerouteCheckBean;
import com.velraFen.cannon.model.CommonResult;

public interface PingCheckService {

    CommonResult pingCheck(PingCheckBean pingCheckBean);

    CommonResult tracerouteCheck(TracerouteCheckBean tracerouteCheckBean);
}
