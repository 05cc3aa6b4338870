/*
 * Declares one operation that gathers ARP data, sends it to the portal and returns a
 * CommandResult.
 */
package com.velraFen.cannon.service;

import com.velraFen.cannon.util.CommandResult;

public interface ArpService {

    CommandResult collectAndSendArpToPortal();
}
