/*
 * Exercises InitData and ZaldeVo against a local platform server started once for the class. The
 * server is kept so that tests can build expected links from its host. The tests cover the
 * optional update dialog, the exit dialog's logout, the float icon that PushService adds, the
 * splash cover, and onCreate and onDestroy registering the channel receiver. Tests that change
 * static flags in AppConfig or Fgysdk set them back before returning, since statics can outlive
 * one test.
 */
package com.zaldevo.sdk;

import static com.zaldevo.SdkHarness.APP_ID;
import static com.zaldevo.SdkHarness.APP_KEY;
import static com.zaldevo.SdkHarness.idleFor;
import static com.zaldevo.SdkHarness.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.syrorix.sdk.Fgysdk;
import com.zaldevo.SdkHarness;
import com.zaldevo.SdkHarness.Heard;
import com.zaldevo.common.ZaldeVo;
import com.zaldevo.config.AppConfig;
import com.zaldevo.push.PushService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import platformstub.PlatformServer;

/** The standalone start-up with the optional update, the exit dialog, the lifecycle and the splash cover. */
@RunWith(RobolectricTestRunner.class)
public class StartupAndDialogsTest {
	private static PlatformServer server;
	private final Heard heard = new Heard();
	private final Application app = RuntimeEnvironment.getApplication();
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = SdkHarness.startServer("2.0", "2");
	}

	@Before
	public void startGame() {
		activity = SdkHarness.newGame(new Intent());
	}

	private void click(Dialog dialog, String id) {
		// Resolves the view id from its name at run time through AppConfig.resourceId, then clicks
		// the view.
		dialog.findViewById(AppConfig.resourceId(activity, id, "id")).performClick();
	}

	@Test
	public void standaloneStartUpKeepsTheSessionStartsTheFloatServiceAndOffersTheUpdate() throws Exception {
		new InitData(activity, "1001", true, heard.init());
		idleUntil(() -> !heard.isEmpty());
		assertEquals("success", heard.get(0));
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		// The token from init is expected to be saved in the private game preferences under token.
		// PushService is expected to be the next started service.
		assertEquals(AppConfig.Token, app.getSharedPreferences("game", Context.MODE_PRIVATE).getString("token", null));
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		Dialog update = ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(update).isCancelable());
		// Unlike the forced update, this dialog shows the next button. The download link is the
		// server host plus /download/7001/2.0, ending in the version passed to startServer.
		assertEquals(View.VISIBLE, update.findViewById(AppConfig.resourceId(activity, "next_button_updata", "id")).getVisibility());
		click(update, "button_updata");
		assertEquals(server.host() + "/download/7001/2.0", shadowOf(app).getNextStartedActivity().getDataString());
		assertFalse(update.isShowing());
	}

	@Test
	public void aRefusedInitReachesFailWithTheServersMsg() throws Exception {
		// Setting AppConfig.appKey directly makes InitData sign with a wrong key. The server's
		// refusal text then reaches the toast, and fail reaches the listener.
		AppConfig.appKey = "not-the-key";
		new InitData(activity, "1001", true, heard.init());
		idleUntil(() -> !heard.isEmpty());
		assertEquals("fail", heard.get(0));
		assertEquals("sign error: the request is not signed with this app's key", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theExitDialogExitsAfterTheLogoutEvenAFailedOneAndCancelFails() throws Exception {
		ZaldeVo.initInterface(activity, APP_ID, APP_KEY, heard.init());
		idleUntil(() -> heard.contains("success"));
		// exit is expected only after the logout request comes back, which is why the test waits
		// for it.
		ZaldeVo.Myexit(activity, heard.exit());
		click(ShadowDialog.getLatestDialog(), "dialog_exit");
		idleUntil(() -> heard.contains("exit"));

		ZaldeVo.Myexit(activity, heard.exit());
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(dialog, "dialog_cancel");
		// Cancel reports fail synchronously, with no looper idle in between, and closes the
		// dialog.
		assertTrue(heard.contains("fail"));
		assertFalse(dialog.isShowing());

		// The session is gone now, so the server refuses this logout.
		ZaldeVo.Myexit(activity, heard.exit());
		click(ShadowDialog.getLatestDialog(), "dialog_exit");
		// Counting the exit entries tells the third call's exit apart from the first one, which
		// heard still holds.
		idleUntil(() -> heard.stream().filter("exit"::equals).count() == 2);
	}

	@Test
	public void theSplashCoverShowsForOneAndAHalfSeconds() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int before = decor.getChildCount();
		Fgysdk.flashScreen(activity);
		assertEquals(before + 1, decor.getChildCount());
		// Robolectric draws no frames: hand the cover's animation the frames a screen would.
		Animation timer = decor.getChildAt(before).getAnimation();
		// Time 0 starts the animation. At 1400 ms the cover is still attached, and by 1500 ms it
		// has been removed, so it ends between those two times.
		timer.getTransformation(0, new Transformation());
		timer.getTransformation(1400, new Transformation());
		assertEquals(before + 1, decor.getChildCount());
		timer.getTransformation(1500, new Transformation());
		assertEquals(before, decor.getChildCount());
	}

	@Test
	public void theFloatShowsOnResumeAndHidesOnPauseWhilePushServiceRuns() {
		ZaldeVo.onResume(activity);
		PushService service = Robolectric.buildService(PushService.class).create().get();
		ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
		// The float icon is the last view the created PushService added to its window manager.
		View icon = windows.getViews().get(windows.getViews().size() - 1);
		ZaldeVo.onResume(activity);
		assertEquals(View.VISIBLE, icon.getVisibility());
		ZaldeVo.onPause(activity);
		assertEquals(View.GONE, icon.getVisibility());
		// With AppConfig.isShow false, onResume leaves the icon hidden. The flag is set back for
		// later tests.
		AppConfig.isShow = false;
		ZaldeVo.onResume(activity);
		assertEquals(View.GONE, icon.getVisibility());
		AppConfig.isShow = true;
	}

	@Test
	public void anActivityBroughtToFrontIsFinished() throws Exception {
		// FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a start that reused a running task. onCreate is
		// expected to finish such an activity and set mRepeatCreate, which is reset afterwards.
		activity = SdkHarness.newGame(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		ZaldeVo.onCreate(activity);
		idleUntil(activity::isFinishing);
		assertTrue(Fgysdk.mRepeatCreate);
		Fgysdk.mRepeatCreate = false;
	}

	@Test
	public void destroyUnregistersTheChannelReceiverAndTheRecreatedGameRegistersItAgain() throws Exception {
		ZaldeVo.onCreate(activity);
		// A uid in AppConfig shows that the channel login finished before the receiver is tested.
		idleUntil(() -> AppConfig.uid != null);
		ZaldeVo.setUserListener(heard.user());
		Fgysdk.switchAccount();
		idleUntil(() -> heard.contains("logout"));

		ZaldeVo.onDestroy(activity);
		heard.clear();
		Fgysdk.switchAccount();
		// After onDestroy, 300 ms of idling bring no logout, because the receiver is no longer
		// registered with UCGameSdk.
		idleFor(300);
		assertTrue(heard.isEmpty());

		// A fresh activity's onCreate registers the receiver again. The 2.5 s idle lets its
		// channel init and login events run before the switch.
		ZaldeVo.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
		idleFor(2500);
		Fgysdk.switchAccount();
		idleUntil(() -> heard.contains("logout"));
	}
}
