/*
 * Declares reading LAN settings as a list of LANVo and changing them from a LANBean.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.LANBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.vo.LANVo;

import java.util.List;

public interface LANService {

    List<LANVo> getLan();

    CommonResult modifyLan(LANBean lanBean);
}
