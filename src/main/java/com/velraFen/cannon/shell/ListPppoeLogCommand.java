/*
 * Runs the PPPoE-log CLI and keeps, as PppoeLogVo entries, only lines whose leading timestamp is
 * strictly later than startDate.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.PppoeLogVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class ListPppoeLogCommand extends CommandResult {

	private Logger logger = Logger.getLogger(getClass());
	private List<PppoeLogVo> pppoeLogVoList = new LinkedList<PppoeLogVo>();
	
	public ListPppoeLogCommand(Date startDate){
		this.commandParams.add("7xcli_list_pppoe_log");
		super.execute(false);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		for(String info : this.infoList){
			try {
				// Characters 0 to 18 hold the yyyy-MM-dd_HH:mm:ss stamp, and the message starts
				// after the separator at index 19. A ParseException is logged and skips only that
				// line.
				Date date = sdf.parse(info.substring(0,19));
				String content = info.substring(20);
				if(date.getTime()>startDate.getTime()){
					// Prepending at index 0 reverses the CLI's output order.
					this.pppoeLogVoList.add(0,
							new PppoeLogVo(date, content));
				}
			} catch (ParseException e) {
				logger.info("时间转换错误",e);
			}
		}
	}

	public List<PppoeLogVo> getPppoeLogVoList() {
		return pppoeLogVoList;
	}
}
