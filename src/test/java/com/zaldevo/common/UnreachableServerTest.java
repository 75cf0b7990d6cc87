/*
 * Runs the SDK's entry points against a platform host where nothing listens, and checks what the
 * game is told. Init and the bare update check only show the network-failure toast, and they tell
 * the init listener nothing. A standalone InitData and a channel login both report fail to their
 * listeners. The host comes from the sdk.host system property, which is set once for the class
 * before any game starts.
 */
package com.zaldevo.common;

import static com.zaldevo.SdkHarness.APP_ID;
import static com.zaldevo.SdkHarness.APP_KEY;
import static com.zaldevo.SdkHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.syrorix.sdk.Fgysdk;
import com.zaldevo.SdkHarness;
import com.zaldevo.SdkHarness.Heard;
import com.zaldevo.model.LoginMessageinfo;
import com.zaldevo.sdk.InitData;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the game sees when the platform server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class UnreachableServerTest {
	private static final String NET_FAILED = "网络连接失败，请检查您的网络连接!";
	private final Heard heard = new Heard();
	private Activity activity;

	@BeforeClass
	public static void pointAtAClosedPort() throws Exception {
		// Port 0 makes the system pick a free port. The socket closes when the try ends, so the
		// port is most likely left with no listener, and connections to it are refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("sdk.host", "http://127.0.0.1:" + socket.getLocalPort());
		}
	}

	@Before
	public void startGame() {
		activity = SdkHarness.newGame(new Intent());
	}

	@Test
	public void initShowsTheNetworkToastAndTellsTheGameNothing() throws Exception {
		ZaldeVo.initInterface(activity, APP_ID, APP_KEY, heard.init());
		idleUntil(() -> NET_FAILED.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(heard.isEmpty());
	}

	@Test
	public void aStandaloneUpdateCheckThatCannotReachTheServerReportsFail() throws Exception {
		InitData start = new InitData(activity, "1001", true, heard.init());
		idleUntil(() -> heard.contains("fail"));
		// Clearing first means the second wait can only be met by the fail from updateVersion, not
		// by the fail the constructor already reported.
		heard.clear();
		start.updateVersion();
		idleUntil(() -> heard.contains("fail"));
	}

	@Test
	public void aChannelLoginTheServerCannotConfirmReportsFail() throws Exception {
		ZaldeVo.onCreate(activity);
		ZaldeVo.login(activity, APP_ID, APP_KEY, heard.api());
		idleUntil(() -> !heard.isEmpty());
		assertEquals("fail", ((LoginMessageinfo) heard.get(0)).getResult());
	}

	@Test
	public void anUpdateCheckThatCannotReachTheServerShowsTheNetworkToast() throws Exception {
		Fgysdk.updateVersion();
		idleUntil(() -> NET_FAILED.equals(ShadowToast.getTextOfLatestToast()));
	}
}
