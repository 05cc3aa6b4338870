package com.velraFen.cannon.portal.rest.pylon.request;

/**
 * One static route of the box in a route report. Nothing builds a route report yet, so it has no
 * members.
 */
public class RouteReq {

}
