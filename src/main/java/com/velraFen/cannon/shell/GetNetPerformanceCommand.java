/*
 * Runs the net status query through execute(false) and sorts the output lines into WAN and network
 * traffic counters. Lines starting with "wan" go to wanList and lines starting with "network" go
 * to networkList. All other lines are skipped, and both lists are fully built before the
 * constructor returns.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GetNetPerformanceCommand extends CommandResult {

    private List<Map<String,Object>> wanList = new LinkedList<Map<String,Object>>();
    private List<Map<String,Object>> networkList = new LinkedList<Map<String,Object>>();

    public GetNetPerformanceCommand() {
        commandParams.add("7xcli_net_status");
        super.execute(false);
        for (int i = 0; i < infoList.size(); i++) {
            String info = infoList.get(i);
            // For a WAN line, token 1 is the name and tokens 2 and 3 are parsed as Long; "wan wan1
            // 100 200" gives {wan=wan1, tx=100, rx=200}. Non-numeric counters throw
            // NumberFormatException.
            if(info.startsWith("wan")) {
                String[] wanInfos = info.split(" ");
                Map<String,Object> wanMap = new HashMap<String,Object>();
                wanMap.put("wan", wanInfos[1]);
                wanMap.put("tx", Long.parseLong(wanInfos[2]));
                wanMap.put("rx", Long.parseLong(wanInfos[3]));
                wanList.add(wanMap);
            } else if(info.startsWith("network")) {
                String[] networkInfos = info.split(" ");
                Map<String,Object> networkMap = new HashMap<String,Object>();
                networkMap.put("network", networkInfos[1]);
                networkMap.put("tx", Long.parseLong(networkInfos[2]));
                networkMap.put("rx", Long.parseLong(networkInfos[3]));
                networkList.add(networkMap);
            }
        }
    }

    public List<Map<String, Object>> getWanList() {
        return wanList;
    }

    public List<Map<String, Object>> getNetworkList() {
        return networkList;
    }
}
