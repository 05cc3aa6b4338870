/*
 * Declares box-wide operations: reboot and reset, activation, reading the global configuration as
 * a string-keyed map, and ping and traceroute checks that both answer with a PingEchoVo. It also
 * covers pushes of box data to the portal, and config import and modification that report through
 * CommonResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.ActivationBean;
import com.velraFen.cannon.bean.BoxConfigBean;
import com.velraFen.cannon.bean.PingCheckBean;
import com.velraFen.cannon.bean.TracerouteCheckBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.model.configuration.Configuration;
import com.velraFen.cannon.vo.GlobalInfoVo;
import com.velraFen.cannon.vo.PingEchoVo;

import java.util.Map;

public interface ServiceService {
    public void reboot();

    public void reset();

    /**
     * Callers must catch or rethrow the checked InstantiationException and IllegalAccessException.
     */
    public void activate(ActivationBean activationBean)
            throws InstantiationException, IllegalAccessException;

    Map<String, Object> getGlobalConfig();

    void collectAndSendBoxInfoToPortal(GlobalInfoVo globalInformationVo);

    PingEchoVo pingCheck(PingCheckBean pingCheckBean);

    PingEchoVo tracerouteCheck(TracerouteCheckBean tracerouteCheckBean);

    void collectAndSendBoxEntryIPToPortal() throws IllegalAccessException, InstantiationException;

    void collectAndSendPylonHeartBeat() throws IllegalAccessException, InstantiationException;

    CommonResult importConfig(Configuration configuration);

    CommonResult modifyConfig(BoxConfigBean boxConfigBean);
}
