/*
 * Serves GET /api/info/global by asking InfoService for a GlobalInfoVo and returning it unchanged
 * with status 200. The controller performs no validation or transformation of its own.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.vo.GlobalInfoVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/info")
public class InfoController extends BaseController {

    @Autowired
    private InfoService infoService;

    @RequestMapping(value = "/global", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> getGlobalInfo() {
        GlobalInfoVo globalInfoVo = infoService.getGlobalInfo();
        // Whatever the service returns, including null, becomes the body.
        return ResponseEntity.ok(globalInfoVo);
    }

}
