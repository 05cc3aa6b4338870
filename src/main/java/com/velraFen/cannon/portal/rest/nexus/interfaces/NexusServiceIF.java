package com.velraFen.cannon.portal.rest.nexus.interfaces;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.portal.rest.BaseRes;
import com.velraFen.cannon.portal.rest.nexus.request.ActivationReq;
import com.velraFen.cannon.portal.rest.nexus.response.ActivationResultRes;
import com.velraFen.cannon.util.RestClient;
import com.velraFen.cannon.util.StringUtil;

import org.apache.http.entity.ContentType;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Calls the activation server at "portal.url.prefix"; no token is used.
 */
@Component
public class NexusServiceIF {

    private final Logger logger = Logger.getLogger(NexusServiceIF.class);

    @Autowired
    protected Gson gson;

    @Autowired
    protected GlobalConfigCache globalConfigCache;

    /**
     * Success is true only for a 2xx status, whatever the body says. A blank or unreadable body
     * gives a blank result, so the caller never gets null.
     */
    public ActivationResultRes activateBox(ActivationReq activationReq) {
        // The timeout argument is 1000 * 60 = 60000, one minute in milliseconds.
        BaseRes baseRes = RestClient.post(globalConfigCache.getConfig(GlobalConfigCache.PORTAL_URL_PREFIX).toString(), "/boxes/activation",
                gson.toJson(activationReq), ContentType.APPLICATION_JSON, null, 1000 * 60);
        ActivationResultRes res = null;
        // A blank body is not parsed and falls through to an empty result.
        if (StringUtil.isNotBlank(baseRes.getResponseBody())) {
            try {
                res = gson.fromJson(baseRes.getResponseBody(), ActivationResultRes.class);
            } catch (JsonSyntaxException e) {
                logger.error("Activation: unreadable answer", e);
            }
        }
        if (res == null) {
            res = new ActivationResultRes();
        }
        // Status 201 gives "201", which starts with "2"; 404 or 0 does not. Any success value in
        // the body is overwritten here.
        res.setSuccess(String.valueOf(baseRes.getHttpStatus()).startsWith("2"));
        // The raw status and body stay attached, so they can still be read after a failure.
        res.setBaseRes(baseRes);
        return res;
    }
}
