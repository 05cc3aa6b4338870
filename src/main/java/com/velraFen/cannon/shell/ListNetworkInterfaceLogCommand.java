/*
 * Runs the interface-log CLI and keeps, as NetworkInterfaceLogVo entries, only lines whose leading
 * timestamp is strictly later than startDate. All parsing happens in the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.NetworkInterfaceLogVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class ListNetworkInterfaceLogCommand extends CommandResult {

	private Logger logger = Logger.getLogger(getClass());
	private List<NetworkInterfaceLogVo> networkInterfaceLogVoList = new LinkedList<NetworkInterfaceLogVo>();
	
	public ListNetworkInterfaceLogCommand(Date startDate){
		this.commandParams.add("7xcli_list_interface_log");
		super.execute(false);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		for(String info : this.infoList){
			try {
				// The stamp fills characters 0 to 18 in yyyy-MM-dd_HH:mm:ss form, and the message
				// starts after the separator at index 19. Lines under 20 characters throw an
				// uncaught StringIndexOutOfBoundsException.
				Date date = sdf.parse(info.substring(0,19));
				String content = info.substring(20);
				if(date.getTime()>startDate.getTime()){
					// Inserting at index 0 reverses the CLI's line order, so lines printed oldest
					// first end up newest first.
					this.networkInterfaceLogVoList.add(0,
							new NetworkInterfaceLogVo(date, content));
				}
			} catch (ParseException e) {
				// Only a ParseException is caught, so a bad timestamp skips just that line.
				logger.info("时间转换错误",e);
			}
		}
	}

	public List<NetworkInterfaceLogVo> getNetworkInterfaceLogVoList() {
		return networkInterfaceLogVoList;
	}
}
