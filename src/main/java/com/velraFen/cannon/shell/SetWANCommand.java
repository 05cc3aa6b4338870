/*
 * Sets a WAN link's name, operators and boot protocol, then adds login or static addressing
 * according to that protocol before execute() runs.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.enums.BootProto;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class SetWANCommand extends CommandResult {

	public SetWANCommand(String wanName, String bootproto, String pppoeAccount, String pppoePassword, String staticIP, String staticNetmask,
			String staticGateway, String staticDNS1, String staticDNS2, String operators) {
		commandParams.add("7xcli_set_wan");
		commandParams.add("-w");
		commandParams.add(wanName);
		commandParams.add("-o");
		commandParams.add(operators);
		commandParams.add("-t");
		commandParams.add(bootproto);

		// PPPoE adds the account and password, static adds the IP, netmask, gateway and DNS, and
		// any other bootproto sends only -w, -o and -t.
		if (BootProto.PPPOE.getName().equals(bootproto)) {// PPPoE拨号
			commandParams.add("-a");
			commandParams.add(pppoeAccount);
			commandParams.add("-p");
			commandParams.add(pppoePassword);
		} else if (BootProto.STATIC.getName().equals(bootproto)) {// 静态配置
			commandParams.add("-i");
			commandParams.add(staticIP);
			commandParams.add("-n");
			commandParams.add(staticNetmask);
			commandParams.add("-g");
			commandParams.add(staticGateway);
			commandParams.add("-d");
			commandParams.add(staticDNS1 + (StringUtil.isNotBlank(staticDNS2) ? "|" + staticDNS2 : ""));
		}
		super.execute();
	}
}
