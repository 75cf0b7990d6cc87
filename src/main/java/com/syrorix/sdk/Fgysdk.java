/*
 * Connects a game to the UC game SDK and to a fusion backend reached through WZSDK, using static
 * state shared through one lazily created instance. At activity start the class registers an event
 * receiver and initialises the UC SDK. The init-success event then starts a UC login, and the sid
 * it returns is exchanged with the backend for session fields stored in AppConfig. FgInit and
 * FgPay call the backend first and post their results to the private handler, which stores init
 * data or opens the UC payment. Login and order results go to ZaldeVo.handler as what 1 and 2.
 * After a successful backend login, a version check may show an optional or forced update dialog.
 */
package com.syrorix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.syrorix.model.Fgpy;
import com.syrorix.model.Fguser;
import com.syrorix.model.RhPymentInfo;
import com.syrorix.util.HashmapToJson;
import com.zaldevo.common.ApiListenerInfo;
import com.zaldevo.common.ExitListener;
import com.zaldevo.common.InitListener;
import com.zaldevo.common.ZaldeVo;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.InitMsg;
import com.zaldevo.model.LoginMessage;
import com.zaldevo.model.LoginMessageinfo;
import com.zaldevo.model.PaymentInfo;
import com.zaldevo.model.UpdateApp;
import com.zaldevo.sdk.WZSDK;
import com.zaldevo.utils.Utils;
import com.zaldevo.view.UpdataDialog;

import java.util.HashMap;
import java.util.Map;

public class Fgysdk {
	/**
	 * Only handleControl sets this, to true, after a successful InitMsg.
	 */
	public static boolean isinit=false;
	/**
	 * Set to true on the onCreate worker thread when the launching intent was brought to front;
	 * this class never sets it back to false.
	 */
	public static boolean mRepeatCreate;
	private static boolean isone;
	private static boolean up;
	/**
	 * Holds the sid from the latest UC login success event.
	 */
	private static String SID;

	private static final String TAG = "jiuyouxmsy";
	public static ApiAsyncTask mLogintask;
	/**
	 * Agent read once by the first getInstance call; it stays "" if that read throws, and
	 * updateVersion then falls back to a fresh getAgent call.
	 */
	public static String ver_id="";
	private static  ApiAsyncTask updateTask;
	/**
	 * Private message codes for handlerl: 32 starts the version request and 33 carries its
	 * UpdateApp result.
	 */
	private static final int  UPDATE_SUCCESS=33;
	private static final int UPDATE = 32;
	/**
	 * Fixed by the first getInstance call only. UC pay, init, login dispatch, role data and logout
	 * cast it to Activity.
	 */
	public static  Context mContext=null;
	/**
	 * Main-looper handler created in onCreate; onInitSucc posts the login through it.
	 */
	private static Handler handler;
	public static Fgysdk mRhysdk = null;
	/**
	 * Assigned when a non-null FgInit response arrives. handleControl and contrastUpdate call it.
	 */
	public static InitListener mInitlistener =null;
	private static final int FLAG_AUTO_LOGIN = 9;
	private static final int FLAG_AUTO_LOGIN_HTTP=10;
	public static ApiListenerInfo mListener = null;
	public ApiAsyncTask mInittask;
	public ApiAsyncTask mPaytask;
	public static ApiAsyncTask mBacktask;
	public static UpdataDialog selectDialog = null;
	public static UpdataDialog coerceDialog = null;
	static ApiListenerInfo paylistener=null;

	/**
	 * Only the first call creates the instance and stores ctx and ver_id; later calls return the
	 * same instance and ignore their ctx.
	 */
	public static Fgysdk getInstance(Context ctx) {
		if (mRhysdk == null) {
			mRhysdk = new Fgysdk();
			mContext = ctx;
			try {
				// A failure here is swallowed and leaves ver_id at its previous value, "" on the
				// first call.
				ver_id = Utils.getAgent(ctx);
			} catch (Exception e) {

			}
		}
		return mRhysdk;
	}

