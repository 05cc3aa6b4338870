/*
 * Runs 7xcli_network_initialization with the tunnel id, the local role, and the local and remote
 * connection IPs for both the internet and SDN links.
 */
package com.velraFen.cannon.shell;

import com.velraFen.cannon.util.CommandResult;

/**
 * 初始化网络命令
 */
public class InitializeNetworkCommand extends CommandResult {
  /**
   * The command runs inside the constructor. Each value is added right after its flag, so the flag
   * and value pairs depend on this exact order of additions.
   */
  public InitializeNetworkCommand(String id, String localRole, String internetLocalConnectionIp, String internetRemoteConnectionIp, String sdnLocalConnectionIp, String sdnRemoteConnectionIp) {
    commandParams.add("7xcli_network_initialization");
    commandParams.add("--tunnel-id");
    commandParams.add(id);
    commandParams.add("--local-role");
    commandParams.add(localRole);
    commandParams.add("--internet-local-connection-ip");
    commandParams.add(internetLocalConnectionIp);
    commandParams.add("--internet-remote-connection-ip");
    commandParams.add(internetRemoteConnectionIp);
    commandParams.add("--sdn-local-connection-ip");
    commandParams.add(sdnLocalConnectionIp);
    commandParams.add("--sdn-remote-connection-ip");
    commandParams.add(sdnRemoteConnectionIp);

    super.execute();
  }
}
