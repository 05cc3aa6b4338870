/*
 * Runs 7xcli_get_vlan_ip_pool for one VLAN, passing the id, address and netmask as --vlan-id, --ip
 * and --netmask, and builds one DHCPHostVo per output line.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.DHCPHostVo;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GetVlanIpCommand extends CommandResult
{
	private List<DHCPHostVo> dhcpHostVoList = new LinkedList<DHCPHostVo>();
	
	public GetVlanIpCommand(String vlanId,String ip,String netmask)
	{
		commandParams.add("7xcli_get_vlan_ip_pool");
		commandParams.add("--vlan-id");
		commandParams.add(vlanId);
		commandParams.add("--ip");
		commandParams.add(ip);
		commandParams.add("--netmask");
		commandParams.add(netmask);
		super.execute(false);
		
		// each line: epoch seconds, two fields, optional fourth field
		for(String info : infoList)
		{
			String[] dhcpInfos = info.split(" ");
			// The first field is converted from seconds to milliseconds for Date, so "60" becomes
			// 60000 ms past the epoch; a line with only three fields gets "" as the fourth
			// argument.
			dhcpHostVoList.add(new DHCPHostVo(new Date(TimeUnit.SECONDS.toMillis(Long.valueOf(dhcpInfos[0]))), dhcpInfos[1], dhcpInfos[2], (dhcpInfos.length >= 4 ? dhcpInfos[3] : "")));
		}
	}

	public List<DHCPHostVo> getDhcpHostVoList()
	{
		return dhcpHostVoList;
	}
}
