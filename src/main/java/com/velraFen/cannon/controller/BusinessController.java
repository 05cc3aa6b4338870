/*
 * Maps the /api/business prefix and inherits BaseController's helpers but declares no handler
 * methods.
 */
package com.velraFen.cannon.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/api/business")
public class BusinessController extends BaseController {
}
