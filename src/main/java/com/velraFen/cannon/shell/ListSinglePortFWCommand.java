/*
 * Runs the single-port-forwarding listing CLI and parses each line into a SinglePortVo, converting
 * the third and fifth fields to Integers.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.SinglePortVo;

import java.util.LinkedList;
import java.util.List;

public class ListSinglePortFWCommand extends CommandResult {
	private List<SinglePortVo> singlePortVoList = new LinkedList<SinglePortVo>();

	public ListSinglePortFWCommand(){
		this.commandParams.add("7xcli_list_single_port_forwarding");
		super.execute(false);
		for (String info : this.infoList) {
			String[] singlePortInfos = info.split(" ");
			// A non-numeric field 2 or 4 throws NumberFormatException, and fewer than five fields
			// throws ArrayIndexOutOfBoundsException.
			this.singlePortVoList.add(new SinglePortVo(singlePortInfos[0],
					singlePortInfos[1], Integer.valueOf(singlePortInfos[2]),
					singlePortInfos[3], Integer.valueOf(singlePortInfos[4])));
		}
	}

	public List<SinglePortVo> getSinglePortVoList() {
		return singlePortVoList;
	}

}
