/*
 * Reads and updates LAN settings at /api/network/lan through LANService. GET returns the service's
 * current settings as the body, and PUT passes the bound LANBean straight to modifyLan.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.LANBean;
import com.velraFen.cannon.service.LANService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/network/lan")
public class LANController extends BaseController {

    @Autowired
    private LANService lanService;

    @RequestMapping(value = "", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<Object> putLan(@RequestBody LANBean lanBean) {
        // No BaseController validator runs on this bean, unlike the route and port endpoints. The
        // generic {"success": true} from ok() is built only after modifyLan returns.
        lanService.modifyLan(lanBean);
        return ok();
    }

    @RequestMapping(value = "", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> getLan() {
        return ResponseEntity.ok(lanService.getLan());
    }

}
