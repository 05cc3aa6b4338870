/*
 * Manages single-port forwarding rules under /api/network/singleports. GET lists them from
 * SinglePortService. PUT and DELETE validate a "protocol:externalPort" path id through
 * BaseController before calling the service. Writes answer 200 with an empty body.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.SinglePortBean;
import com.velraFen.cannon.service.SinglePortService;
import com.velraFen.cannon.vo.SinglePortVo;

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
@RequestMapping("/api/network/singleports")
public class SinglePortController extends BaseController {

    @Autowired
    private SinglePortService singlePortService;

    @RequestMapping(value = "", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> listSinglePort() {
        List<SinglePortVo> singlePortVoList = singlePortService.listSinglePort();
        return ResponseEntity.ok(singlePortVoList);
    }

    @RequestMapping(value = "{id}", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<Object> create(@PathVariable String id, @RequestBody SinglePortBean singlePortBean) {
        verifySinglePortId(id);
        // The bean's protocol, both IPs and both ports are checked, but nothing ties them to the
        // id, which is only validated.
        verifySinglePortBean(singlePortBean);
        singlePortService.modifySinglePort(singlePortBean);
        return ResponseEntity.ok(null);
    }

    @RequestMapping(value = "{id}", method = RequestMethod.DELETE)
    @ResponseBody
    public ResponseEntity<Object> remove(@PathVariable String id) {
        // A rule is removed by protocol and external port alone. For example, "udp:5353" becomes
        // removeSinglePort("udp", 5353), and parseInt receives a string isPort already accepted.
        String[] detail = verifySinglePortId(id);
        String protocol = detail[0];
        int externalPort = Integer.parseInt(detail[1]);
        singlePortService.removeSinglePort(protocol, externalPort);
        return ResponseEntity.ok(null);
    }

}
