/*
 * Runs the list-NAT-status CLI for one original source IP and parses each output line into a
 * NATStatusVo, all inside the constructor, so the list is complete once the object exists.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.NATStatusVo;

import java.util.LinkedList;
import java.util.List;

public class ListNatStatusCommand extends CommandResult {

	private List<NATStatusVo> natStatusVoList = new LinkedList<NATStatusVo>();
	
	public ListNatStatusCommand(String originalSrcIP){
		this.commandParams.add("7xcli_list_nat_status");
		this.commandParams.add("--original-src-ip");
		this.commandParams.add(originalSrcIP);
		super.execute(false);
		for(String info : infoList){
			// Each line needs at least four space-separated fields; a shorter line throws
			// ArrayIndexOutOfBoundsException and aborts the constructor.
			String[] infos = info.split(" ");
			natStatusVoList.add(new NATStatusVo(infos[0],infos[1],infos[2],infos[3]));
		}
	}

	public List<NATStatusVo> getNatStatusVoList() {
		return natStatusVoList;
	}
}
