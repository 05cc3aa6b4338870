package com.velraFen.cannon.service;

import com.velraFen.cannon.bean.RouteBean;
import com.velraFen.cannon.model.CommonResult;
import com.velraFen.cannon.vo.RouteVo;

import java.util.List;

public interface RouteService {

    CommonResult modifyRoute(RouteBean routeBean);

    /**
     * A route is identified for removal by ip, netmask and next hop together.
     */
    CommonResult removeRoute(String ip, String netmask, String nextHop);

    List<RouteVo> listRoute();

    /**
     * Takes the complete route list to apply, not a single route.
     */
    CommonResult syncRoute(List<RouteBean> routeBeanList);
}
