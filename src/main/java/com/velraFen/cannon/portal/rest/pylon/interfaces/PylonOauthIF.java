package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.google.gson.Gson;
import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.portal.rest.BaseRes;
import com.velraFen.cannon.util.RestClient;
import com.velraFen.cannon.util.StringUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.http.entity.ContentType;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Gets the portal access token with the OAuth2 password grant for the box's account (the serial
 * number and "node.password") and caches it under "token", where PylonBaseIF reads it.
 */
@Component
public class PylonOauthIF {

    private final Logger logger = Logger.getLogger(PylonOauthIF.class);

    protected static final String TOKEN_URL_PATH = "/oauth/token";

    @Autowired
    protected Gson gson;

    @Autowired
    protected GlobalConfigCache globalConfigCache;

    /**
     * Asks the current portal ("node.url.prefix") for a new token. On failure the cached token is
     * left as it was and the error is only logged.
     */
    public void refreshToken() {
        Object password = globalConfigCache.getConfig(GlobalConfigCache.NODE_PASSWORD);
        // !isNotBlank reads as "is blank". With no password the box has no account yet, so no
        // request is sent and the cached token is left unchanged.
        if (password == null || !StringUtil.isNotBlank(password.toString())) {
            logger.warn("Pylon Token: no account, the box is not activated");
            return;
        }
        // Form-encoded password grant. Both values are URL-encoded, so a password such as p&w=1 is
        // sent as p%26w%3D1 and does not split the form.
        String requestBody = "grant_type=password"
                + "&username=" + URLEncoder.encode(globalConfigCache.getConfig(GlobalConfigCache.NODE_USERNAME).toString(), StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password.toString(), StandardCharsets.UTF_8);
        // Sent to "node.url.prefix", not to the activation server's "portal.url.prefix". The
        // timeout is one minute.
        BaseRes baseRes = RestClient.post(globalConfigCache.getConfig(GlobalConfigCache.NODE_URL_PREFIX).toString(), TOKEN_URL_PATH,
                requestBody, ContentType.APPLICATION_FORM_URLENCODED, null, 1000 * 60);
        // A non-2xx status or a blank body keeps the old token. Status 0 fails too, because "0"
        // does not start with "2".
        if (!String.valueOf(baseRes.getHttpStatus()).startsWith("2") || !StringUtil.isNotBlank(baseRes.getResponseBody())) {
            logger.error("Pylon Token: refresh failed with HTTP status " + baseRes.getHttpStatus());
            return;
        }
        // The whole OAUTH object is cached, not just the access_token string. A body that is not
        // valid JSON throws out of this method, while the checks above only log.
        globalConfigCache.setConfig(GlobalConfigCache.TOKEN, gson.fromJson(baseRes.getResponseBody(), OAUTH.class));
    }

    /**
     * The OAuth2 token answer; the field names are those of the protocol.
     */
    public static class OAUTH {

        /**
         * Gson maps by field name, so renaming any of these fields breaks reading the token
         * answer.
         */
        private String access_token;

        private String token_type;

        private String refresh_token;

        /**
         * Lifetime of the access token in seconds.
         */
        private long expires_in;

        private String scope;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getToken_type() {
            return token_type;
        }

        public void setToken_type(String token_type) {
            this.token_type = token_type;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        /**
         * Returns 0 when the answer had no expires_in, because the field is a primitive.
         */
        public long getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(long expires_in) {
            this.expires_in = expires_in;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
