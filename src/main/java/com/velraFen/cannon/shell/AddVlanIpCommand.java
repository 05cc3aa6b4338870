/*
 * Builds the VLAN IP pool command, whose flags depend on whether DHCP is enabled and which DHCP
 * mode is chosen, then calls the inherited execute() from the constructor. The VLAN id, IP,
 * netmask and enable flag are always sent. When DHCP is on, the mode decides the remaining flags:
 * local mode adds whichever pool options are set, and relay mode adds the remote server.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.enums.DhcpMode;
import com.velraFen.cannon.util.CommandResult;
import com.velraFen.cannon.util.StringUtil;

public class AddVlanIpCommand extends CommandResult {

    public AddVlanIpCommand(String vlanId, String ip, String netmask, String enableDHCP,
            String startIp, String endIp, String dns1, String dns2,
            String tftp, String domainName, String lease, String dhcpMode, String remoteServer) {
        commandParams.add("7xcli_add_vlan_ip_pool");
        commandParams.add("--vlan-id");
        commandParams.add(vlanId);
        commandParams.add("--ip");
        commandParams.add(ip);
        commandParams.add("--netmask");
        commandParams.add(netmask);
        commandParams.add("--enable-dhcp");
        commandParams.add(enableDHCP);
        // Boolean.valueOf(String) is true only for "true" in any case, so any other text or null
        // skips every DHCP flag, while --enable-dhcp still carries the raw string.
        if (Boolean.valueOf(enableDHCP)) {
            commandParams.add("--dhcp-mode");
            commandParams.add(dhcpMode);
            // In local mode each pool option is optional and is added only when it is not blank;
            // with only startIp and lease set, the local part is just --start-ip and --lease.
            if (DhcpMode.LOCAL.getCode().equals(dhcpMode)) {
                if (StringUtil.isNotBlank(startIp)) {
                    commandParams.add("--start-ip");
                    commandParams.add(startIp);
                }
                if (StringUtil.isNotBlank(endIp)) {
                    commandParams.add("--end-ip");
                    commandParams.add(endIp);
                }

                if (StringUtil.isNotBlank(dns1)) {
                    commandParams.add("--dns1");
                    commandParams.add(dns1);
                }

                if (StringUtil.isNotBlank(dns2)) {
                    commandParams.add("--dns2");
                    commandParams.add(dns2);
                }

                if (StringUtil.isNotBlank(tftp)) {
                    commandParams.add("--tftp");
                    commandParams.add(tftp);
                }

                if (StringUtil.isNotBlank(domainName)) {
                    commandParams.add("--domain-name");
                    commandParams.add(domainName);
                }

                if (StringUtil.isNotBlank(lease)) {
                    commandParams.add("--lease");
                    commandParams.add(lease);
                }
            } else if (DhcpMode.RELAY.getCode().equals(dhcpMode)) {
                commandParams.add("--remote-server");
                commandParams.add(remoteServer);
            }
        }
        super.execute();
    }
}
