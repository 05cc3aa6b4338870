package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.WANBean;
import com.velraFen.cannon.vo.WANVo;

/**
 * WAN lookup and modification by WAN name.
 */
public interface WANService {
    WANVo getWanByWanName(String wanName);

    void modifyWan(String wanName, WANBean wanBean);
}
