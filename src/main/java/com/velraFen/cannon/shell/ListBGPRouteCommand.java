/*
 * Runs 7xcli_list_bgp_route in the constructor and turns each entry of infoList, read after
 * execute returns, into a BGPRouteVo. The results are held for getBgpRouteList.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.IPUtil;
import com.velraFen.cannon.vo.BGPRouteVo;

import java.util.LinkedList;
import java.util.List;

/**
 * 获得BGP路由条目列表命令
 */
public class ListBGPRouteCommand extends CommandResult {
  private List<BGPRouteVo> bgpRouteList = new LinkedList<BGPRouteVo>();

  public ListBGPRouteCommand() {
    commandParams.add("7xcli_list_bgp_route");

    super.execute(false);

    for(String info : infoList){
      // Each entry is split on single spaces. The first token is the destination, and the second
      // becomes the third BGPRouteVo argument, so every entry needs at least two tokens.
      String[] routeInfos = info.split(" ");

      String[] cidr = routeInfos[0].split("/");
      String ip = null;
      String prefix = null;
      if(cidr.length == 1) {
        ip = routeInfos[0];
        prefix = "32";
      } else {
        ip = cidr[0];
        prefix = cidr[1];
      }
      bgpRouteList.add(new BGPRouteVo(ip, IPUtil.prefixToStr(prefix), routeInfos[1]));
    }
  }

  public List<BGPRouteVo> getBgpRouteList() {
    return bgpRouteList;
  }
}