	/**
	 * The check waits 2 s on a worker thread, then the network check and the channel init run on the
	 * UI thread. If the launching intent was only brought to front,
	 * the activity is finished and mRepeatCreate is set, so the lifecycle methods below only log
	 * and onDestroy keeps the receiver registered.
	 */
	public void onCreate(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("kk","进入登录0");
				new Thread(){
					public void run(){
						super.run();
						try {
							sleep(2000);
							// Bitwise test of the launching intent's flags; a nonzero result means
							// the brought-to-front bit is set.
							if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
								Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
								mRepeatCreate = true;
								activity.finish();
								return;
							}

							// The no-network dialog can only be built on the UI thread.
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
							// The pull-up info comes from the intent's data URI, or from its
							// "data" extra when the URI string is empty; it may be null.
							ucNetworkAndInitUCGameSDK(getPullupInfo(activity.getIntent()));

							// Created before the receiver is registered because onInitSucc posts
							// through this handler.
							handler=new Handler(Looper.getMainLooper());
//			 sdk 注册事件
							receiver = sdkEventReceiver;
							UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		});
	}

	/**
	 * This hook and the other empty-bodied lifecycle hooks below only log when mRepeatCreate is
	 * set and otherwise do nothing.
	 */
	public void onstop(final Activity activity){
		if (mRepeatCreate) {
			Log.i(TAG, "onStop is repeat activity!");
		}
	}


	public void onDestroy(final Activity activity) {
		if (mRepeatCreate) {
			Log.i(TAG, "onDestroy is repeat activity!");
			return;
		}
		//注销事件监听
		Log.d("GameActivity", "----------onDestroy---------");
		// Unregisters the same object that onCreate registered; receiver is then nulled until the
		// next onCreate restores it.
		UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
		receiver = null;
	}

	public void onResume(final Activity activity) {
		if (mRepeatCreate) {
			Log.i("onResume", "is repeat activity!");
		}
	}

	public void onPause(final Activity activity) {
		if (mRepeatCreate) {
			Log.i(TAG, "AppActivity:onPause is repeat activity!");
		}
	}

	/**
	 * Returns null for a null intent. For example, an intent with no data URI but a "data" extra
	 * of "x" yields "x", and one with neither yields null.
	 */
	private static String getPullupInfo(Intent intent) {
		if (intent == null)
			return null;
		String pullUpInfo = intent.getDataString();

		if (TextUtils.isEmpty(pullUpInfo))
			pullUpInfo = intent.getStringExtra("data");

		return pullUpInfo;
	}
	public void onRestart(final Activity activity) {
		if (mRepeatCreate) {
			Log.i(TAG, "onRestart is repeat activity!");
		}
	}
	public void onActivityResult(final Activity activity,int requestCode,int resultCode,Intent data) {
		if (mRepeatCreate) {
			Log.i(TAG, "onActivityResult is repeat activity!");
		}
	}
	/**
	 * obtainMessage binds the message to the given handler, so sendToTarget runs its handleMessage
	 * on that handler's looper; a null handler throws here.
	 */
	public static void sendData(int what,Object obj,Handler handler){
		Message message=handler.obtainMessage();
		message.what=what;
		message.obj=obj;
		message.sendToTarget();
	}
	/**
	 * Non-null content is posted as code 21, where handleControl expects an InitMsg. Null content
	 * or an error posts code 7, which only shows a toast, so the init listener is not called on
	 * those paths.
	 */
	public void FgInit(final Context context, final InitListener listener) {
		mInittask = WZSDK.get().startFusionInit(context, AppConfig.appId, AppConfig.appKey,
				ver_id, new ApiRequestListener() {
					@Override
					public void onSuccess(Object content) {
						if (content!=null) {
								mInitlistener = listener;
								sendData(21, content, handlerl);
						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						}
					}

					@Override
					public void onError(int status_code) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});
	}


