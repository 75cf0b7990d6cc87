/*
 * Gives the body stream of an Apache HttpClient response so callers never get null.
 */
package com.zaldevo.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

public class HttpUtils {

	/** The body of the response; an empty stream when it has none or cannot be read. */
	public static InputStream getInputStreamResponse(HttpResponse response) {
		try {
			if (response.getEntity() != null) {
				return response.getEntity().getContent();
			}
		} catch (IOException e) {
			// An IOException is printed and then handled like a missing entity, so the caller
			// reads zero bytes instead of failing.
			e.printStackTrace();
		}
		return new ByteArrayInputStream(new byte[0]);
	}
}
