/*
 * Adds no members; its parent is the nexus package's CommonResultRes, not this package's.
 */
package com.velraFen.cannon.portal.rest.pylon.response;

public class PylonHeartBeatRes extends com.velraFen.cannon.portal.rest.nexus.response.CommonResultRes {

}
