/*
 * Runs 7xcli_get_wan for the named WAN and maps its output lines by position onto boot protocol,
 * static addressing, DNS, operator, PPPoE credentials and an extra MOBILE field. Every string
 * field except bootproto starts as "". With fewer than six lines nothing is read, and bootproto
 * stays null.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.enums.BootProto;
import com.velraFen.cannon.util.CommandResult;

public class GetWANCommand extends CommandResult
{
	private String bootproto;
	private String pppoeAccount = "";
	private String pppoePassword = "";
	private String staticIP = "";
	private String staticNetmask = "";
	private String staticGateway = "";
	private String staticDNS1 = "";
	private String staticDNS2 = "";
	private String operators = "";
	private String additional = "";
	
	public GetWANCommand(String wanName)
	{
		commandParams.add("7xcli_get_wan");
		commandParams.add("-w");
		commandParams.add(wanName);
		super.execute(false);
		
		if(infoList.size()>=6)
		{
			bootproto = infoList.get(0);
			staticIP = infoList.get(1);
			staticNetmask = infoList.get(2);
			staticGateway = infoList.get(3);
			// DNS servers are separated by '|'
			String[] dnss = infoList.get(4).split("\\|");
			staticDNS1 = dnss.length > 0 ? dnss[0] : null;
			staticDNS2 = dnss.length > 1 ? dnss[1] : null;
			operators = infoList.get(5);
			
			// Entries 6 and 7 are read only when the boot protocol equals BootProto.PPPOE's name
			// and at least eight lines exist.
			if(BootProto.PPPOE.getName().equals(bootproto) && infoList.size()>=8)
			{
				pppoeAccount = infoList.get(6);
				pppoePassword = infoList.get(7);
			}
			
			// The comparison is case-sensitive, and wanName must be non-null to reach it.
			if(wanName.equals("MOBILE") && infoList.size()>=9)
			{
				additional = infoList.get(8);
			}
		}
	}
	
	public String getBootproto()
	{
		return bootproto;
	}
	
	public String getPppoeAccount()
	{
		return pppoeAccount;
	}
	
	public String getPppoePassword()
	{
		return pppoePassword;
	}
	
	public String getStaticIP()
	{
		return staticIP;
	}
	
	public String getStaticNetmask()
	{
		return staticNetmask;
	}
	
	public String getStaticGateway()
	{
		return staticGateway;
	}
	
	public String getStaticDNS1()
	{
		return staticDNS1;
	}

	public String getOperators()
	{
		return operators;
	}

	public String getStaticDNS2()
	{
		return staticDNS2;
	}

	public String getAdditional()
	{
		return additional;
	}
}
