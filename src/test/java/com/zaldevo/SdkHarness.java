package com.zaldevo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaldevo.http.ApiRequestListener;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import platformstub.PlatformServer;

/** What the tests share: the platform server stand-in, waiting on the main looper, a listener. */
public final class SdkHarness {
	public static final int APP_ID = 7001;
	public static final String APP_KEY = "key-7001";

	private SdkHarness() {
	}

	/** Starts the stand-in on a free port and points sdk.host at it (before WebApi loads). */
	public static PlatformServer startServer(String newVersion, String updateType) throws IOException {
		PlatformServer server = new PlatformServer(0, APP_ID, APP_KEY, newVersion, updateType);
		System.setProperty("sdk.host", server.start());
		return server;
	}

	/** Runs the main looper until done holds; fails after 10 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for ms milliseconds. */
	public static void idleFor(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		idleUntil(() -> System.currentTimeMillis() >= end);
	}

	/** Keeps what a request hands its listener: the parsed answer, or the error code as an Integer. */
	public static class Reply implements ApiRequestListener {
		private final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
		private static final Object NULL = new Object();

		@Override
		public void onSuccess(Object obj) {
			answers.add(obj == null ? NULL : obj);
		}

		@Override
		public void onError(int statusCode) {
			answers.add(statusCode);
		}

		@SuppressWarnings("unchecked")
		public <T> T await() throws InterruptedException {
			Object answer = answers.poll(10, TimeUnit.SECONDS);
			if (answer == null) {
				throw new AssertionError("no answer");
			}
			return answer == NULL ? null : (T) answer;
		}
	}
}
