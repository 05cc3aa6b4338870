/*
 * Claims the /api/entry prefix, adding no handlers to BaseController.
 */
package com.velraFen.cannon.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/api/entry")
public class EntryController extends BaseController {
}
