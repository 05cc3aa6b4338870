package com.velraFen.cannon.portal.rest.nexus.response;

/**
 * The activation server's name for the portal's common answer.
 */
public class CommonResultRes extends com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes {

}
