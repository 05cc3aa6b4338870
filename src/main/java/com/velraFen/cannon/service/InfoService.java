/*
 * Declares one query that returns a GlobalInfoVo.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.vo.GlobalInfoVo;

public interface InfoService {

    GlobalInfoVo getGlobalInfo();
}
