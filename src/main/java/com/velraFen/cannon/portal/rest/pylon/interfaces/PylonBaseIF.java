/*
 * Shared base for the pylon REST clients. It builds each URI from the configured
 * "node.url.prefix", a base path (by default "/user/boxes/{box.id}") and the endpoint path, then
 * adds the cached OAuth token. Requests go through RestClient as JSON with a 60-second timeout. On
 * a 401 the base refreshes the token through PylonOauthIF, rebuilds the URI and retries exactly
 * once. The response is then mapped into a CommonResultRes subclass carrying a 2xx-based success
 * flag and the raw BaseRes. State comes from GlobalConfigCache under the keys "node.url.prefix",
 * "box.id" and "token", and subclasses can override generateBaseUrlPath.
 */
package com.velraFen.cannon.portal.rest.pylon.interfaces;

import com.google.gson.Gson;
import com.velraFen.cannon.config.GlobalConfigCache;
import com.velraFen.cannon.portal.rest.BaseRes;
import com.velraFen.cannon.portal.rest.pylon.response.CommonResultRes;
import com.velraFen.cannon.util.RestClient;
import com.velraFen.cannon.util.StringUtil;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.entity.ContentType;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

@Component
public abstract class PylonBaseIF {

    private final Logger logger = Logger.getLogger(PylonBaseIF.class);

    protected static final String BASE_URL_PATH = "/user/boxes/";

    @Autowired
    protected Gson gson;

    @Autowired
    protected GlobalConfigCache globalConfigCache;

    @Autowired
    protected PylonOauthIF pylonOauthIF;

    /**
     * The "node.url.prefix" entry must be present, because toString is called on it directly.
     */
    protected String generateUriPrefix() {
        return globalConfigCache.getConfig("node.url.prefix").toString();
    }



    /**
     * With box.id 42 this yields "/user/boxes/42"; PerformanceIF overrides it with "/user".
     */
    protected String generateBaseUrlPath() {
        return BASE_URL_PATH + this.getBoxId();
    }

    /**
     * Parses the config value's text as a long and returns -1 when the key is absent; non-numeric
     * text makes Long.valueOf throw NumberFormatException.
     */
    protected long getBoxId() {
        Object boxIdObj = globalConfigCache.getConfig("box.id");
        return boxIdObj != null ? Long.valueOf(boxIdObj.toString()) : -1;
    }

    /**
     * Appends with "&" because getUri always leaves a query string in place. The cached token must
     * be a PylonOauthIF.OAUTH for the cast to succeed, and with no token the URI is returned
     * unchanged.
     */
    private String addAccessToken(String uri) {
        Object tokenObj = globalConfigCache.getConfig("token");
        if (tokenObj != null) {
            uri += "&access_token=" + ((PylonOauthIF.OAUTH) tokenObj).getAccess_token();
        }
        return uri;
    }

    /**
     * For example, ifPath "/arps" with box 42 gives "/user/boxes/42/arps?1=1", while "/x?a=b" is
     * appended without the dummy query.
     */
    private String getUri(String ifPath) {
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append(this.generateBaseUrlPath());
        uriBuilder.append(ifPath);
        // dummy query so further parameters can always be appended with '&'
        if (!ifPath.contains("?")) {
            uriBuilder.append("?1=1");
        }
        return uriBuilder.toString();
    }

    public <T extends CommonResultRes> T get(String ifPath, Class<? extends CommonResultRes> classOfT) throws IllegalAccessException, InstantiationException {
        return get(ifPath, true, classOfT);
    }

