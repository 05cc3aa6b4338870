/*
 * Runs 7xcli_list_dhcp_log with a --log-line value and parses each entry of infoList, read after
 * execute, into a DhcpLogVo holding a timestamp and a message. The results are kept for
 * getDhcpLogVoList.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.vo.DhcpLogVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 获得最新的日志命令
 */
public class ListDhcpLogCommand extends CommandResult {
  private Logger logger = Logger.getLogger(getClass());
  private List<DhcpLogVo> dhcpLogVoList = new LinkedList<DhcpLogVo>();

  public ListDhcpLogCommand(String logLine) {
    commandParams.add("7xcli_list_dhcp_log");
    commandParams.add("--log-line");
    commandParams.add(logLine);

    super.execute(false);

    // The pattern is exactly 19 characters long. So each entry's timestamp occupies the first 19
    // characters, index 19 is skipped as a separator, and the message starts at index 20.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");

    for(String info : infoList){
      try {
        // Inserting at index 0 reverses the entries, so the last entry read ends up first in the
        // list.
        dhcpLogVoList.add(0, new DhcpLogVo(sdf.parse(info.substring(0,19)), info.substring(20)));
      } catch (ParseException e) {
        // An entry whose timestamp does not parse is logged and left out. Parsing continues with
        // the next entry.
        logger.info("时间转换错误", e);
      }
    }
  }

  public List<DhcpLogVo> getDhcpLogVoList() {
    return dhcpLogVoList;
  }
}
