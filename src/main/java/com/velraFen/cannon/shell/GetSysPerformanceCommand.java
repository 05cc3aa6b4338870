/*
 * Runs 7xcli_sys_status and reads its first four output lines by position into CPU usage, memory
 * capacity and use, working time and temperature, keeping the last two as strings. Lines past the
 * fourth are ignored, and missing lines leave fields at 0 or null.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class GetSysPerformanceCommand extends CommandResult
{
	private int cpuTotalUsage;
	private long memoryCapacity;
	private long memoryUsed;
	private String workingTime;
	private String currentTemp;
	
	public GetSysPerformanceCommand()
	{
		commandParams.add("7xcli_sys_status");
		super.execute(false);
		
		// lines in order: cpu usage, "capacity used", working time, temperature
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
			else if(i==2)
			{
				workingTime = info;
			}
			else if(i==3)
			{
				currentTemp = info;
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

	public String getWorkingTime()
	{
		return workingTime;
	}

	public String getCurrentTemp()
	{
		return currentTemp;
	}
}
