/*
 * Runs 7xcli_wan_status and indexes each output line's three space-separated fields by WAN name,
 * so callers can look up one WAN's status map directly.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

import java.util.HashMap;
import java.util.Map;

public class GetWANStatusCommand extends CommandResult
{
	private Map<String,Map<String,String>> wanStatusMap = new HashMap<String,Map<String,String>>();
	
	public GetWANStatusCommand()
	{
		commandParams.add("7xcli_wan_status");
		super.execute();
		
		// each line: wan name, running status, probe status
		for(int i=0; i<infoList.size(); i++)
		{
			String info = infoList.get(i);
			String[] statusInfos = info.split(" ");
			Map<String,String> statusMap = new HashMap<String,String>();
			statusMap.put("wanName", statusInfos[0]);
			statusMap.put("runningStatus", statusInfos[1]);
			statusMap.put("probeStatus", statusInfos[2]);
			// Keying by the first field means a repeated WAN name keeps only its last line; "WAN1
			// up ok" yields wanName=WAN1, runningStatus=up, probeStatus=ok.
			wanStatusMap.put(statusInfos[0], statusMap);
		}
	}

	public Map<String, Map<String, String>> getWanStatusMap()
	{
		return wanStatusMap;
	}
}
