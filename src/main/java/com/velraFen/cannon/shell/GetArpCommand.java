/*
 * Runs the ARP query through execute(false), then parses each line of the resulting infoList into
 * an ArpVo. The list is filled entirely in the constructor and getArpList() only returns it.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.ArpVo;

import java.util.LinkedList;
import java.util.List;

public class GetArpCommand extends CommandResult {

    /**
     * The list is filled once, during construction, and is returned directly by the getter.
     */
    private List<ArpVo> arpList = new LinkedList<ArpVo>();

    public GetArpCommand() {
        commandParams.add("7xcli_get_arp");
        super.execute(false);
        for (int i = 0; i < infoList.size(); i++) {
            String info = infoList.get(i);
            // Each line is split on single spaces and the first three tokens go into the ArpVo in
            // order; a line with fewer than three tokens throws ArrayIndexOutOfBoundsException.
            String[] arpInfos = info.split(" ");
            arpList.add(new ArpVo(arpInfos[0], arpInfos[1], arpInfos[2]));
        }
    }

    public List<ArpVo> getArpList() {
        return arpList;
    }
}
