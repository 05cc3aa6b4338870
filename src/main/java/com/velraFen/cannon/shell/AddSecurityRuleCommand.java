/*
 * Turns an ACLBean into a security rule command and calls the inherited execute() from the
 * constructor, so building the object applies the rule.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.bean.ACLBean;
import com.velraFen.cannon.util.CommandResult;

public class AddSecurityRuleCommand extends CommandResult {

    public AddSecurityRuleCommand(ACLBean aclBean) {
        commandParams.add("7xcli_add_security_rule");
        // The values come from the bean's getters in a fixed order under camel-case flags, and any
        // null getter result is added to the list as is.
        commandParams.add("--srcCIDR");
        commandParams.add(aclBean.getSrcCidr());
        commandParams.add("--srcPorts");
        commandParams.add(aclBean.getSrcPort());
        commandParams.add("--dstCIDR");
        commandParams.add(aclBean.getDstCidr());
        commandParams.add("--dstPorts");
        commandParams.add(aclBean.getDstPort());
        commandParams.add("--protocol");
        commandParams.add(aclBean.getProtocol());
        commandParams.add("--action");
        commandParams.add(aclBean.getAction());
        super.execute();
    }
}
