/*
 * Calls WZSDK directly, which sends signed requests to the platform server and parses the replies
 * into model objects, and waits on each answer through Reply. initSession must run first. It inits
 * with a key and copies the session id and token into AppConfig, which the later requests in a
 * test need. The last two tests skip WZSDK. One sends a WZApiTask to a port with no server, and
 * the other feeds ApiResponseFactory hand-built HTTP responses.
 */
package com.zaldevo.sdk;

import static com.zaldevo.SdkHarness.APP_ID;
import static com.zaldevo.SdkHarness.APP_KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaldevo.SdkHarness;
import com.zaldevo.SdkHarness.Reply;
import com.zaldevo.config.AppConfig;
import com.zaldevo.config.WebApi;
import com.zaldevo.http.ApiResponseFactory;
import com.zaldevo.http.WZApiTask;
import com.zaldevo.model.InitMsg;
import com.zaldevo.model.LoginMessage;
import com.zaldevo.model.Msg;
import com.zaldevo.model.PayConfig;
import com.zaldevo.model.PayMsg;
import com.zaldevo.model.UpdateApp;

import java.util.HashMap;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platformstub.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WZSDKTest {
	private static PlatformServer server;
	private final WZSDK sdk = WZSDK.get();
	private final Reply reply = new Reply();

	@BeforeClass
	public static void startServer() throws Exception {
		server = SdkHarness.startServer(null, "2");
	}

	private Context context() {
		return RuntimeEnvironment.getApplication();
	}

	private void initSession(String appKey) throws Exception {
		sdk.startInit(context(), APP_ID, appKey, "1001", reply);
		// The test itself copies the session id and token from the init reply into AppConfig
		// before any further request.
		InitMsg init = reply.await();
		AppConfig.Sessid = init.getSessid();
		AppConfig.Token = init.getToken();
	}

	@Test
	public void accountAndRoleRequestsReachTheServerAndComeBackParsed() throws Exception {
		initSession(APP_KEY);
		sdk.startRequestSMS(context(), APP_ID, APP_KEY, "1001", "13800000001", "1", reply);
		assertTrue(reply.<Msg>await().getResult());

		sdk.startRegister(context(), APP_ID, APP_KEY, "1001", "alice", "pw1", "", "0", reply);
		LoginMessage registered = reply.await();
		assertTrue(registered.getResult());
		assertEquals("alice", registered.getUname());

		sdk.startLogon(context(), APP_ID, APP_KEY, "1001", "alice", "pw1", reply);
		LoginMessage login = reply.await();
		assertTrue(login.getResult());
		assertEquals(registered.getUid(), login.getUid());

		sdk.startRoleinfo(context(), APP_ID, APP_KEY, "1001", login.getUid(), "s1", "S1", "r1", "hero", "3", reply);
		// The reply's msg names the role id and the uid, so uid 42 would give role r1 of 42 saved.
		assertEquals("role r1 of " + login.getUid() + " saved", reply.<InitMsg>await().getMsg());

		sdk.startLogon(context(), APP_ID, APP_KEY, "1001", "alice", "wrong", reply);
		LoginMessage refused = reply.await();
		assertFalse(refused.getResult());
		assertEquals("wrong account or password", refused.getMsg());

		// server.smsCode reads the code the server issued for this number in the SMS request
		// above, so the reset only works after that request.
		sdk.startResetPwd(context(), APP_ID, APP_KEY, "1001", "13800000001", server.smsCode("13800000001"), reply);
		assertTrue(reply.<Msg>await().getResult());

		sdk.startLoginout(context(), APP_ID, APP_KEY, "1001", reply);
		assertTrue(reply.<Msg>await().getResult());
		sdk.startLoginout(context(), APP_ID, APP_KEY, "1001", reply);
		// A second logout is refused with not logged in, because the first one ended the session.
		assertEquals("not logged in", reply.<Msg>await().getMsg());
	}

	@Test
	public void rechargeRequestsGiveThePayListAndAnOrder() throws Exception {
		initSession(APP_KEY);
		sdk.startGetPay(context(), APP_ID, APP_KEY, "1001", reply);
		PayConfig config = reply.await();
		assertTrue(config.getResult());
		// The pay config parses a numeric rate, 10, and a pay list whose second entry is wxpay.
		assertEquals(10, config.getRate());
		assertEquals("wxpay", config.getPaylist().get(1).getPaychar());

		sdk.startCenterToPay(context(), APP_ID, APP_KEY, "1001", "501", "6", "", "alipay", "", "B-1", "", "gems",
				"s1", "0", "hero", "3", "r1", reply);
		PayMsg order = reply.await();
		assertTrue(order.getResult());
		assertEquals("B-1", order.getBillno());
		// The order keeps the billno it was sent with and gets a pay URL on the server's host
		// under /pay/P.
		assertTrue(order.getPayUrl().startsWith(server.host() + "/pay/P"));
	}

	@Test
	public void fusionVerifyAndThirdInfoReportResultAndMsg() throws Exception {
		initSession(APP_KEY);
		sdk.startCenterToPay(context(), APP_ID, APP_KEY, "1001", "501", "6", "", "alipay", "", "B-2", "", "gems",
				"s1", "0", "hero", "3", "r1", reply);
		// B-2 must be ordered first so that verifying it succeeds. B-9 was never ordered and is
		// refused.
		reply.await();
		sdk.startFusionVerBack(context(), APP_ID, APP_KEY, "1001", "o", "", "", "", "", "", "", "", "", "B-2", reply);
		Msg verified = reply.await();
		assertTrue(verified.getResult());
		assertEquals("order B-2 verified", verified.getMsg());
		sdk.startFusionVerBack(context(), APP_ID, APP_KEY, "1001", "o", "", "", "", "", "", "", "", "", "B-9", reply);
		assertFalse(reply.<Msg>await().getResult());

		sdk.startCenterToThirdInfo(context(), APP_ID, APP_KEY, "open-1", "nick", "u1", "qq", "1001", reply);
		assertEquals("third-party account open-1 saved", reply.<Msg>await().getMsg());
	}

	@Test
	public void aWrongAppKeyComesBackAsResultFalseWithTheServersMsg() throws Exception {
		sdk.startInit(context(), APP_ID, "not-the-key", "1001", reply);
		InitMsg init = reply.await();
		assertFalse(init.isResult());
		assertEquals("sign error: the request is not signed with this app's key", init.getMsg());
	}

	@Test
	public void aDeadServerIsAnError() throws Exception {
		new WZApiTask("http://127.0.0.1:1/Api/Common/Login", reply, new HashMap<String, String>(), APP_KEY).start();
		// A refused connection on port 1 reaches the reply as -1 rather than as a model object.
		assertEquals(Integer.valueOf(-1), reply.await());
	}

	@Test
	public void responsesLoseTheirBomAndAnUpdateWithoutTypeIsRejected() throws Exception {
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// A leading U+FEFF byte order mark must be dropped before parsing. A reply with no result
		// field reads as false.
		response.setEntity(new StringEntity("\uFEFF{\"msg\":\"m\"}", "UTF-8"));
		Msg msg = (Msg) ApiResponseFactory.handleResponse(WebApi.ACTION_SMS, response);
		assertFalse(msg.getResult());
		assertEquals("m", msg.getMsg());

		response.setEntity(new StringEntity("{\"result\":true,\"data\":{\"newversion\":true}}", "UTF-8"));
		// An update with newversion but no updatetype gives null, so no update object is returned.
		// With updatetype 2 it is parsed.
		assertNull(ApiResponseFactory.handleResponse(WebApi.ACTION_UPDATE, response));
		response.setEntity(new StringEntity("{\"result\":true,\"data\":{\"newversion\":true,\"updatetype\":\"2\"}}", "UTF-8"));
		assertEquals("2", ((UpdateApp) ApiResponseFactory.handleResponse(WebApi.ACTION_UPDATE, response)).getUpdatetype());
	}
}