	/**
	 * After a 1 s delay on a worker thread, sdkDoLogin moves the UC login call back to the UI
	 * thread.
	 */
	public void FgLogin(final Activity activity, ApiListenerInfo listener){
		mListener=listener;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("kk","进入登录0");
				new Thread(){
		            public void run(){
					super.run();
				try {
					sleep(1000);
					sdkDoLogin(activity);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
});
	}
	/**
	 * The backend request carries the caller's bill fields and GameCofig.acconuntid. A successful
	 * reply becomes an RhPymentInfo posted as code 22, and every failure path posts code 7 as a
	 * toast.
	 */
	public void FgPay(Activity activity,final PaymentInfo payInfo,ApiListenerInfo listener){
		paylistener=listener;
		mPaytask = WZSDK.get().startFusionPay(activity, AppConfig.appId, AppConfig.appKey,
				ver_id, "", payInfo.getBillno(),
				payInfo.getAmount(), payInfo.getExtrainfo(),
				payInfo.getServerid(), payInfo.getIstest(),
				payInfo.getRolename(), payInfo.getRolelevel(),
				payInfo.getRoleid(), GameCofig.acconuntid,
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object content) {
						if (content!=null) {
							Fgpy fgpy=(Fgpy)content;
							if (fgpy.isResult()) {
								RhPymentInfo rhPymentInfo=new RhPymentInfo();
								rhPymentInfo.setPayself(fgpy.getPayself());
								rhPymentInfo.setUid(fgpy.getUid());
								// Kept in shared static state and read when handleControl builds
								// the UC payment as callbackInfo, so it holds the order id from
								// the latest successful response.
								orderid=fgpy.getOrderid();
								rhPymentInfo.setBillno(payInfo.getBillno());
								rhPymentInfo.setAgent(payInfo.getAgent());
								rhPymentInfo.setAmount(payInfo.getAmount());
								rhPymentInfo.setExtrainfo(payInfo.getExtrainfo());
								rhPymentInfo.setIstest(payInfo.getIstest());
								rhPymentInfo.setRoleid(payInfo.getRoleid());
								rhPymentInfo.setRolelevel(payInfo.getRolelevel());
								rhPymentInfo.setRolename(payInfo.getRolename());
								rhPymentInfo.setServerid(payInfo.getServerid());
								rhPymentInfo.setSubject(payInfo.getSubject());
								// payself, uid and purl come from the server; every other field is
								// copied from the caller's PaymentInfo.
								rhPymentInfo.setPurl(fgpy.getPurl());
								sendData(22,rhPymentInfo,handlerl);
							} else {
								// A false result shows the server's msg as a toast; paylistener is
								// not called on this path.
								sendData(7,fgpy.getMsg(),handlerl);
							}

						} else {
							sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
						}
					}
					@Override
					public void onError(int status_code) {
						sendData(7, "网络连接失败，请检查您的网络连接!", handlerl);
					}
				});
	}
	/**
	 * Created when the class is initialised, so it is bound to the looper of the thread that first
	 * loads Fgysdk. Every sendData call in this class targets it. Codes 7 and 20 show obj as a
	 * toast, 32 starts the version check, 33 compares an UpdateApp result, 5 starts the server
	 * login for a sid, and 21 and 22 go to handleControl. Any exception thrown while handling is
	 * printed and the message dropped.
	 */
	private static Handler handlerl = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
  	case 7:
  		String  show=(String) msg.obj;
  		Toast.makeText(mContext,show, Toast.LENGTH_LONG).show();
  		break;
		case UPDATE:
			updateVersion();
			break;
		case UPDATE_SUCCESS:
			UpdateApp update=(UpdateApp)msg.obj;
			contrastUpdate(update.getNewversion(),update.getUpdatetype(),update.getVersionurl(),update.getUpdatecontent());
			break;
		case 5:
			Fguser fguser=(Fguser) msg.obj;
			SendYsdkMessage((Activity) mContext, fguser);
			break;
		case 20:
			String returnStr=(String)msg.obj;
			Toast.makeText(mContext,returnStr, Toast.LENGTH_LONG).show();
			break;
		// Codes 21 and 22 share one branch target; handleControl chooses its action from the
		// object's type, not from the code.
		case 21:
			handleControl(msg.obj);
  		break;
		case 22:
			handleControl(msg.obj);
  		break;
  	default:
  		break;
  	}
	}catch (Exception e){
		e.printStackTrace();
}
		}
		};

	/**
	 * Dispatches on the runtime type of obj. An InitMsg with a true result stores the session, the
	 * token and the contact fields, then calls mInitlistener and sets isinit; a false result calls
	 * mInitlistener.fail. An RhPymentInfo
	 * whose payself is "0" opens the UC payment. Every other input, including null, does nothing.
	 */
	private static void handleControl(final Object obj) {
		if (obj == null){
			return;
		}
		try {
			if (obj instanceof InitMsg) {
				InitMsg msg=(InitMsg) obj;
				if(msg.isResult()){
					AppConfig.Sessid=msg.getSessid();
					AppConfig.Token=msg.getToken();
					// String.valueOf stores the contact values in initMap as text.
					AppConfig.initMap.put("qq", String.valueOf(msg.getQq()));
					AppConfig.initMap.put("phone", String.valueOf(msg.getPhone()));
					mInitlistener.Success("success");
					isinit=true;
				} else {
					mInitlistener.fail("fail");
				}
			} else if (obj instanceof RhPymentInfo) {
				RhPymentInfo pay=(RhPymentInfo) obj;
				// Only payself "0" opens the UC payment, and any other value does nothing here. A
				// null payself throws, and the outer catch prints the exception.
				if(pay.getPayself().equals("0")){

		   			Map<String, Object> paramMap = new HashMap<String, Object>();
		   			// callbackInfo carries the server order id and cpOrderId the game's bill
		   			// number; the order success event later returns cpOrderId through callBack.
		   			paramMap.put("callbackInfo", orderid);
		   			paramMap.put("amount", pay.getAmount());
		   			paramMap.put("cpOrderId", pay.getBillno());
		   			paramMap.put("accountId", GameCofig.acconuntid);
		   			paramMap.put("signType", "MD5");
		   			SDKParams sdkParams = new SDKParams();
					sdkParams.putAll(paramMap);
		   			// The signature is not computed here; the precomputed GameCofig.sign is added
		   			// next to the map entries.
		   			sdkParams.put("sign", GameCofig.sign);
					Log.e("SIGN",GameCofig.sign);
					Log.e("sdkParams.toString()",sdkParams.toString());
		   			System.out.println("sdkParams:" + sdkParams.toString());
		   			try {
		   				//调用支付
		   				UCGameSdk.defaultSdk().pay((Activity) mContext, sdkParams);
		   			} catch (Exception e) {
		   				e.printStackTrace();
		   			}


				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without a network only the dialog is shown and ucSdkInit is not called. The settings button
	 * opens Settings only when mContext is an Activity, and the exit button ends the process with
	 * System.exit(0).
	 */
	public static void ucNetworkAndInitUCGameSDK(String pullUpInfo) {
		// 网络判断
		if (!APNUtil.isNetworkAvailable(mContext)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivityForResult(new Intent(
									Settings.ACTION_SETTINGS), 0);
						}

						// A local helper is needed because the click listener is not an Activity
						// and has no startActivityForResult of its own.
						private void startActivityForResult(Intent intent, int requestCode) {
							if (mContext instanceof Activity) {
								((Activity) mContext).startActivityForResult(intent, requestCode);
							}
						}
					});
			builder.setNegativeButton("退出",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							System.exit(0);
						}
					});
			builder.show();
		} else {
			ucSdkInit(pullUpInfo);
		}
	}

	// 初始化SDK
	private static void ucSdkInit(String pullUpInfo) {
		ParamInfo data = new ParamInfo();
		data.setGameId(GameCofig.gameId);
		data.setOrientation(UCOrientation.LANDSCAPE);// 横屏

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", data);
		// pullup_info is passed as found and may be null when the intent carried neither a data
		// URI nor a "data" extra.
		sdkParams.put("pullup_info", pullUpInfo);
		try {
			// A missing-activity exception is only printed; otherwise success or failure arrives
			// later as receiver event 1 or 2.
			UCGameSdk.defaultSdk().initSdk((Activity) mContext, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Set in FgPay's success callback and read by handleControl as the payment's callbackInfo.
	 */
	static String orderid;

	// onDestroy clears receiver; onCreate sets it back to this one before registering.
	private static final SDKEventReceiver sdkEventReceiver = new SDKEventReceiver() {

		/**
		 * SDK初始化成功回调, 随后发起登录. <br>
		 */
		@Subscribe(event = 1)
		private void onInitSucc() {
			// Posts to the main looper, and sdkDoLogin posts once more to the UI thread before
			// calling the UC login.
			handler.post(new Runnable() {

				@Override
				public void run() {
					Log.i("kk", "11111111111111111111初始化成功");
					Fgysdk.sdkDoLogin((Activity) mContext);
				}
			});
		}

		/**
		 * SDK初始化失败回调. <br>
		 */
		@Subscribe(event = 2)
		private void onInitFailed(String message) {

		}

		/**
		 * SDK登陆成功回调.<br>
		 */
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			// The sid is posted as code 5 so that the backend login in SendYsdkMessage runs on
			// handlerl's thread.
			SID=sid;
			Fguser fguser=new Fguser();
			fguser.setSid(SID);
			sendData(5,fguser,handlerl);
			Log.e("-------------登录成功", "");
			Log.e("acconuntid", GameCofig.acconuntid);
		}

		/**
		 * SDK登陆失败回调.<br>
		 */
		@Subscribe(event = 5)
		private void onLoginFailed(String desc) {
			// A failure is reported to ZaldeVo.handler as what 1 with every field empty.
			wrapLoginInfo("fail", "", "", "", "", "");
		}

		/**
		 * 登出成功回调.<br>
		 */
		@Subscribe(event = 13)
		private void onLogoutSucc() {
			// Logout success and logout failure both report onLogout with "logout".
			ZaldeVo.userlistenerinfo.onLogout("logout");
		}

		/**
		 * 登出失败回调.<br>
		 */
		@Subscribe(event = 14)
		private void onLogoutFailed() {
			ZaldeVo.userlistenerinfo.onLogout("logout");
		}

		/**
		 * 游戏退出回调, 结束游戏并回到桌面.<br>
		 */
		@Subscribe(event = 15)
		private void onExit(String desc) {
			// Finishes the activity, opens the home screen, then kills this process; mContext must
			// be an Activity for the cast.
			final Activity act = (Activity) mContext;
			act.finish();

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(intent);

			android.os.Process.killProcess(android.os.Process.myPid());
		}

		/**
		 * 退出窗口关闭回调<br>
		 */
		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {

		}

		/**
		 * 下单成功回调<br>
		 */
		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			// cpOrderId is the bill number that handleControl put into the payment parameters.
			callBack(orderInfo.getCpOrderId());
		}

		/**
		 * 充值界面关闭回调<br>
		 */
		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {

		}

		/**
		 * 切换账号回调<br>
		 */
		@Subscribe(event = 23)
		private void onAccountSwitchRequest(final String sid) {
			// A switch request reports a logout; the new sid passed in is not used.
			Log.i("kk","触发切换账号");
	        ZaldeVo.userlistenerinfo.onLogout("logout");
		}

	};
	/**
	 * The reference that onCreate registers and onDestroy unregisters and clears.
	 */
	static SDKEventReceiver receiver = sdkEventReceiver;
	/**
	 * The second login argument is null. Missing-activity and not-initialised exceptions are
	 * printed, and the login result arrives as receiver event 4 or 5.
	 */
	private static void sdkDoLogin(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
					try {
						UCGameSdk.defaultSdk().login(activity,null);
					} catch (AliLackActivityException e) {
						e.printStackTrace();
					} catch (AliNotInitException e) {
						e.printStackTrace();
					}
			}
		});
	}

	/**
	 * The sid is wrapped as a JSON object with a single "sid" key and sent in the account id
	 * argument. On success the login fields are stored in AppConfig, the version check is queued,
	 * and success is reported with the Sessid saved at init. A false result reports fail with the
	 * server's msg.
	 */
	private static void SendYsdkMessage(Context context, Fguser fguser) {
		final String sid =fguser.getSid();
		Map<String, Object> verinfoMap=new HashMap<String, Object>();
		verinfoMap.put("sid", sid);
		Log.e("22222222222222","");
		HashmapToJson json=new HashmapToJson();
		String verinfo =json.toJson(verinfoMap);
		mLogintask = WZSDK.get().startFusionLogin(mContext, AppConfig.appId, AppConfig.appKey, ver_id, verinfo, new ApiRequestListener() {
					@Override
					public void onSuccess(Object content) {
						if (content!=null) {
							LoginMessage loginMessage=(LoginMessage) content;
							if(loginMessage.getResult()){
								AppConfig.gametoken=loginMessage.getGametoken();
								AppConfig.time=loginMessage.getTime();
								AppConfig.uid=loginMessage.getUid();
								AppConfig.USERURL=loginMessage.getUserurl();
								AppConfig.ORDERURL=loginMessage.getOrderurl();
								AppConfig.userName=loginMessage.getUname();
								// The version check is queued on handlerl, so it runs after this
								// callback returns and after the success result below is sent.
								handlerl.sendEmptyMessage(UPDATE);
								wrapLoginInfo("success", loginMessage.getMsg(),loginMessage.getUid(), loginMessage.getTime(), loginMessage.getGametoken(), AppConfig.Sessid);
							} else {
								wrapLoginInfo("fail", loginMessage.getMsg(), "", "", "", "");
							}
						} else {
							// Null content and request errors both report fail with every field
							// empty.
							wrapLoginInfo("fail", "", "", "", "", "");
						}
					}
					@Override
					public void onError(int status_code) {
						wrapLoginInfo("fail", "", "", "", "", "");
					}
				});

	}
	/**
	 * Sends the result to ZaldeVo.handler as what 1; the argument order is result, msg, uid, time,
	 * gametoken, sessid.
	 */
	private static void wrapLoginInfo(String result, String msg,String uid, String time, String gametoken,String sid) {
		// Empty strings are passed for absent fields, so a failed login carries "" instead of null
		// for uid, time, gametoken and sessid.
		LoginMessageinfo messageinfo = new LoginMessageinfo();
		messageinfo.setMsg(msg);
		messageinfo.setResult(result);
		messageinfo.setTime(time);
		messageinfo.setGametoken(gametoken);
		messageinfo.setUid(uid);
		messageinfo.setSessid(sid);
		Message msg1 = new Message();
		msg1.obj = messageinfo;
		msg1.what = 1;
		ZaldeVo.handler.sendMessage(msg1);
	}
	/**
	 * Sends billno to ZaldeVo.handler as what 2.
	 */
	public static void callBack(String billno) {
		Message msg = new Message();
		msg.obj = billno;
		msg.what = 2;
		ZaldeVo.handler.sendMessage(msg);
	}
	/**
	 * getAgent is always called, but its value is used only when ver_id is "". If getAgent throws,
	 * no request is made.
	 */
	public static void updateVersion() {
		try {
			String agent=Utils.getAgent(mContext);
			if ("".equals(ver_id)) {
				updateHttp(agent);
			} else {
				updateHttp(ver_id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * A true result goes to code 33 with the UpdateApp object; a false result or an error shows its
	 * message as a toast through code 20.
	 */
	public static void updateHttp(String ver){
		updateTask=WZSDK.get().startUpdateApp(mContext, AppConfig.appId, AppConfig.appKey,ver,new ApiRequestListener() {
			@Override
			public void onSuccess(Object content) {
				if (content != null) {
					UpdateApp ret = (UpdateApp)content;
					if (ret.getResult()) {
						sendData(UPDATE_SUCCESS,content,handlerl);
					} else {
						sendData(20,ret.getMsg(),handlerl);
					}
				} else {
					sendData(20,"请求错误!",handlerl);
				}
			}

			@Override
			public void onError(int status_code) {
				sendData(20,"网络连接失败，请检查您的网络连接!",handlerl);
			}
		});

	}
	/**
	 * A false newversion shows nothing and calls no listener. Update type "2" shows the optional
	 * dialog and reports "success", and any other type shows the forced dialog and reports
	 * "update". A null newversion throws on unboxing, and handlerl prints the exception.
	 */
	public static void contrastUpdate(Boolean newversion,String updatetype,String url,String content) {
		if(newversion){
			if(updatetype.equals("2")){
				SelectUpdata(content,url);
				mInitlistener.Success("success");
			}else{
				CoerceUpdata(content,url);
				mInitlistener.Success("update");
			}
		}
	}
	public static void Downloadwebview(String url){
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mContext.startActivity(intent);
	}

	/**
	 * The dialog is built once and reused, so later calls show the content and URL captured by the
	 * first call.
	 */
	public static void SelectUpdata(String content,final String app_url) {

		if (selectDialog == null) {
			selectDialog = new UpdataDialog(mContext, AppConfig.resourceId(mContext,
					"rs_MyDialog", "style"), content, false,
					new UpdataDialog.UpdataListener() {
						public void onClick(View v) {
							// Buttons are matched by resource ids looked up by name at click time;
							// any other view id does nothing.
							if (v.getId() == AppConfig.resourceId(mContext,
									"button_updata", "id")) {
								Downloadwebview(app_url);
								selectDialog.dismiss();
							} else if (v.getId() == AppConfig.resourceId(
									mContext, "next_button_updata", "id")) {
								selectDialog.dismiss();
							}
						}
					});
		}
		selectDialog.show();
	}

	/**
	 * A new dialog is built on every call. It cannot be cancelled by back or an outside touch, but
	 * either button dismisses it.
	 */
	public static void CoerceUpdata(String content,final String app_url) {

		coerceDialog = new UpdataDialog(mContext, AppConfig.resourceId(mContext,
				"rs_MyDialog", "style"), content, true,
				new UpdataDialog.UpdataListener() {
					public void onClick(View v) {
						if (v.getId() == AppConfig.resourceId(mContext, "button_updata"
								, "id")) {
							Downloadwebview(app_url);
							coerceDialog.dismiss();
						} else if (v.getId() == AppConfig.resourceId(
								mContext, "next_button_updata", "id")) {
							coerceDialog.dismiss();
						}
					}
				});
		coerceDialog.setCancelable(false);
		coerceDialog.show();
	}
	//提交数据
	public void setExtData(Context context,String sceneId,String roleId, String roleName, String roleLevel,
							String zoneId, String zoneName,String balance, String vip, String partyName,
							String roleCTime, String roleLevelMTime){

		// Only "createRole", "enterServer" and "levelUp" are sent; other scene ids do nothing, and
		// a null sceneId throws.
		if(sceneId.equals("createRole")){
			// The three scene blocks send the same six role fields and differ only in their log
			// tags.
			Log.e("--------------进入创角","");
			SDKParams sdkParams=new SDKParams();
			sdkParams.put("roleId", roleId);
			sdkParams.put("roleName", roleName);
			sdkParams.put("roleLevel", roleLevel);
			sdkParams.put("roleCTime", roleCTime); // 角色创建时间
			sdkParams.put("zoneId", zoneId); //游戏服务器id
			sdkParams.put("zoneName", zoneName); // 游戏服务器名称
			Log.e("------创角-------roleId",roleId);
			Log.e("-------创角-------roleName",roleName);
			// Concatenating with "" lets a null roleLevel log as "null".
			Log.e("-------创角-------roleLevel",roleLevel+"");
			Log.e("-------创角-------roleCTime",roleCTime);
			Log.e("-------创角-------zoneId",zoneId);
			Log.e("-------创角-------zoneName",zoneName);
			try {
				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,sdkParams);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		} if(sceneId.equals("enterServer")){
			Log.e("--------------进入游戏","");
			SDKParams sdkParams=new SDKParams();
			sdkParams.put("roleId", roleId);
			sdkParams.put("roleName", roleName);
			sdkParams.put("roleLevel", roleLevel);
			sdkParams.put("roleCTime", roleCTime); // 角色创建时间
			sdkParams.put("zoneId", zoneId); //游戏服务器id
			sdkParams.put("zoneName", zoneName); // 游戏服务器名称
			Log.e("------进入游戏-------roleId",roleId);
			Log.e("-------进入游戏-------roleName",roleName);
			Log.e("-------进入游戏-------roleLevel",roleLevel+"");
			Log.e("-------进入游戏-------roleCTime",roleCTime);
			Log.e("-------进入游戏-------zoneId",zoneId);
			Log.e("-------进入游戏-------zoneName",zoneName);
			try {
				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,sdkParams);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		}
		if(sceneId.equals("levelUp")){
			Log.e("--------------升级","");
			SDKParams sdkParams=new SDKParams();
			sdkParams.put("roleId", roleId);

			sdkParams.put("roleName", roleName);
			sdkParams.put("roleLevel", roleLevel);
			sdkParams.put("roleCTime", roleCTime); //角色创建时间
			sdkParams.put("zoneId", zoneId); //游戏服务器id
			sdkParams.put("zoneName", zoneName); //游戏服务器名称
			Log.e("------升级-------roleId",roleId);
			Log.e("-------升级-------roleName",roleName);
			Log.e("-------升级-------roleLevel",roleLevel+"");
			Log.e("-------升级-------roleCTime",roleCTime);
			Log.e("-------升级-------zoneId",zoneId);
			Log.e("-------升级-------zoneName",zoneName);
			try {
				UCGameSdk.defaultSdk().submitRoleData((Activity) mContext,sdkParams);
			} catch (AliNotInitException e) {
				e.printStackTrace();
			} catch (AliLackActivityException e) {
				e.printStackTrace();
			}
		}
	}

	//退出接口
	public  void exit(final Activity activity, final ExitListener exitlistener) {
		try {
				// The listener argument is null; the outcome arrives as receiver event 15, which
				// ends the process, or event 16, which does nothing.
				UCGameSdk.defaultSdk().exit(activity,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//切换账号
	public static void switchAccount() {
		Log.i("kk","触发切换账号");
		try {
			// The logout outcome arrives as receiver event 13 or 14, and both call onLogout.
			UCGameSdk.defaultSdk().logout((Activity) mContext,null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}
	//闪屏
    public static void flashScreen(Activity activity){
        final ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
        // The "rhwecome" layout is inflated and added over the whole decor view.
        final View coverView = activity.getLayoutInflater().inflate(AppConfig.resourceId(activity,"rhwecome","layout"),null);
        view.addView(coverView);
        // The empty click listener consumes taps so that views beneath the cover do not receive
        // them.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Alpha stays at 1.0 from start to end, so the animation fades nothing and only serves as
        // a 1500 ms timer before the cover is removed.
        AlphaAnimation animation = new AlphaAnimation(1.0f,1.0f);
        animation.setDuration(1500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before the view is removed from the decor view.
                coverView.clearAnimation();
                view.removeView(coverView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        coverView.startAnimation(animation);
    }

    public static void Show(Context context,String msg){
    }
    public static void doPay(String amout, String billno, String extrainfo, String subject){
    }
    public static void onNewIntent(Intent intent){
    }
    public void onStart(Activity activity){
    }
}
