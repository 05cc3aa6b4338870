/*
 * Assembles the SNAT command from the source CIDR, destination CIDR, protocol, port and interface
 * type, then calls the inherited execute() at the end of the constructor. Only the target source
 * IP is optional.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class AddSNATCommand extends CommandResult {

    public AddSNATCommand(String originalSrcCidr, String dstCidr, String protocol,
            String dstPort, String ifType, String targetSrcIp) {
        commandParams.add("7xcli_add_snat");
        commandParams.add("--original-src-cidr");
        commandParams.add(originalSrcCidr);
        commandParams.add("--dst-cidr");
        commandParams.add(dstCidr);
        commandParams.add("--protocol");
        commandParams.add(protocol);
        commandParams.add("--dst-port");
        commandParams.add(dstPort);
        commandParams.add("--if-type");
        commandParams.add(ifType);
        // The gate is StringUtil.isNull, not the isNotBlank check used elsewhere, so the pair is
        // added whenever isNull returns false for targetSrcIp.
        if(!StringUtil.isNull(targetSrcIp)) {
            commandParams.add("--target-src-ip");
            commandParams.add(targetSrcIp);
        }
        super.execute();
    }
}
