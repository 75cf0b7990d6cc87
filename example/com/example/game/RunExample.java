/*
 * Drives GameActivity end to end under Robolectric. It starts PlatformServer on a free port,
 * publishes its address as the sdk.host system property, and builds the activity. It then pumps
 * the main looper until the channel SDK holds pay parameters or 30 seconds pass, and prints the
 * order it received.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platformstub.PlatformServer;

/**
 * Runs GameActivity under Robolectric (the Android host here) against the platform server
 * stand-in on loopback and the channel SDK stand-in, and prints what the game's listeners hear.
 * Not a test: it asserts nothing. Run it with: mvn -B -q test -Pexample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

	@Test
	public void play() throws Exception {
		// Port 0 lets the system pick a free port. The last two arguments are the newVersion
		// (null) and updateType ("2") that SdkHarness.startServer also passes.
		PlatformServer server = new PlatformServer(0, GameActivity.APP_ID, GameActivity.APP_KEY, null, "2");
		// sdk.host must be set before the SDK reads it, which is why this comes before the
		// activity is built.
		System.setProperty("sdk.host", server.start());
		System.out.println("platform server stand-in at " + server.host());
		Robolectric.buildActivity(GameActivity.class).setup();

		long end = System.currentTimeMillis() + 30000;
		// Runs queued main-thread work every 20 ms while payParams is null. After 30 s it stops,
		// and the null leads to the "never reached" message.
		while (UCGameSdk.defaultSdk().payParams() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more second of idling lets callbacks that follow the pay screen run before the
		// result is read.
		for (long settle = System.currentTimeMillis() + 1000; System.currentTimeMillis() < settle; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		SDKParams pay = UCGameSdk.defaultSdk().payParams();
		System.out.println(pay == null ? "payment: never reached the channel's pay screen"
				: "payment: the channel's pay screen got order " + pay.get("callbackInfo") + " for billno "
						+ pay.get("cpOrderId") + ", amount " + pay.get("amount")
						+ "; the billing stand-in answers unpaid, so the game hears no billno");
		server.stop();
	}
}