    /**
     * The URI is rebuilt after refreshToken so that the new token is attached. The retry happens
     * once only, and its response is used whatever its status.
     */
    public <T extends CommonResultRes> T get(String ifPath, boolean oauth, Class<? extends CommonResultRes> classOfT) throws IllegalAccessException, InstantiationException {
        String uri;
        if (oauth) {
            uri = addAccessToken(getUri(ifPath));
        } else {
            uri = getUri(ifPath);
        }
        BaseRes baseRes = RestClient.get(this.generateUriPrefix(), uri, ContentType.APPLICATION_JSON, null, 1000 * 60);
        // Only token-bearing calls refresh on a 401; a call made with oauth false returns the 401
        // result as is.
        if (baseRes.getHttpStatus() == HttpStatus.SC_UNAUTHORIZED && oauth) {
            pylonOauthIF.refreshToken();
            uri = addAccessToken(getUri(ifPath));
            baseRes = RestClient.get(this.generateUriPrefix(), uri, ContentType.APPLICATION_JSON, null, 1000 * 60);
        }
        return toResult(classOfT, baseRes);
    }

    public <T extends CommonResultRes,V> T list(String ifPath, Class<? extends CommonResultRes> classOfT, Class<V> elementClass) throws IllegalAccessException, InstantiationException {
        return list(ifPath, true, classOfT, elementClass);
    }

    public <T extends CommonResultRes,V> T list(String ifPath, boolean oauth, Class<? extends CommonResultRes> classOfT, Class<V> elementClass) throws IllegalAccessException, InstantiationException {
        String uri;
        if (oauth) {
            uri = addAccessToken(getUri(ifPath));
        } else {
            uri = getUri(ifPath);
        }
        BaseRes baseRes = RestClient.get(this.generateUriPrefix(), uri, ContentType.APPLICATION_JSON, null, 1000 * 60);
        if (baseRes.getHttpStatus() == HttpStatus.SC_UNAUTHORIZED && oauth) {
            pylonOauthIF.refreshToken();
            uri = addAccessToken(getUri(ifPath));
            baseRes = RestClient.get(this.generateUriPrefix(), uri, ContentType.APPLICATION_JSON, null, 1000 * 60);
        }

        T res;
        // Parsing is inverted compared with toResult. A 2xx status or a blank body yields a fresh
        // wrapper, and only a non-2xx reply with a body is parsed into classOfT. For example, 200
        // with "[…]" gives a new instance plus a parsed list, while 404 with "{…}" gives a parsed
        // wrapper and an empty list.
        if (String.valueOf(baseRes.getHttpStatus()).startsWith("2") || !StringUtil.isNotBlank(baseRes.getResponseBody())) {
            res = (T) classOfT.newInstance();
        } else {
            res = (T) gson.fromJson(baseRes.getResponseBody(), classOfT);
        }

        List<V> resList;
        if (String.valueOf(baseRes.getHttpStatus()).startsWith("2") && StringUtil.isNotBlank(baseRes.getResponseBody())) {
            // Builds the LinkedList<elementClass> type at runtime so Gson creates elementClass
            // objects instead of generic maps.
            resList = gson.fromJson(baseRes.getResponseBody(), ParameterizedTypeImpl.make(LinkedList.class, new Type[]{elementClass}, null));
        } else {
            resList = new LinkedList();
        }
        // Gson can yield null, for example for a body of "null"; the caller then receives null
        // with no status attached.
        if (res != null) {
            res.setSuccess(String.valueOf(baseRes.getHttpStatus()).startsWith("2"));
            res.setBaseRes(baseRes);
            res.setResponseList(resList);
        }
        return res;

    }

    public <T extends CommonResultRes> T post(String ifPath, Object reqObj, Class<? extends CommonResultRes> classOfT) throws InstantiationException, IllegalAccessException {
        return post(ifPath, true, reqObj, classOfT);
    }

    /**
     * The request object is serialized with gson.toJson separately for each attempt, so a retry
     * sends its state as of that moment.
     */
    public <T extends CommonResultRes> T post(String ifPath, boolean oauth, Object reqObj, Class<? extends CommonResultRes> classOfT) throws InstantiationException, IllegalAccessException {
        String uri;
        if (oauth) {
            uri = addAccessToken(getUri(ifPath));
        } else {
            uri = getUri(ifPath);
        }
        BaseRes baseRes = RestClient.post(this.generateUriPrefix(), uri, gson.toJson(reqObj), ContentType.APPLICATION_JSON, null, 1000 * 60);
        if (baseRes.getHttpStatus() == HttpStatus.SC_UNAUTHORIZED && oauth) {
            pylonOauthIF.refreshToken();
            uri = addAccessToken(getUri(ifPath));
            baseRes = RestClient.post(this.generateUriPrefix(), uri, gson.toJson(reqObj), ContentType.APPLICATION_JSON, null, 1000 * 60);
        }

        return toResult(classOfT, baseRes);
    }

