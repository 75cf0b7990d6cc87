package com.zaldevo.http;

/**
 * One request on its own thread: WebApi starts it, and the caller keeps it as its handle.
 */
public abstract class ApiAsyncTask extends Thread {
}
