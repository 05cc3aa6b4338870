/*
 * Runs the route listing CLI and parses each line into a RouteVo holding the address, the
 * IPUtil-converted prefix and the second field.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.IPUtil;
import com.velraFen.cannon.vo.RouteVo;

import java.util.LinkedList;
import java.util.List;

public class ListRouteCommand extends CommandResult {

	private List<RouteVo> routeVoList = new LinkedList<RouteVo>();

	public ListRouteCommand() {
		this.commandParams.add("7xcli_list_route");
		super.execute(false);
		for (String info : infoList) {
			String[] routeInfos = info.split(" ");
			String ip = "";
			String prefix = "";
			String[] cidr = routeInfos[0].split("/");
			// A bare address with no slash is treated as prefix 32; a field like A/24 gives
			// address A and prefix 24.
			if (cidr.length == 1) {
				ip = routeInfos[0];
				prefix = "32";
			} else {
				ip = cidr[0];
				prefix = cidr[1];
			}
			this.routeVoList.add(new RouteVo(ip, IPUtil.prefixToStr(prefix),
					routeInfos[1]));
		}
	}

	public List<RouteVo> getRouteVoList() {
		return routeVoList;
	}

}
