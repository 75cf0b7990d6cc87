/*
 * Callback for one WZApiTask, whose run method calls exactly one of these two methods on the
 * task's thread.
 */
package com.zaldevo.http;

public interface ApiRequestListener {

	/** The parsed answer, or null when it could not be parsed. */
	void onSuccess(Object obj);

	/** An HTTP status other than 200, or -1 when the server could not be reached. */
	void onError(int statusCode);
}
