/*
 * Runs the SNAT listing CLI and builds one SNATVo per output line from its space-separated fields.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.SNATVo;

import java.util.LinkedList;
import java.util.List;

public class ListSNATCommand extends CommandResult {

	private List<SNATVo> snatVoList = new LinkedList<SNATVo>();
	
	public ListSNATCommand(){
		this.commandParams.add("7xcli_list_snat");
		super.execute(false);
		for(String info : infoList){
			String[] snatInfos = info.split(" ");
			// Five fields are required; the sixth is passed only when the line has exactly six
			// tokens, otherwise an empty string is passed.
			this.snatVoList.add(new SNATVo(snatInfos[0], snatInfos[1], snatInfos[2], snatInfos[3], snatInfos[4],snatInfos.length == 6 ? snatInfos[5] : ""));
		}
	}

	public List<SNATVo> getSnatVoList() {
		return snatVoList;
	}
	
	
}