    public <T extends CommonResultRes> T put(String ifPath, Object reqObj, Class<? extends CommonResultRes> classOfT) throws InstantiationException, IllegalAccessException {
        return put(ifPath, true, reqObj, classOfT);
    }

    /**
     * Follows the same flow as post, sent with the PUT method.
     */
    public <T extends CommonResultRes> T put(String ifPath, boolean oauth, Object reqObj, Class<? extends CommonResultRes> classOfT) throws InstantiationException, IllegalAccessException {
        String uri;
        if (oauth) {
            uri = addAccessToken(getUri(ifPath));
        } else {
            uri = getUri(ifPath);
        }

        BaseRes baseRes = RestClient.put(this.generateUriPrefix(), uri, gson.toJson(reqObj), ContentType.APPLICATION_JSON, null, 1000 * 60);
        if (baseRes.getHttpStatus() == HttpStatus.SC_UNAUTHORIZED && oauth) {
            pylonOauthIF.refreshToken();
            uri = addAccessToken(getUri(ifPath));
            baseRes = RestClient.put(this.generateUriPrefix(), uri, gson.toJson(reqObj), ContentType.APPLICATION_JSON, null, 1000 * 60);
        }

        return toResult(classOfT, baseRes);
    }

    public <T extends CommonResultRes> T patch(String ifPath, Object reqObj, Class<? extends CommonResultRes> classOfT) throws InstantiationException, IllegalAccessException {
        return patch(ifPath, true, reqObj, classOfT);
    }

    /**
     * Follows the same flow as post, sent with the PATCH method.
     */
    public <T extends CommonResultRes> T patch(String ifPath, boolean oauth, Object reqObj, Class<? extends CommonResultRes> classOfT) throws InstantiationException, IllegalAccessException {
        String uri;
        if (oauth) {
            uri = addAccessToken(getUri(ifPath));
        } else {
            uri = getUri(ifPath);
        }

        BaseRes baseRes = RestClient.patch(this.generateUriPrefix(), uri, gson.toJson(reqObj), ContentType.APPLICATION_JSON, null, 1000 * 60);

        if (baseRes.getHttpStatus() == HttpStatus.SC_UNAUTHORIZED && oauth) {
            pylonOauthIF.refreshToken();
            uri = addAccessToken(getUri(ifPath));
            baseRes = RestClient.patch(this.generateUriPrefix(), uri, gson.toJson(reqObj), ContentType.APPLICATION_JSON, null, 1000 * 60);
        }

        return toResult(classOfT, baseRes);
    }

    /**
     * A blank body is replaced by classOfT.newInstance(), which needs an accessible no-arg
     * constructor; this is why every caller declares InstantiationException and
     * IllegalAccessException. Otherwise the body is parsed whatever the status. Success means the
     * status text starts with "2", so 204 gives true and 401 gives false.
     */
    private <T extends CommonResultRes> T toResult(Class<? extends CommonResultRes> classOfT, BaseRes baseRes) throws IllegalAccessException, InstantiationException {
        T res;
        if (!StringUtil.isNotBlank(baseRes.getResponseBody())) {
            res = (T) classOfT.newInstance();
        } else {
            res = (T) gson.fromJson(baseRes.getResponseBody(), classOfT);
        }
        if (res != null) {
            res.setSuccess(String.valueOf(baseRes.getHttpStatus()).startsWith("2"));
            res.setBaseRes(baseRes);
        }
        return res;
    }

}
