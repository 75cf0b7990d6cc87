/*
 * Converts the platform's JSON replies into model objects. Every parser reads the top-level result
 * and msg; fields under data are read only when result is true, with opt* calls giving "", false
 * or 0 for missing keys. parseRegister and parseFusionpay also write static fields of GameCofig,
 * so parsing those replies changes shared state read elsewhere. A JSONException escapes on
 * malformed text and, in parseUpdateApp, on a missing updatetype.
 */
package com.zaldevo.http;

import android.util.Log;

import com.syrorix.model.Fgpy;
import com.syrorix.sdk.GameCofig;
import com.zaldevo.model.InitMsg;
import com.zaldevo.model.LoginMessage;
import com.zaldevo.model.Msg;
import com.zaldevo.model.PayConfig;
import com.zaldevo.model.PayData;
import com.zaldevo.model.PayMsg;
import com.zaldevo.model.UpdateApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {

	private static final String LOGTAG = "JSONParse";

	public static Object parseInitMsg(String json) throws JSONException {
		InitMsg initMsg = new InitMsg();
		JSONObject object = new JSONObject(json);
		// optBoolean yields false when result is missing or not a boolean, which skips the data
		// block and leaves only msg set.
		boolean result = object.optBoolean("result");
		initMsg.setResult(result);
		initMsg.setMsg(object.optString("msg"));
		if (result) {
			// optJSONObject returns null when data is absent or not an object; with result true
			// the next line then throws NullPointerException, which handleResponse turns into a
			// null result.
			JSONObject data = object.optJSONObject("data");
			initMsg.setToken(data.optString("token"));
			initMsg.setSessid(data.optString("sessid"));
			initMsg.setQq(data.optString("qq"));
			initMsg.setPhone(data.optString("phone"));
			initMsg.setFpwd(data.optString("fpwd"));
		}
		return initMsg;
	}

	public static Object parseUpdateApp(String json) throws JSONException {
		UpdateApp updateApp = new UpdateApp();
		JSONObject object = new JSONObject(json);
		boolean result = object.optBoolean("result");
		updateApp.setResult(result);
		updateApp.setMsg(object.optString("msg"));
		if (result) {
			JSONObject data = object.optJSONObject("data");
			updateApp.setAnnouncemenstatus(data.optBoolean("announcemenstatus"));
			updateApp.setAnnouncementurl(data.optString("announcementurl"));
			updateApp.setUpdatecontent(data.optString("updatecontent"));
			updateApp.setNewversion(data.optBoolean("newversion"));
			updateApp.setVersionurl(data.optString("versionurl"));
			// getString, unlike the opt* calls above, throws JSONException when updatetype is
			// missing, so a successful update reply must include it.
			updateApp.setUpdatetype(data.getString("updatetype"));
		}
		return updateApp;
	}

	public static Object parseRequestSMS(String json) throws JSONException {
		Msg msg = new Msg();
		JSONObject object = new JSONObject(json);
		msg.setResult(object.optBoolean("result"));
		msg.setMsg(object.optString("msg"));
		return msg;
	}

	public static Object parseRegister(String json) throws JSONException {
		LoginMessage lm = new LoginMessage();
		JSONObject object = new JSONObject(json);
		boolean result = object.optBoolean("result");
		lm.setResult(result);
		lm.setMsg(object.optString("msg"));
		if (result) {
			JSONObject data = object.optJSONObject("data");
			lm.setGametoken(data.optString("gametoken"));
			lm.setTime(data.optString("time"));
			lm.setUid(data.optString("uid"));
			lm.setUserurl(data.optString("userurl"));
			lm.setOrderurl(data.optString("orderurl"));
			lm.setUname(data.optString("uname"));
			lm.setPwd(data.optString("pwd"));
			lm.setLibaourl(data.optString("libaourl"));
			// Besides filling the message, uniqid is stored in the static GameCofig.acconuntid,
			// overwritten on every successful register or login parse and set to "" if the key is
			// absent.
			GameCofig.acconuntid = data.optString("uniqid");
			Log.e("=============九游", data.optString("uniqid"));
		}
		return lm;
	}

	public static Object parseGetPay(String json) throws JSONException {
		PayConfig payconfig = new PayConfig();
		List<PayData> lp = new ArrayList<PayData>();
		JSONObject object = new JSONObject(json);
		boolean result = object.optBoolean("result");
		payconfig.setResult(result);
		payconfig.setMsg(object.optString("msg"));
		if (result) {
			JSONObject data = object.optJSONObject("data");
			payconfig.setGlod(data.optLong("glod"));

			payconfig.setMoney(data.optLong("money"));

			payconfig.setRate(data.optLong("rate"));

			// A missing paylist makes ja null and the loop throws; an empty array yields an empty
			// list.
			JSONArray ja = data.optJSONArray("paylist");
			for (int i = 0; i < ja.length(); i++) {
				// Each entry must be a JSON object, otherwise the cast throws ClassCastException.
				JSONObject jo = (JSONObject) ja.opt(i);
				PayData pd = new PayData();
				pd.setOverdrawn(jo.optLong("overdrawn"));
				pd.setPaychar(jo.optString("paychar"));
				pd.setPayname(jo.optString("payname"));
				lp.add(pd);
			}
			payconfig.setPaylist(lp);
		}
		return payconfig;
	}

	public static Object parseCenterToPay(String json) throws JSONException {
		PayMsg payMsg = new PayMsg();
		JSONObject object = new JSONObject(json);
		boolean result = object.optBoolean("result");
		payMsg.setResult(result);
		payMsg.setMsg(object.optString("msg"));
		if (result) {
			JSONObject data = object.optJSONObject("data");
			// Unlike the other parsers, a successful reply without data is tolerated here and
			// leaves PayUrl and Billno unset; the keys are matched case-sensitively.
			if(data!=null) {
				payMsg.setPayUrl(data.optString("PayUrl"));
				payMsg.setBillno(data.optString("Billno"));
			}
		}
		return payMsg;
	}

	public static Object parseLoginout(String json) throws JSONException {
		Msg msg = new Msg();
		JSONObject object = new JSONObject(json);
		msg.setResult(object.optBoolean("result"));
		msg.setMsg(object.optString("msg"));
		return msg;
	}

	public static Object parseFusionpay(String json) throws JSONException {
		Fgpy fgpy = new Fgpy();
		JSONObject object = new JSONObject(json);
		boolean result = object.optBoolean("result");
		fgpy.setResult(result);
		fgpy.setMsg(object.optString("msg"));
		if(result) {
			JSONObject data = object.optJSONObject("data");
			fgpy.setUid(data.optString("uid"));
			fgpy.setOrderid(data.optString("orderid"));
			fgpy.setPayself(data.optString("payself"));
			fgpy.setPurl(data.optString("purl"));
			// The sign goes into the static GameCofig.sign rather than onto the returned object,
			// so the latest successful fusion pay reply overwrites it.
			GameCofig.sign=data.optString("sign");
		}
		return fgpy;
	}

}
