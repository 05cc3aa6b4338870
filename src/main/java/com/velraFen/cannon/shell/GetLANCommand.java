/*
 * Runs the LAN query through execute(false) and turns each space-separated output line into a map
 * of interface fields. All parsing happens in the constructor, and getLanList() only returns the
 * result.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GetLANCommand extends CommandResult {

	private List<Map<String,String>> lanList = new LinkedList<Map<String,String>>();

	public GetLANCommand() {
		commandParams.add("7xcli_get_lan");
		super.execute(false);
		for(int i = 0; i < infoList.size(); i ++) {
			String info = infoList.get(i);
			// Each line needs at least four tokens: interface name, mode, status and VLAN list;
			// fewer throws ArrayIndexOutOfBoundsException.
			String[] lanInfos = info.split(" ");
            Map<String, String> lanFieldMap = new HashMap<String, String>();
            lanFieldMap.put("ifName", lanInfos[0]);
            lanFieldMap.put("ifMode", lanInfos[1]);
            lanFieldMap.put("ifStatus", lanInfos[2]);
            // A VLAN list of "0" is stored as an empty string; otherwise the pipes become spaces,
            // so "10|20|30" is stored as "10 20 30".
            lanFieldMap.put("vlanList", "0".equals(lanInfos[3]) ? "" : lanInfos[3].replace("|", " "));
            // The nativeVlan key is present only when the line has a fifth token.
            if(lanInfos.length >= 5) {
            	lanFieldMap.put("nativeVlan", lanInfos[4]);
            }
            lanList.add(lanFieldMap);
		 }
	}

	public List<Map<String,String>> getLanList() {
		return lanList;
	}
}
