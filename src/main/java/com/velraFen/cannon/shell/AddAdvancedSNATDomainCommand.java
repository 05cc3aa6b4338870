/*
 * Builds the argument list for the advanced SNAT domain command from the constructor arguments and
 * hands it to the inherited execute(), so constructing the object is what issues the command.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class AddAdvancedSNATDomainCommand extends CommandResult {

    public AddAdvancedSNATDomainCommand(String originalSrcCidr, long dstDomainsId,
                                        String ifType, String targetSrcIp) {
        commandParams.add("7xcli_add_advanced_snat_domain");
        commandParams.add("--original-src-cidr");
        commandParams.add(originalSrcCidr);
        commandParams.add("--dst-domains-id");
        commandParams.add(String.valueOf(dstDomainsId));
        commandParams.add("--if-type");
        commandParams.add(ifType);
        // The target source IP flag pair is optional and is added only when the value is not
        // blank; otherwise the command goes out without that flag.
        if (StringUtil.isNotBlank(targetSrcIp)) {
            commandParams.add("--target-src-ip");
            commandParams.add(targetSrcIp);
        }
        super.execute();
    }
}
