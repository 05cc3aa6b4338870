/*
 * Runs the 7xcli_status command through the inherited CommandResult logic, then parses the output
 * lines in infoList into CPU usage, memory, per-WAN traffic and whole-network traffic. All parsing
 * happens once, in the constructor. The getters only return what was stored then, so fresh numbers
 * need a new instance.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GetPerformanceCommand extends CommandResult
{
	private int cpuTotalUsage;
	private long memoryCapacity;
	private long memoryUsed;
	/**
	 * Holds one map per wan line, in output order, keyed "wan" to a String and "tx" and "rx" to
	 * Long values.
	 */
	private List<Map<String, Object>> wanList = new LinkedList<Map<String, Object>>();
	private long networkRx;
	private long networkTx;

	public GetPerformanceCommand()
	{
		commandParams.add("7xcli_status");
		super.execute(false);
		
		// line 0: cpu usage, line 1: "capacity used", then "wan ..." and "network ..." lines
		for(int i=0; i<infoList.size(); i++)
		{
			String info = infoList.get(i);
			if(i==0)
			{
				cpuTotalUsage = Integer.parseInt(info);
			}
			else if(i==1)
			{
				String[] memorys = info.split(" ");
				memoryCapacity = Long.parseLong(memorys[0]);
				memoryUsed = Long.parseLong(memorys[1]);
			}
			else if(info.startsWith("wan"))
			{
				String[] wanInfos = info.split(" ");
				Map<String, Object> wanMap = new HashMap<String,Object>();
				wanMap.put("wan", wanInfos[1]);
				wanMap.put("tx", Long.parseLong(wanInfos[2]));
				wanMap.put("rx", Long.parseLong(wanInfos[3]));
				wanList.add(wanMap);
			}
			else if(info.startsWith("network"))
			{
				String[] networkInfos = info.split(" ");
				networkTx = Long.parseLong(networkInfos[1]);
				networkRx = Long.parseLong(networkInfos[2]);
			}
		}	
	}
	
	public int getCpuTotalUsage()
	{
		return cpuTotalUsage;
	}

	public long getMemoryCapacity()
	{
		return memoryCapacity;
	}

	public long getMemoryUsed()
	{
		return memoryUsed;
	}

	public List<Map<String, Object>> getWanList()
	{
		return wanList;
	}

	public long getNetworkRx()
	{
		return networkRx;
	}

	public long getNetworkTx()
	{
		return networkTx;
	}
}
