/*
 * Assembles a QoS rule command from source and destination CIDRs, protocol, destination port and
 * two bandwidth figures, then calls the inherited execute() from the constructor.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

public class AddQoSRuleCommand extends CommandResult {
	
	public AddQoSRuleCommand(String srcCidr, String dstCidr , String protocol, 
			String dstPort, long limitBandwidth, long guaranteeBandwidth) {
        commandParams.add("7xcli_add_qos_rule");        
        commandParams.add("--src-cidr");
        commandParams.add(srcCidr);
        commandParams.add("--dst-cidr");
        commandParams.add(dstCidr);
        commandParams.add("--protocol");
        commandParams.add(protocol);
        commandParams.add("--dst-port");
        commandParams.add(dstPort);
        commandParams.add("--limit-bandwidth");
        // Both bandwidth longs are written as plain decimal text with no unit conversion; for
        // example 1024 becomes "1024".
        commandParams.add(String.valueOf(limitBandwidth));
        commandParams.add("--guarantee-bandwidth");
        commandParams.add(String.valueOf(guaranteeBandwidth));
        super.execute();
	}
}
