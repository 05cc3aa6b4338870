/*
 * Manages static routes under /api/network/routes. GET lists them through RouteService, while PUT
 * and DELETE take an "ip:netmask:nextHop" path id checked by BaseController. For writes, the
 * service result's isSuccess() is asserted through Validator. A failed operation maps to
 * ROUTE_ADD_FAIL or ROUTE_REMOVE_FAIL with BusinessException rather than a parameter error.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.RouteBean;
import com.velraFen.cannon.exception.BusinessException;
import com.velraFen.cannon.model.CustomerErrorConstants;
import com.velraFen.cannon.model.Validator;
import com.velraFen.cannon.service.RouteService;
import com.velraFen.cannon.vo.RouteVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/network/routes")
public class RouteController extends BaseController {

    @Autowired
    private RouteService routeService;

    @RequestMapping(value = "", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> listRoute() {
        List<RouteVo> routeVoList = routeService.listRoute();
        return ResponseEntity.ok(routeVoList);
    }

    /**
     * The .+ pattern keeps the whole dotted id in the variable. Without it, Spring's suffix
     * pattern matching can treat the text after the last dot, such as ".1", as a file extension
     * and cut it off.
     */
    @RequestMapping(value = "{id:.+}", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<Object> create(@PathVariable String id, @RequestBody RouteBean routeBean) {
        verifyRouterId(id);
        verifyRouteBean(routeBean);
        // The id is only validated; modifyRoute receives just the body.
        Validator.isTrue(routeService.modifyRoute(routeBean).isSuccess(), CustomerErrorConstants.ROUTE_ADD_FAIL, BusinessException.class);
        return ResponseEntity.ok(null);
    }

    @RequestMapping(value = "{id:.+}", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseEntity<Object> remove(@PathVariable String id) {
        String[] detail = verifyRouterId(id);
        String ip = detail[0];
        String netmask = detail[1];
        String nextHop = detail[2];
        Validator.isTrue(routeService.removeRoute(ip, netmask, nextHop).isSuccess(), CustomerErrorConstants.ROUTE_REMOVE_FAIL, BusinessException.class);
        return ResponseEntity.ok(null);
    }

}
