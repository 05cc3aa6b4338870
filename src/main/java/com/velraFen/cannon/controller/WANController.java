/*
 * Serves the WAN settings API under /api/network/wans by passing each request to WANService. A PUT
 * checks the body with verifyWANBean before modifyWan applies it under the path name, and a GET by
 * name returns the service's view object as it comes. Listing asks InfoService for global info to
 * decide which entries exist and returns them in a fixed order.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.WANBean;
import com.velraFen.cannon.service.InfoService;
import com.velraFen.cannon.service.WANService;
import com.velraFen.cannon.vo.GlobalInfoVo;
import com.velraFen.cannon.vo.WANVo;

import java.util.LinkedList;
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
@RequestMapping("/api/network/wans")
public class WANController extends BaseController {

    @Autowired
    private WANService wanService;

    @Autowired
    private InfoService infoService;

    @RequestMapping(value = "/{wanName}", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<Object> putWan(@PathVariable String wanName, @RequestBody WANBean wanBean) {
        // Validation comes first, so modifyWan only ever receives a bean that verifyWANBean let
        // through.
        verifyWANBean(wanBean);
        wanService.modifyWan(wanName, wanBean);
        return ok();
    }

    @RequestMapping(value = "/{wanName}", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> getWan(@PathVariable String wanName) {
        WANVo wanVo = wanService.getWanByWanName(wanName);
        return ResponseEntity.ok(wanVo);
    }

    @RequestMapping(value = "", method = RequestMethod.GET)
    @ResponseBody
    public ResponseEntity<Object> listWan() {
        // Entries go into the response in the order WAN1, then WAN2, then MOBILE.
        List<WANVo> wanVoList = new LinkedList<>();

        WANVo wan1Vo = wanService.getWanByWanName("WAN1");
        // The name is set from the lookup key, so each entry carries WAN1, WAN2 or MOBILE whatever
        // the service put in that field.
        wan1Vo.setWanName("WAN1");
        wanVoList.add(wan1Vo);

        GlobalInfoVo globalInfoVo = infoService.getGlobalInfo();

        // Only an exact count of 2 adds WAN2; a count of 1 or 3 lists WAN1 alone, plus MOBILE when
        // supported.
        if (globalInfoVo.getWanCount() == 2) {
            WANVo wan2Vo = wanService.getWanByWanName("WAN2");
            wan2Vo.setWanName("WAN2");
            wanVoList.add(wan2Vo);
        }

        if (globalInfoVo.isSupportMobile()) {
            WANVo mobileVo = wanService.getWanByWanName("MOBILE");
            mobileVo.setWanName("MOBILE");
            wanVoList.add(mobileVo);
        }

        return ResponseEntity.ok(wanVoList);
    }
}
