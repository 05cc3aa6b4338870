/*
 * Exposes PUT /api/account for the signed-in user to change a password. The request body is bound
 * to a SecurityUserBean, and its user name is replaced with the name UserInterceptor holds for the
 * current request. The result of SecurityUserService.modifyPassword becomes the response body with
 * status 200.
 */
package com.velraFen.cannon.controller;

import com.velraFen.cannon.bean.SecurityUserBean;
import com.velraFen.cannon.interceptor.UserInterceptor;
import com.velraFen.cannon.service.SecurityUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/api/account")
public class AccountController extends BaseController {

    @Autowired
    private SecurityUserService userService;

    @RequestMapping(value = "", method = RequestMethod.PUT)
    @ResponseBody
    public ResponseEntity<Object> modifyPart(@RequestBody SecurityUserBean userBean) {
        // 覆盖用户名
        userBean.setUserName(UserInterceptor.getLocalUser().getUsername());
        return ResponseEntity.ok(userService.modifyPassword(userBean));
    }

}
