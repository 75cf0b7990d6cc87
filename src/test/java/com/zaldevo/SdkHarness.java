/*
 * Test helpers shared by the SDK tests. startServer runs PlatformServer and must come before
 * anything reads sdk.host. newGame resets Fgysdk's kept instance and AppConfig's id and key, so
 * each test starts from the same state. idleUntil and idleFor pump the Robolectric main looper
 * while other threads answer. Heard records every listener callback in one list, and Reply turns a
 * request's callback into a blocking await.
 */
package com.zaldevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syrorix.sdk.Fgysdk;
import com.zaldevo.common.ApiListenerInfo;
import com.zaldevo.common.ExitListener;
import com.zaldevo.common.InitListener;
import com.zaldevo.common.UserApiListenerInfo;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiRequestListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import platformstub.PlatformServer;

/** What the tests share: the platform server stand-in, waiting on the main looper, a listener. */
public final class SdkHarness {
	/**
	 * The same id and key go to PlatformServer and onto AppConfig, so server and SDK agree.
	 */
	public static final int APP_ID = 7001;
	public static final String APP_KEY = "key-7001";

	private SdkHarness() {
	}

	/** Starts the stand-in on a free port and points sdk.host at it (before WebApi loads). */
	public static PlatformServer startServer(String newVersion, String updateType) throws IOException {
		// Port 0 lets the system choose a free port. start returns the address stored as sdk.host.
		PlatformServer server = new PlatformServer(0, APP_ID, APP_KEY, newVersion, updateType);
		System.setProperty("sdk.host", server.start());
		return server;
	}

	/** Runs the main looper until done holds; fails after 10 s. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		// The condition is checked before each idle, so one that already holds returns at once
		// without running the looper.
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			// Idling runs tasks posted to the main thread. The sleep gives worker threads time to
			// post more.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for ms milliseconds. */
	public static void idleFor(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		// Built on idleUntil, so it shares the 10 s limit: idleFor(12000) fails with a timeout
		// after 10 s.
		idleUntil(() -> System.currentTimeMillis() >= end);
	}

	/** Starts a game Activity, as the SDK's first context (Fgysdk keeps the one it is first given). */
	public static Activity newGame(Intent intent) {
		// Clearing mRhysdk makes the next SDK call keep this Activity instead of one from an
		// earlier test.
		Fgysdk.mRhysdk = null;
		AppConfig.appId = APP_ID;
		AppConfig.appKey = APP_KEY;
		return Robolectric.buildActivity(Activity.class, intent).setup().get();
	}

	/** Everything a game's listeners hear, in order. */
	public static class Heard extends CopyOnWriteArrayList<Object> {
		public ApiListenerInfo api() {
			return new ApiListenerInfo() {
				@Override
				public void onSuccess(Object json) {
					add(json);
				}
			};
		}

		public InitListener init() {
			return new InitListener() {
				@Override
				public void Success(String msg) {
					add(msg);
				}

				@Override
				public void fail(String msg) {
					add(msg);
				}
			};
		}

		public ExitListener exit() {
			return new ExitListener() {
				@Override
				public void ExitSuccess(String msg) {
					add(msg);
				}

				@Override
				public void fail(String msg) {
					add(msg);
				}
			};
		}

		public UserApiListenerInfo user() {
			return new UserApiListenerInfo() {
				@Override
				public void onLogout(Object json) {
					add(json);
				}
			};
		}
	}

	/** Keeps what a request hands its listener: the parsed answer, or the error code as an Integer. */
	public static class Reply implements ApiRequestListener {
		private final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
		/**
		 * LinkedBlockingQueue rejects null, so a null answer is queued as this marker and turned
		 * back into null by await.
		 */
		private static final Object NULL = new Object();

		@Override
		public void onSuccess(Object obj) {
			answers.add(obj == null ? NULL : obj);
		}

		@Override
		public void onError(int statusCode) {
			// The status is boxed as an Integer, so an error differs from a parsed answer only by
			// its type.
			answers.add(statusCode);
		}

		@SuppressWarnings("unchecked")
		public <T> T await() throws InterruptedException {
			// Waits up to 10 s for the next answer, in arrival order. Each await consumes one
			// answer.
			Object answer = answers.poll(10, TimeUnit.SECONDS);
			if (answer == null) {
				throw new AssertionError("no answer");
			}
			// The cast is unchecked, so a wrong T fails at the caller's assignment, not here.
			return answer == NULL ? null : (T) answer;
		}
	}
}
