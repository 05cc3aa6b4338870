/*
 * Groups device-level operations under /api/services: reboot, reset, activation, ping and
 * traceroute checks, a configuration dump and a status read. Each handler delegates to
 * ServiceService, or to PerformanceService for status. Each returns either the generic {"success":
 * true} body or the service's result. Only activation and the two diagnostics validate input
 * first, through BaseController.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.ActivationBean;
import com.velraFen.cannon.bean.PingCheckBean;
import com.velraFen.cannon.bean.TracerouteCheckBean;
import com.velraFen.cannon.service.PerformanceService;
import com.velraFen.cannon.service.ServiceService;
import com.velraFen.cannon.vo.PingEchoVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/services")
public class ServiceController extends BaseController {

    @Autowired
    private ServiceService serviceService;
    @Autowired
    private PerformanceService performanceService;

    @RequestMapping(value = "/reboot", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<Object> reboot() {
        // ok() runs only after reboot() returns without throwing.
        serviceService.reboot();
        return ok();
    }

    @RequestMapping(value = "/reset", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<Object> reset() {
        serviceService.reset();
        return ok();
    }

    @RequestMapping(value = "/activation", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<Object> activation(@RequestBody ActivationBean activationBean) throws IllegalAccessException, InstantiationException {
        // Account and password must be non-empty before activate is called; the declared checked
        // exceptions leave the handler unchanged.
        verifyActivationBean(activationBean);
        serviceService.activate(activationBean);
        return ok();
    }

    @RequestMapping(value = "/ping_check", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<Object> pingCheck(@RequestBody PingCheckBean pingCheckBean) {
        // Only a non-empty host is required; its format is not checked here.
        verifyHost(pingCheckBean.getHost());
        PingEchoVo pingEchoVo = serviceService.pingCheck(pingCheckBean);
        return ResponseEntity.ok(pingEchoVo);
    }

    @RequestMapping(value = "/traceroute_check", method = RequestMethod.POST)
    @ResponseBody
    public ResponseEntity<Object> checkTraceroute(@RequestBody TracerouteCheckBean tracerouteCheckBean) {
        verifyHost(tracerouteCheckBean.getHost());
        // The traceroute result is carried in the same PingEchoVo type as the ping result.
        PingEchoVo pingEchoVo = serviceService.tracerouteCheck(tracerouteCheckBean);
        return ResponseEntity.ok(pingEchoVo);
    }

    @RequestMapping(value = "/printConfig", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> printConfig() {
        // The service's global configuration object is returned as the body as is.
        return ResponseEntity.ok(serviceService.getGlobalConfig());
    }

    @RequestMapping(value = "/status", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> status() {
        return ResponseEntity.ok(performanceService.getPerformance());
    }

}
