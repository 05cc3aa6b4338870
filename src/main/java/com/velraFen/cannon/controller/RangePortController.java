/*
 * Manages port-range forwarding rules under /api/network/rangeports. Listing delegates to
 * RangePortService. PUT and DELETE first validate a "protocol:startPort:endPort" path id through
 * BaseController, then call the service. Successful writes answer 200 with an empty body.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.RangePortBean;
import com.velraFen.cannon.service.RangePortService;
import com.velraFen.cannon.vo.RangePortVo;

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
@RequestMapping("/api/network/rangeports")
public class RangePortController extends BaseController {

    @Autowired
    private RangePortService rangePortService;

    @RequestMapping(value = "", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> listRangePort() {
        List<RangePortVo> rangePortVoList = rangePortService.listRangePort();
        return ResponseEntity.ok(rangePortVoList);
    }

    @RequestMapping(value = "{id}", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<Object> create(@PathVariable String id, @RequestBody RangePortBean rangePortBean) {
        // The path id is only validated here; the rule written comes from the body, and the id and
        // body fields are not compared.
        verifyRangePortId(id);
        verifyRangePortBean(rangePortBean);
        rangePortService.modifyRangePort(rangePortBean);
        return ResponseEntity.ok(null);
    }

    @RequestMapping(value = "{id}", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseEntity<Object> remove(@PathVariable String id) {
        // verifyRangePortId has already confirmed three parts and valid ports, so the parsing
        // below gets port strings. For example, "tcp:8000:8100" removes protocol tcp, ports 8000
        // to 8100.
        String[] detail = verifyRangePortId(id);
        String protocol = detail[0];
        int startPort = Integer.parseInt(detail[1]);
        int endPort = Integer.parseInt(detail[2]);
        rangePortService.removeRangePort(protocol, startPort, endPort);
        return ResponseEntity.ok(null);
    }

}
