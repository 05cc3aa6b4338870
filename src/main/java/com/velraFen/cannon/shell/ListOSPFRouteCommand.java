/*
 * Runs the OSPF route listing CLI and turns each output line into an OSPFRouteVo holding the
 * address, the IPUtil-converted prefix and the line's second field.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.IPUtil;
import com.velraFen.cannon.vo.OSPFRouteVo;

import java.util.LinkedList;
import java.util.List;

public class ListOSPFRouteCommand extends CommandResult {

	private List<OSPFRouteVo> ospfRouteList = new LinkedList<OSPFRouteVo>();
	
	public ListOSPFRouteCommand(){
		this.commandParams.add("7xcli_list_ospf_route");
		super.execute(false);
		for (String info : infoList) {
			String[] routeInfos = info.split(" ");
			String ip = "";
			String prefix = "";
			String[] cidr = routeInfos[0].split("/");
			// A first field without a slash is treated as a host route with prefix 32; a field
			// like A/24 splits into address A and prefix 24.
			if (cidr.length == 1) {
				ip = routeInfos[0];
				prefix = "32";
			} else {
				ip = cidr[0];
				prefix = cidr[1];
			}
			this.ospfRouteList.add(new OSPFRouteVo(ip, IPUtil.prefixToStr(prefix), routeInfos[1]));
		}
	}
	
	
	
	public List<OSPFRouteVo> getOspfRouteList() {
		return ospfRouteList;
	}
	
}
