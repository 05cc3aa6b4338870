/*
 * Runs the range port-forwarding CLI and parses each output line into a RangePortVo whose second
 * and third fields become Integers.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.RangePortVo;

import java.util.LinkedList;
import java.util.List;

public class ListRangePortFWCommand extends CommandResult {
	private List<RangePortVo> rangePortVoList = new LinkedList<RangePortVo>();

	public ListRangePortFWCommand(){
		this.commandParams.add("7xcli_list_range_port_forwarding");
		super.execute(false);
		for (String info : this.infoList) {
			String[] rangePortInfos = info.split(" ");
			// Non-numeric text in field 1 or 2 throws NumberFormatException, and fewer than five
			// fields throws ArrayIndexOutOfBoundsException.
			this.rangePortVoList.add(new RangePortVo(rangePortInfos[0],
					Integer.valueOf(rangePortInfos[1]),
					Integer.valueOf(rangePortInfos[2]),
					rangePortInfos[3], rangePortInfos[4]));
		}
	}

	public List<RangePortVo> getRangePortVoList() {
		return rangePortVoList;
	}

}
