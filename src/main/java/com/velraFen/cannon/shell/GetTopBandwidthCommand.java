/*
 * Runs 7xcli_top_bandwidth and turns each output line into a TopBandwidthVo, keeping output order.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.TopBandwidthVo;

import java.util.LinkedList;
import java.util.List;

public class GetTopBandwidthCommand extends CommandResult
{
	private List<TopBandwidthVo> topBandwidthVoList = new LinkedList<TopBandwidthVo>();
	
	public GetTopBandwidthCommand()
	{
		commandParams.add("7xcli_top_bandwidth");
		super.execute(false);
		
		for(String info : infoList)
		{
			// Each line needs three space-separated fields, a name and then two longs, so "host 10
			// 20" becomes TopBandwidthVo("host", 10, 20).
			String[] topBandwidthInfos = info.split(" ");
			topBandwidthVoList.add(new TopBandwidthVo(topBandwidthInfos[0], Long.valueOf(topBandwidthInfos[1]), Long.valueOf(topBandwidthInfos[2])));
		}
	}

	public List<TopBandwidthVo> getTopBandwidthVoList()
	{
		return topBandwidthVoList;
	}
}
