/*
 * Runs the network status query through execute(false) and maps each output line, by token
 * position, to a map of tunnel status fields that getNetworkList() returns.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GetNetworkStatusCommand extends CommandResult {
	
	private List<Map<String,String>> networkList = new LinkedList<Map<String,String>>();

	public GetNetworkStatusCommand() {
		commandParams.add("7xcli_network_status");
		super.execute(false);
		for(int i = 0; i < infoList.size(); i ++) {
			String info = infoList.get(i);
			// Each line must have at least eight space-separated tokens, or indexing throws
			// ArrayIndexOutOfBoundsException. The values are stored as strings, so latency and
			// loss rate stay unparsed, and tokens past the eighth are ignored.
			String[] statusInfos = info.split(" ");
            Map<String, String> statusMap = new HashMap<String, String>();
            statusMap.put("id", statusInfos[0]);
            statusMap.put("status", statusInfos[1]);
            statusMap.put("latency", statusInfos[2]);
            statusMap.put("lossRate", statusInfos[3]);
            statusMap.put("internetStatus", statusInfos[4]);
            statusMap.put("sdnStatus", statusInfos[5]);
            statusMap.put("internetOpenvpnIp", statusInfos[6]);
            statusMap.put("wanName", statusInfos[7]);
            networkList.add(statusMap);
		 }

	}

	public List<Map<String,String>> getNetworkList() {
		return networkList;
	}
}
