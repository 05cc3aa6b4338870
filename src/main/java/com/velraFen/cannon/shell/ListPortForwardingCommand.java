/*
 * Runs the port-forwarding listing CLI and maps each output line, split on single spaces, to a
 * PortForwardingVo built from its first five fields.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.PortForwardingVo;

import java.util.LinkedList;
import java.util.List;

public class ListPortForwardingCommand extends CommandResult {
	private List<PortForwardingVo> portForwardingList = new LinkedList<PortForwardingVo>();

	public ListPortForwardingCommand() {
		this.commandParams.add("7xcli_list_port_forwarding");
		super.execute(false);
		for (String info : this.infoList) {
			// A line with fewer than five fields throws ArrayIndexOutOfBoundsException; any fields
			// beyond the fifth are ignored.
			String[] portForwardingInfos = info.split(" ");
			this.portForwardingList.add(new PortForwardingVo(portForwardingInfos[0],
					portForwardingInfos[1], portForwardingInfos[2],
					portForwardingInfos[3], portForwardingInfos[4]));
		}
	}
	public List<PortForwardingVo> getPortForwardingList() {
		return portForwardingList;
	}

}
