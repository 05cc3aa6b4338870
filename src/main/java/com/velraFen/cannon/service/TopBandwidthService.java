/*
 * Declares a single void, argument-free call that sends top-bandwidth data to the portal.
 */
package com.velraFen.cannon.service;

public interface TopBandwidthService {

    void collectAndSendTopBandwidthToPortal();
}
