package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.WANBean;
import com.velraFen.cannon.vo.WANVo;

/**
 * WAN lookup by NIC name; modification carries a request id.
 */
public interface WANService {
    WANVo getWanByWanName(String wanNic);

    void modifyWan(String requestId, WANBean wanBean);
}
