/*
 * Shows how a game drives the ZaldeVo SDK from a single Activity. onCreate starts the SDK and then
 * requests init and login with listeners. Once a login result equals "success", the activity
 * reports its role entering a server and places one fixed order. Every lifecycle callback, plus
 * onNewIntent and onActivityResult, is passed on to ZaldeVo after the super call. The playing flag
 * is the only state, and it limits the server entry and payment to the first successful login.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaldevo.common.ApiListenerInfo;
import com.zaldevo.common.InitListener;
import com.zaldevo.common.ZaldeVo;
import com.zaldevo.model.LoginMessageinfo;
import com.zaldevo.model.PaymentInfo;

/** A game's part: forward the lifecycle, init, log in, then report the role and pay. */
public class GameActivity extends Activity {
	public static final int APP_ID = 7001;
	public static final String APP_KEY = "example-app-key";

	private boolean playing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZaldeVo.onCreate(this);
		// Login is requested in the same onCreate call, without waiting for init's listener to
		// report.
		ZaldeVo.initInterface(this, APP_ID, APP_KEY, new InitListener() {
			@Override
			public void Success(String msg) {
				System.out.println("init: " + msg);
			}

			@Override
			public void fail(String msg) {
				System.out.println("init: " + msg);
			}
		});
		ZaldeVo.login(this, APP_ID, APP_KEY, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object json) {
				// The listener's Object is cast to LoginMessageinfo, so any other type would throw
				// ClassCastException here.
				LoginMessageinfo login = (LoginMessageinfo) json;
				System.out.println("login: " + login.getResult() + ", uid " + login.getUid());
				// The playing flag turns any later successful login callback into a no-op, so the
				// role is reported and the order placed once per activity instance.
				if ("success".equals(login.getResult()) && !playing) {
					playing = true;
					enterServerAndPay(login.getUid());
				}
			}
		});
	}

	private void enterServerAndPay(String uid) {
		// The role id is built from the uid, e.g. uid 42 gives "role-42". The time argument is the
		// current Unix time in seconds, from milliseconds divided by 1000.
		ZaldeVo.setExtData(this, "enterServer", "role-" + uid, "Hero", "1", "s1", "Server 1", "0", "0", "",
				String.valueOf(System.currentTimeMillis() / 1000), "");
		// The order repeats the role id, name, level and server id passed to setExtData, so both
		// reports name the same role.
		PaymentInfo pay = new PaymentInfo();
		pay.setAppid(APP_ID);
		pay.setAppKey(APP_KEY);
		pay.setBillno("game-order-1");
		pay.setAmount("6");
		pay.setSubject("60 gems");
		pay.setServerid("s1");
		pay.setRoleid("role-" + uid);
		pay.setRolename("Hero");
		pay.setRolelevel("1");
		pay.setIstest("0");
		// Only onSuccess is overridden, and its value is printed as the paid bill number.
		ZaldeVo.payment(this, pay, new ApiListenerInfo() {
			@Override
			public void onSuccess(Object billno) {
				System.out.println("payment: paid, billno " + billno);
			}
		});
	}

	/**
	 * Each lifecycle hook calls super first, then the ZaldeVo method of the same name with this
	 * activity.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		ZaldeVo.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ZaldeVo.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ZaldeVo.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ZaldeVo.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ZaldeVo.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZaldeVo.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZaldeVo.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZaldeVo.onActivityResult(this, requestCode, resultCode, data);
	}
}
