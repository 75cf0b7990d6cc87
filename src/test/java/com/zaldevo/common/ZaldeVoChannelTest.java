/*
 * Drives ZaldeVo against a local platform server, started once for the class, and against
 * UCGameSdk, whose calls answer by events posted to the main looper. Because of that, every step
 * idles the looper until the expected answer arrives. Most tests begin with startGame, then check
 * what reached the channel through UCGameSdk.defaultSdk() (the last pay and role params) and what
 * the game heard through Heard listeners. UCGameSdk is one shared instance, so a test that turns
 * paying on turns it off again before it ends.
 */
package com.zaldevo.common;

import static com.zaldevo.SdkHarness.APP_ID;
import static com.zaldevo.SdkHarness.APP_KEY;
import static com.zaldevo.SdkHarness.idleFor;
import static com.zaldevo.SdkHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.syrorix.sdk.Fgysdk;
import com.syrorix.sdk.GameCofig;
import com.zaldevo.SdkHarness;
import com.zaldevo.SdkHarness.Heard;
import com.zaldevo.config.AppConfig;
import com.zaldevo.model.LoginMessageinfo;
import com.zaldevo.model.PaymentInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Init, channel start, login, the forced update, payment, role data, channel exit and account
 * switch through ZaldeVo, with both stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaldeVoChannelTest {
	private final Heard init = new Heard();
	private final Heard game = new Heard();
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		SdkHarness.startServer("2.0", "1");
	}

	/**
	 * What a game does at start: init, onCreate (channel init and its login, done after 2.5 s),
	 * then login, whose one answer this gives.
	 */
	private LoginMessageinfo startGame() throws Exception {
		activity = SdkHarness.newGame(new Intent());
		ZaldeVo.initInterface(activity, APP_ID, APP_KEY, init.init());
		ZaldeVo.onCreate(activity);
		// Idles the main looper, where UCGameSdk posts its events, so the channel init and login
		// events are handled before the game's own login is sent.
		idleFor(2500);
		ZaldeVo.login(activity, APP_ID, APP_KEY, game.api());
		idleUntil(() -> !game.isEmpty());
		return (LoginMessageinfo) game.get(0);
	}

	@Test
	public void aRefusedInitReportsFailAndAGoodOneSuccessAndKeepsTheSession() throws Exception {
		activity = SdkHarness.newGame(new Intent());
		// A wrong key gives fail to the init listener. The second call on the same activity must
		// still succeed, so a refused init does not block a retry.
		ZaldeVo.initInterface(activity, APP_ID, "not-the-key", init.init());
		idleUntil(() -> init.contains("fail"));

		ZaldeVo.initInterface(activity, APP_ID, APP_KEY, init.init());
		idleUntil(() -> init.contains("success"));
		assertTrue(Fgysdk.isinit);
		// The session id from the server is expected in AppConfig.Sessid, 32 characters long, and
		// initMap is expected to carry the server's qq value.
		assertEquals(32, AppConfig.Sessid.length());
		assertEquals("8007001", AppConfig.initMap.get("qq"));
	}

	@Test
	public void theGameIsSignedInWithTheUidTheServerGaveAndOfferedTheForcedUpdate() throws Exception {
		LoginMessageinfo login = startGame();
		assertEquals("success", login.getResult());
		assertEquals(AppConfig.uid, login.getUid());
		// The channel account id is the platform uid with u in front, so a uid of 42 would be
		// expected as u42.
		assertEquals("u" + login.getUid(), GameCofig.acconuntid);
		assertEquals(AppConfig.Sessid, login.getSessid());

		// The update offer reaches the init listener as update. Its dialog cannot be cancelled and
		// hides the next button, so the game cannot get past it.
		idleUntil(() -> init.contains("update"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		View next = dialog.findViewById(AppConfig.resourceId(activity, "next_button_updata", "id"));
		assertEquals(View.GONE, next.getVisibility());
	}

	@Test
	public void aLoginTheServerRefusesReportsFailWithTheServersMsg() throws Exception {
		startGame();
		game.clear();
		ZaldeVo.login(activity, APP_ID, "not-the-key", game.api());
		idleUntil(() -> !game.isEmpty());
		LoginMessageinfo login = (LoginMessageinfo) game.get(0);
		assertEquals("fail", login.getResult());
		assertTrue(login.getMsg().startsWith("sign error"));
	}

	@Test
	public void paymentReachesTheChannelAndTheGameHearsOnlyOfAPaidOrder() throws Exception {
		startGame();
		PaymentInfo pay = new PaymentInfo();
		pay.setAppid(APP_ID);
		pay.setAppKey(APP_KEY);
		pay.setBillno("B-7");
		pay.setAmount("6");
		Heard payer = new Heard();
		ZaldeVo.payment(activity, pay, payer.api());
		// pay is reached only after the server accepts the order, so the test waits until
		// UCGameSdk has recorded pay params.
		idleUntil(() -> UCGameSdk.defaultSdk().payParams() != null);
		SDKParams params = UCGameSdk.defaultSdk().payParams();
		// callbackInfo carries an id starting with P, while cpOrderId keeps the game's billno.
		// accountId and sign must match what GameCofig holds after login.
		assertTrue(((String) params.get("callbackInfo")).startsWith("P"));
		assertEquals("B-7", params.get("cpOrderId"));
		assertEquals("6", params.get("amount"));
		assertEquals(GameCofig.acconuntid, params.get("accountId"));
		assertEquals(GameCofig.sign, params.get("sign"));
		// UCGameSdk answers unpaid (event 8) by default, so half a second later the game must
		// still not have heard of B-7.
		idleFor(500);
		assertFalse(payer.contains("B-7"));

		// With paying on, event 7 comes back and B-8 reaches the game. The flag is reset
		// afterwards because the SDK instance outlives this test.
		UCGameSdk.defaultSdk().setPaySucceeds(true);
		pay.setBillno("B-8");
		ZaldeVo.payment(activity, pay, payer.api());
		idleUntil(() -> payer.contains("B-8"));
		UCGameSdk.defaultSdk().setPaySucceeds(false);
	}

	@Test
	public void aRefusedOrderShowsTheServersMsgAndOpensNoPayScreen() throws Exception {
		startGame();
		SDKParams before = UCGameSdk.defaultSdk().payParams();
		PaymentInfo pay = new PaymentInfo();
		pay.setAppid(APP_ID);
		pay.setAppKey(APP_KEY);
		pay.setBillno("B-9");
		// The server refuses an empty amount, and its msg is shown as a toast. payParams being the
		// very same object as before proves pay was never called.
		pay.setAmount("");
		ZaldeVo.payment(activity, pay, game.api());
		idleUntil(() -> "amount is empty".equals(ShadowToast.getTextOfLatestToast()));
		assertSame(before, UCGameSdk.defaultSdk().payParams());
	}

	@Test
	public void roleDataReachesTheChannelWithRoleCTimeForTheThreeScenesOnly() throws Exception {
		startGame();
		for (String scene : new String[] {"createRole", "enterServer", "levelUp"}) {
			// The scene name is passed in the roleLevel slot, so roleLevel shows which call
			// produced the params. roleCTime is expected as 100, the second-to-last argument, not
			// 200.
			ZaldeVo.setExtData(activity, scene, "r1", "hero", scene, "z1", "zone", "0", "0", "", "100", "200");
			SDKParams role = UCGameSdk.defaultSdk().roleData();
			assertEquals(scene, role.get("roleLevel"));
			assertEquals("100", role.get("roleCTime"));
		}
		SDKParams last = UCGameSdk.defaultSdk().roleData();
		// Any other scene must not call submitRoleData, so roleData stays the levelUp object.
		ZaldeVo.setExtData(activity, "other", "r1", "hero", "9", "z1", "zone", "0", "0", "", "100", "200");
		assertSame(last, UCGameSdk.defaultSdk().roleData());
	}

	@Test
	public void channelExitFinishesTheGameAndGoesHome() throws Exception {
		startGame();
		ZaldeVo.exit(activity, new Heard().exit());
		// Exit goes through UCGameSdk event 15. The game is expected to finish its activity and
		// start the home screen.
		idleUntil(() -> activity.isFinishing());
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void switchingAccountLogsOut() throws Exception {
		startGame();
		Heard user = new Heard();
		ZaldeVo.setUserListener(user.user());
		Fgysdk.switchAccount();
		idleUntil(() -> user.contains("logout"));
	}

	@Test
	public void withNoNetworkTheSettingsDialogShows() throws Exception {
		activity = SdkHarness.newGame(new Intent());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how ConnectivityManager reports no connection, so onCreate is
		// expected to show the alert with this message.
		shadowOf(cm).setActiveNetworkInfo(null);
		ZaldeVo.onCreate(activity);
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage());
	}
}
