/*
 * Static SDK facade: init, login and payment store the app id and key in AppConfig and forward to
 * the Fgysdk instance for the context, and the lifecycle hooks log and forward in the same way.
 * Results arrive later as messages on the shared handler, which dispatches by code to the listener
 * stored by login or payment, to the logout listener or to the exit listener, so each must be
 * stored before its message arrives.
 */
package com.zaldevo.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.syrorix.sdk.Fgysdk;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.PaymentInfo;
import com.zaldevo.push.PushService;
import com.zaldevo.sdk.Loginout;
import com.zaldevo.sdk.WZSDK;
import com.zaldevo.utils.Seference;
import com.zaldevo.utils.UserInfo;
import com.zaldevo.utils.Utils;
import com.zaldevo.view.Exitdialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * 所有Sdk对外API
 * init 初始化
 * Login 登陆
 * payment 支付
 * setExtData 额外信息
 * setUserListener 设置切换账号监听
 *
 */
public class ZaldeVo {
	private static Exitdialog exitdialog;
	public static boolean isShow = true;
	public static Timer timer;
	private static ApiAsyncTask roleinfoTask;
	private static ExitListener mExitListener;
	public static boolean iswelcom=true;

	// 监听登陆，支付成功
	public static ApiListenerInfo apiListenerInfo;
	public static UserApiListenerInfo userlistenerinfo;
	 /**
	  * It has no Looper argument, so it binds to the thread that first initialises this class; any
	  * exception in dispatch, such as a null listener, is swallowed and the message is dropped.
	  */
	 public static Handler handler = new Handler() {
		public void handleMessage(final Message msg) { // handler接收到消息后就会执行此方法
			try {

				switch (msg.what) {
				 // Codes 1 and 2 both go to whichever listener login or payment stored last.
				 case 1:
						apiListenerInfo.onSuccess(msg.obj);
						break;
					case 2:
						apiListenerInfo.onSuccess(msg.obj);
						break;
					case 3:
						userlistenerinfo.onLogout(msg.obj);
						break;
					// A logout reply and a network failure both finish the exit with "exit";
					// mExitListener is set only by Myexit.
					case Loginout.LOGINOUT_SUCCESS:
						mExitListener.ExitSuccess("exit");
						break;
					case Loginout.NET_FAILED:
						mExitListener.ExitSuccess("exit");
						break;

				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * 初始，这里是初始
	 * @param context
	 */
	public static void initInterface(Context context, final int appid, final String appkey, final InitListener listener) {
		try {
			AppConfig.appId=appid;
			AppConfig.appKey = appkey;

			Utils.getAgent(context);
			// 初始化方法
			Fgysdk.getInstance(context).FgInit(context,listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 登陆方法
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param listener
	 */
	public static void login(Activity context, final int appid, final String appkey,
                             final ApiListenerInfo listener) {
		try {
			AppConfig.appId=appid;
			AppConfig.appKey=appkey;
			// This is stored before forwarding so that handler codes 1 and 2 can reach it;
			// exceptions are dropped silently.
			apiListenerInfo=listener;
			Fgysdk.getInstance(context).FgLogin(context, listener);
		}catch (Exception e){

		}
	}

	/**
	 * 支付方法
	 * @param main
	 * @param payInfo
	 * @param listener
	 */
	public static void payment(Activity main, PaymentInfo payInfo,final ApiListenerInfo listener){
			try {
				// This replaces the id and key set by login with the payment's own, and later role
				// reports use them.
				AppConfig.appId=payInfo.getAppid();
				AppConfig.appKey=payInfo.getAppKey();
				apiListenerInfo=listener;
				Fgysdk.getInstance(main).FgPay(main, payInfo, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	/**
	 * 强制重写生命周期的方法
	 */
	public static void onCreate(final Activity main) {
		Log.i("rs", "onCreate");
			Fgysdk.getInstance(main).onCreate(main);
	}
	
	public static void onStop(final Activity main) {
		Log.i("rs", "onstop");
			Fgysdk.getInstance(main).onstop(main);
	}

	public static void onDestroy(final Activity main) {
		Log.i("rs", "onDestroy");
			Fgysdk.getInstance(main).onDestroy(main);
		
	}

	public static void onResume(final Activity main) {
		Log.i("rs", "onResume");
			// The float is shown only when AppConfig.isShow is set, while onPause hides it
			// unconditionally.
			if (AppConfig.isShow) {
			PushService.showFloat();
				}
			Fgysdk.getInstance(main).onResume(main);
		}


	public static void onPause(final Activity main) {
		Log.i("rs", "onPause");
			PushService.hideFloat();
			Fgysdk.getInstance(main).onPause(main);
		}


	public static void onStart(final Activity main) {
		Log.i("rs", "onStart");
			Fgysdk.getInstance(main).onStart(main);

		
	}
	public static void onRestart(final Activity main) {
		Log.i("rs", "onRestart");
			Fgysdk.getInstance(main).onRestart(main);
		}

	public static void onNewIntent(final Intent i) {
		Log.i("rs", "onNewIntent");
			Fgysdk.onNewIntent(i);

	}
	public static void onActivityResult(final Activity main,int requestCode, int resultCode,
			Intent data) {
		Log.i("rs", "onActivityResult");
			Fgysdk.getInstance(main).onActivityResult(main, requestCode, resultCode, data);
		}
/*
 * 切换账号监听，这是切换账号的监听
 */
	public static void setUserListener(final UserApiListenerInfo listener){
		ZaldeVo.userlistenerinfo = listener;
	}

	/*
	 * 将账号保存到sd卡中
	 */
	public static void saveUserToSd(Context con){
		Seference fer=new Seference(con);
		UserInfo userinfo=new UserInfo();
		List<HashMap<String, String>> userlist=fer.getContentList();
		if (userlist==null) {
			return;
		}
		// Each entry becomes account:password:uid plus #, so a/p/1 and b/q/2 give "a:p:1#b:q:2#";
		// a missing key appears as null, and an empty list saves an empty string.
		String value="";
		for (int i = 0; i <userlist.size(); i++) {
			value+=userlist.get(i).get("account")+":"+userlist.get(i).get("password")+":"+userlist.get(i).get("uid")+"#";
		}
		// Only the fourth argument carries data.
		userinfo.saveUserInfo("", "", "", value);
	}


	/*
	 * setExtData方法是上报数据的
	 */
	public static void setExtData(Context con, String sceneId, final String roleId,
            final String roleName, final String roleLevel, final String zoneId,
            final String zoneName, final String balance, final String vip,
            final String partyName, final String roleCTime,
            final String roleLevelMTime) {
			// The report runs first and uses whatever app id, key and uid AppConfig holds at this
			// moment.
			getRoleinfo(con, sceneId, roleId, roleName, roleLevel, zoneId,zoneName,balance, vip, partyName, roleCTime, roleLevelMTime);
			Fgysdk.getInstance(con).setExtData(con, sceneId, roleId, roleName, roleLevel, zoneId,zoneName,balance, vip, partyName, roleCTime, roleLevelMTime);
			Log.i("rs", "额外信息"+sceneId+"角色id"+roleId+"角色名"+roleName+"角色等级"+roleLevel+"服务器id"+zoneId+
					"服务器名"+zoneName+"游戏币余额"+balance+"帮派partyName"+"创建时间"+roleCTime+"升级时间"+roleLevelMTime);
	}
	/*
	 * application初始化
	 */
	public static void applicationInit(Context context) {
		Log.i("rs", "applicationInit");
	}
	/*
	 * 退出屏幕的监听，包括执行方法
	 */
	public static void exit(final Activity main,final ExitListener exitlistener) {
			// Unlike Myexit, this does not store mExitListener, so the handler's exit codes never
			// reach this listener.
			Fgysdk.getInstance(main).exit(main,exitlistener);
		}
		private static void getRoleinfo(final Context con,final String sceneId, final String roleId,
                                final String roleName, final String roleLevel, final String zoneId,
                                final String zoneName, final String balance, final String vip,
                                final String partyName, final String roleCTime,
                                final String roleLevelMTime) {
			try {
				String agent=Utils.getAgent(con);
				// Each call replaces roleinfoTask, and both callbacks are empty, so the outcome of
				// the report is ignored.
				roleinfoTask = WZSDK.get().startRoleinfo(con, AppConfig.appId, AppConfig.appKey, agent,AppConfig.uid, zoneId, zoneName, roleId, roleName, roleLevel, new ApiRequestListener() {
					@Override
					public void onSuccess(Object json) {
					}
					@Override
					public void onError(int code) {

					}
				});



			} catch (Exception e) {

			}
		}
/*
 * MyExit方法，这里监听的是退出点击的回调方法
 */
public static void Myexit(final Activity main,final ExitListener exitlistener) {
	Log.i("rs", "---exit--");
	// It is stored before the dialog so the handler can finish the exit when Loginout replies.
	mExitListener=exitlistener;
	// The style and button ids are resolved by resource name at runtime.
	exitdialog = new Exitdialog(main,
			AppConfig.resourceId(main,"rs_MyDialog",
					"style"), new Exitdialog.Exitdialoglistener() {

		public void onClick(View v) {
			// The static field is read at click time, so if Myexit ran again, the newer dialog is
			// the one dismissed.
			if (v.getId() == AppConfig
					.resourceId(main,"dialog_exit","id"
							)) {
					// Completion reaches the exit listener later through the handler, not here.
					Loginout.ExitLoginout(main, handler);
					ZaldeVo.exitdialog.dismiss();

			} else if (v.getId() == AppConfig.resourceId(
					main,"dialog_cancel","id")) {
				// Cancel reports fail directly and never contacts Loginout.
				exitlistener.fail("fail");
				ZaldeVo.exitdialog.dismiss();
			}
			
		}
	});
	exitdialog.show();
}
}
