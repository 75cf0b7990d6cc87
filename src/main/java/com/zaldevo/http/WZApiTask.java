/*
 * Runs one signed form request on its own thread and reports the result to an ApiRequestListener.
 * run builds the sorted pairs and the sign text in one pass and picks GET or POST. It executes the
 * request with a fresh DefaultHttpClient and hands a 200 response to ApiResponseFactory, keyed by
 * the URL.
 */
package com.zaldevo.http;

import com.zaldevo.config.WebApi;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends one request to the platform server, with the method WebApi.HttpTypeMap gives its URL.
 * The parameters go out with a "sign": the MD5 (lower-case hex) of the parameters sorted by key,
 * written as k1=v1&k2=v2..., followed by the app key. The key itself is never sent.
 */
public class WZApiTask extends ApiAsyncTask {

	private final String webApi;
	private final ApiRequestListener listener;
	private final HashMap<String, String> params;
	private final String sdkKey;

	public WZApiTask(String webApi, ApiRequestListener listener, HashMap<String, String> params, String sdkKey) {
		this.webApi = webApi;
		this.listener = listener;
		this.params = params;
		this.sdkKey = sdkKey;
	}

	@Override
	public void run() {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		StringBuilder signed = new StringBuilder();
		// The TreeMap copy sorts the keys, so the sign does not depend on the caller's HashMap
		// order. For example, {b=2, a=1} signs "a=1&b=2" followed by the key.
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			// A null value is sent and signed as an empty string, giving "k=" rather than "k=null"
			// on both sides.
			String value = e.getValue() == null ? "" : e.getValue();
			pairs.add(new BasicNameValuePair(e.getKey(), value));
			// Only pairs after the first are preceded by "&".
			signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(value);
		}
		DefaultHttpClient client = new DefaultHttpClient();
		int status = -1;
		Object answer = null;
		try {
			// sign is added after the loop, so it is never part of the text it signs. An MD5
			// failure lands in the catch and reports -1.
			pairs.add(new BasicNameValuePair("sign", md5(signed + sdkKey)));
			HttpUriRequest request;
			// Only a map value of exactly "get" selects GET. Any other value, or a URL missing
			// from the map, sends the pairs as a UTF-8 form body by POST.
			if ("get".equals(WebApi.HttpTypeMap.get(webApi))) {
				request = new HttpGet(webApi + "?" + URLEncodedUtils.format(pairs, "UTF-8"));
			} else {
				HttpPost post = new HttpPost(webApi);
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				request = post;
			}
			HttpResponse response = client.execute(request);
			status = response.getStatusLine().getStatusCode();
			// The body is parsed only on 200. Other statuses go to onError without being read.
			if (status == 200) {
				answer = ApiResponseFactory.handleResponse(webApi, response);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = -1;
		} finally {
			// The per-request client is shut down on every path, which releases its connections.
			client.getConnectionManager().shutdown();
		}
		// The listener is called outside the try, so an exception thrown by the listener is not
		// turned into onError.
		if (status == 200) {
			listener.onSuccess(answer);
		} else {
			listener.onError(status);
		}
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			// %02x zero-pads each byte. A Byte is formatted as unsigned, so -1 gives "ff".
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
