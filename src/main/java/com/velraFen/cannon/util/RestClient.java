/*
 * Sends one HTTP request per call and wraps the outcome in a BaseRes. post, put, patch, get and
 * delete each build the request from uriPrefix plus uri. Each sets a 5000 ms connect timeout and a
 * socket timeout of the given value or 3000 ms, and attaches a string body where the verb has one.
 * All of them hand off to request, which sets the Accept header, builds a fresh client, executes,
 * records the status code and body, and closes the client. Logging goes through a reflected Log
 * method so that get can log long-polling status calls at debug instead of info.
 */
package com.velraFen.cannon.util;

import com.velraFen.cannon.portal.rest.BaseRes;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class RestClient {
	
	private static final Log logger = LogFactory.getLog(RestClient.class);

	/**
	 * 封装Post请求
	 * 
	 * @param uriPrefix
	 * @param uri
	 * @param requestBody
	 * @param contentType
	 * @param credentials
	 * @param timeout socket timeout in milliseconds 默认为3秒
	 */
	public static BaseRes post(String uriPrefix, String uri, String requestBody, ContentType contentType,
			CredentialsProvider credentials, Integer timeout) {

		HttpPost httpPost = new HttpPost();
		// Plain concatenation, so prefix and uri must join into valid URI syntax; otherwise
		// URI.create throws before any request is made.
		httpPost.setURI(URI.create(uriPrefix + uri));

		// A null timeout gives a 3000 ms socket timeout, so a call with timeout 10000 waits up to
		// 10 s for data but still only 5 s to connect.
		RequestConfig config = RequestConfig.custom()
			    .setConnectTimeout(5000)
			    .setSocketTimeout(timeout != null ? timeout:3000)
			    .build();
		
		httpPost.setConfig(config);
		HttpEntity requestEntity = new StringEntity(requestBody, contentType);
		httpPost.setEntity(requestEntity);

		logger.info("Start Send Command!");
		logger.info("URI:\t" + httpPost.getURI().toString());
		logger.info("Request Body:\t" + requestBody);
		// A null method makes request log the response at info level.
		return request(httpPost, contentType, credentials, null);
	}

	public static BaseRes put(String uriPrefix, String uri, String requestBody, ContentType contentType,
			CredentialsProvider credentials, Integer timeout) {

		HttpPut httpPut = new HttpPut();
		httpPut.setURI(URI.create(uriPrefix + uri));

		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(5000)
				.setSocketTimeout(timeout != null ? timeout:3000)
				.build();

		httpPut.setConfig(config);
		HttpEntity requestEntity = new StringEntity(requestBody, contentType);
		httpPut.setEntity(requestEntity);

		logger.info("Start Send Command!");
		logger.info("URI:\t" + httpPut.getURI().toString());
		logger.info("Request Body:\t" + requestBody);
		
		return request(httpPut, contentType, credentials, null);
	}
	
	public static BaseRes patch(String uriPrefix, String uri, String requestBody, ContentType contentType,
			CredentialsProvider credentials, Integer timeout) {

		HttpPatch httpPatch = new HttpPatch();
		httpPatch.setURI(URI.create(uriPrefix + uri));

		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(5000)
				.setSocketTimeout(timeout != null ? timeout:3000)
				.build();
		
		httpPatch.setConfig(config);
		HttpEntity requestEntity = new StringEntity(requestBody, contentType);
		httpPatch.setEntity(requestEntity);

		logger.info("Start Send Command!");
		logger.info("URI:\t" + httpPatch.getURI().toString());
		logger.info("Request Body:\t" + requestBody);
		
		return request(httpPatch, contentType, credentials, null);
	}
	
	//长连接API日志输出降级
	private static Method logLevel(String url){
		String logLevel="";
		// A substring match, so any URI containing this path, with or without a query string, is
		// logged at debug.
		if(url.contains("long-polling/switch/status")){
			logLevel = "debug";
		}else{
			logLevel = "info";
		}
		try {
			// Resolves Log.debug(Object) or Log.info(Object) so the chosen level can be called
			// through invoke.
			return Log.class.getMethod(logLevel, Object.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		// Reached only if the method lookup fails; get's invoke calls then throw, that is caught
		// and logged, and request falls back to info.
		return null;
	}

	public static BaseRes get(String uriPrefix, String uri, ContentType contentType, CredentialsProvider credentials, Integer timeout) {

		HttpGet httpGet = new HttpGet();
		httpGet.setURI(URI.create(uriPrefix + uri));

		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(5000)
				.setSocketTimeout(timeout != null ? timeout:3000)
				.build();

		httpGet.setConfig(config);
		// The same Method is passed to request, so status and response body for long-polling calls
		// are also logged at debug.
		Method method = logLevel(uri);
		try {
			method.invoke(logger,"Start Send Command!");
			method.invoke(logger,"URI:\t" + httpGet.getURI().toString());			
		} catch (Exception e) {
			logger.error("Log Print Error",e);
		}

		return request(httpGet, contentType, credentials, method);
	}

	public static BaseRes delete(String uriPrefix, String uri, ContentType contentType, CredentialsProvider credentials, Integer timeout) {

		HttpDelete httpDelete = new HttpDelete();
		httpDelete.setURI(URI.create(uriPrefix + uri));

		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(5000)
				.setSocketTimeout(timeout != null ? timeout:3000)
				.build();

		httpDelete.setConfig(config);

		logger.info("Start Send Command!");
		logger.info("URI:\t" + httpDelete.getURI().toString());
		
		// DELETE carries no body here; contentType only shapes the Accept header and response
		// decoding.
		return request(httpDelete, contentType, credentials, null);
	}

	/**
	 * 真正执行请求的操作
	 * 
	 * @param httpUriRequest
	 * @param contentType
	 * @param credentials
	 * @param method 日志级别
	 */
	private static BaseRes request(HttpUriRequest httpUriRequest, ContentType contentType, CredentialsProvider credentials,Method method) {

		BaseRes res = new BaseRes();

		CloseableHttpClient httpClient = null;
		try {
			// The JSON default also sets the charset used to decode the response body below.
			if (contentType == null) {
				contentType = ContentType.APPLICATION_JSON;
			}
			httpUriRequest.addHeader("Accept", contentType.getMimeType());

			if (credentials != null) {
				// A new client is built for every call and closed in finally, so no connections
				// are reused between calls.
				httpClient = HttpClientBuilder.create().setDefaultCredentialsProvider(credentials).build();
			} else {
				httpClient = HttpClientBuilder.create().build();
			}
			
			if(method==null){
				method = Log.class.getMethod("info",Object.class);
			}
			HttpResponse response = httpClient.execute(httpUriRequest);
			int httpStatus = response.getStatusLine().getStatusCode();
			// Status 400 and above is logged as an error with URI and method, but the response is
			// still read and returned normally, not thrown.
			if(httpStatus >= 400) {
				logger.error("URI:\t" + httpUriRequest.getURI().toString());
				logger.error("Method:\t" + httpUriRequest.getMethod());
			}
			method.invoke(logger,"Status Code:\t" + response.getStatusLine().getStatusCode());
			res.setHttpStatus(httpStatus);

			HttpEntity entity = response.getEntity();

			if (entity != null) {
				// A charset declared by the response wins; contentType's charset is used only when
				// the response declares none.
				String responseBody = EntityUtils.toString(entity, contentType.getCharset());
				method.invoke(logger,"Response Body:\t" + responseBody);
				res.setResponseBody(responseBody);
			}

		} catch (Exception e) {
			// Any failure, whether connect, timeout, a reflection call or reading the body, is
			// reported as status 404, and the response body is left unset.
			logger.error("Connection Error",e);
			res.setHttpStatus(404);

		} finally {
			try {
				httpClient.close();
			} catch (IOException e) {
				logger.error("Connection Close Error",e);
			}
		}
		return res;
	}
}
