/*
 * Builds a parameter map for each server action and passes it to WebApi.startThreadRequest along
 * with an action constant, the caller's listener and the appkey, then returns the ApiAsyncTask it
 * gets back. The actions are init, update check, SMS code, register, login, pay-method query,
 * order, logout, password reset, role report, the fusion init/login/pay/callback calls, and
 * third-party account report. Every call shares three things: the singleton, one DeviceInfo built
 * from the first Context any method receives, and the static AppConfig.Sessid and AppConfig.Token,
 * which are read when each method runs. Each call fills a new HashMap, so no map is shared between
 * requests.
 */
package com.zaldevo.sdk;

import android.content.Context;

import com.zaldevo.config.AppConfig;
import com.zaldevo.config.WebApi;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.utils.DeviceInfo;

import java.util.HashMap;

/**
 * Every public method follows the same order: make sure deviceInfo exists, fill the map, then hand
 * off. Device identity, session values and a millisecond requestid come from this class, not from
 * the caller.
 */
public class WZSDK {
	/**
	 * Created on the first call to get() and kept for the life of the class loader.
	 */
	private static WZSDK instance;
	/**
	 * Built once from the Context passed to whichever start method runs first. Later calls ignore
	 * their own Context, so device values always come from that first one. The field is
	 * package-private, so code in the same package can also reach it.
	 */
	DeviceInfo deviceInfo;
	/**
	 * Sent under the "device" key; concatenation with "" turns 1 into "1".
	 */
	private static int DEVICE=1;
	/**
	 * Private, so get() is the only way to obtain an instance.
	 */
	private WZSDK() {}

	public static WZSDK get() {
		// The first call creates the instance, and each later call returns that same object.
		if(instance==null)instance = new WZSDK();
		return instance;
	}

	/**
	 * 初始化
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startInit(Context context ,int appid,String appkey,String ver,ApiRequestListener lsn) {
		// The same lazy check opens every start method, so any one of them can be the first to
		// build deviceInfo. If context is null here, DeviceInfo gets null.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		// "" + appid turns the int into its decimal text, for example 1001 into "1001".
		p.put("appid",""+appid);
		// ver is already a String, but the concatenation turns a null ver into the text "null"
		// rather than storing null. The same applies to every "" + value below.
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		// Only startInit and startFusionInit send this full set of hardware and telephony fields.
		// The other methods send udid at most.
		p.put("udid",""+deviceInfo.getUuid());
		p.put("imei",""+deviceInfo.getImei());
		p.put("screen",""+deviceInfo.getDeviceScreen());
		p.put("serial",""+deviceInfo.getSerialId());
		p.put("mobile",""+deviceInfo.getNativePhoneNumber());
		p.put("systeminfo",""+deviceInfo.getSystemInfo());
		// The current time in milliseconds, as decimal text. Two calls in the same millisecond
		// carry the same requestid.
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sysversion",""+deviceInfo.getSystemVer());
		// A fixed literal, sent unchanged by every method that includes sdkversion.
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("model",""+deviceInfo.getModel());
		p.put("imsi",""+deviceInfo.getImsi());
		p.put("mac",""+deviceInfo.getMac());
		// idfa, idfv and ua are sent as keys with empty values, not left out.
		p.put("idfa","");
		p.put("idfv","");
		// A fixed "1" in both init methods, not derived from any device check.
		p.put("iscrack","1");
		p.put("ua","");
		// The appkey never goes into the map. It reaches WebApi only as a separate argument. The
		// task is returned to the caller as received.
		return WebApi.startThreadRequest(WebApi.ACTION_INIT, lsn,p,appkey);
	}

	/**
	 * 检测更新
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startUpdateApp(Context context ,int appid,String appkey,String ver,ApiRequestListener lsn) {
		// The update check sends no udid or device hardware fields, only app and session values.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		// The session id is read at call time, so a request carries whatever Sessid held when this
		// method ran. A null Sessid is sent as "null".
		p.put("sessid",""+AppConfig.Sessid);
		// Token is stored as is, without the "" + prefix. A null Token therefore goes into the map
		// as a null value, whereas the other methods store the text "null".
		p.put("token",AppConfig.Token);
		return WebApi.startThreadRequest(WebApi.ACTION_UPDATE,lsn,p,appkey);
	}

	/**
	 * 获取短信验证码
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param mobile
	 * @param type
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startRequestSMS(Context context ,int appid,String appkey,String ver,String mobile,String type,ApiRequestListener lsn){
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		// mobile and type are sent exactly as the caller gives them. Nothing is checked here.
		p.put("mobile",""+mobile);
		p.put("type",""+type);
		return WebApi.startThreadRequest(WebApi.ACTION_SMS, lsn,p,appkey);
	}

	/**
	 * 注册
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param username
	 * @param password
	 * @param verifycode
	 * @param visitor
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startRegister(Context context ,int appid,String appkey,String ver,String username,String password,String verifycode,String visitor, ApiRequestListener lsn) {
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		// The username goes under the key "uname", not "username".
		p.put("uname",""+username);
		p.put("password",""+password);
		p.put("verifycode",""+verifycode);
		// visitor is passed through as text. Any meaning it has is decided by the receiver.
		p.put("visitor",""+visitor);
		return WebApi.startThreadRequest(WebApi.ACTION_REGISTER,lsn,p,appkey);
	}
	

	/**
	 * 登录
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param username
	 * @param password
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startLogon(Context context ,int appid,String appkey,String ver,String username,String password,ApiRequestListener lsn) {
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		// Login sends the same common fields as register, without verifycode and visitor.
		p.put("uname",""+username);
		p.put("password",""+password);
		return WebApi.startThreadRequest(WebApi.ACTION_LOGON, lsn,p,appkey);
	}


	/**
	 * 获取支付方式
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startGetPay(Context context ,int appid,String appkey,String ver,ApiRequestListener lsn) {
		// Besides the common app, device and session fields, this request has no parameters of its
		// own.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());

		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		return WebApi.startThreadRequest(WebApi.ACTION_GETPAY, lsn,p,appkey);
	}


	/**
	 * 下单
	 *  @param context
	 *   @param appid
	 *   @param appkey
	 *   @param ver
	 *   @param uid
	 *   @param amount
	 *   @param paytarget
	 *   @param paychar
	 *   @param pwd
	 *   @param billno
	 *   @param extrainfo
	 *   @param subject
	 * @param serverid
	 * @param istest
	 * @param rolename
	 * @param rolelevel
	 * @param roleid
	 *   @param lsn
	 * @return
	 */
	public ApiAsyncTask startCenterToPay(
			Context context ,
			int appid,
			String appkey,
			String ver,
			String uid,
			String amount,
			String paytarget,
			String paychar,
			String pwd,
			String billno,
			String extrainfo,
			String subject,
			String serverid,
			String istest,
			String rolename,
			String rolelevel,
			String roleid,

			ApiRequestListener lsn) {
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		// The order fields are all Strings passed through unchanged. For example, an amount of
		// "6.00" is sent as "6.00", with no parsing or range check here.
		p.put("uid",""+uid);
		p.put("amount",""+amount);
		p.put("paytarget",""+paytarget);
		p.put("paychar",""+paychar);
		// The caller's pwd value goes into the map as given.
		p.put("pwd",""+pwd);
		p.put("billno",""+billno);
		p.put("extrainfo",""+extrainfo);
		p.put("subject",""+subject);
		p.put("serverid",""+serverid);
		p.put("istest",""+istest);
		p.put("rolename",""+rolename);
		p.put("rolelevel",""+rolelevel);
		// Role fields go last. Their order doesn't matter, because HashMap keeps no insertion
		// order.
		p.put("roleid",""+roleid);
		return WebApi.startThreadRequest(WebApi.ACTION_CENTERTOPAY, lsn,p,appkey);
	}



	/**
	 * 注销登录
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startLoginout(Context context ,int appid,String appkey,String ver,ApiRequestListener lsn) {
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);

		// Logout sends only the common fields. Clearing Sessid or Token afterwards, if needed, is
		// not done here.
		return WebApi.startThreadRequest(WebApi.ACTION_LOGINOUT, lsn,p,appkey);
	}

	/**
	 * 找回密码
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param mobile
	 * @param verifycode
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startResetPwd(Context context ,int appid,String appkey,String ver,String mobile,String verifycode,ApiRequestListener lsn) {
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		// The reset request carries mobile and verifycode but no new password field.
		p.put("mobile",""+mobile);
		p.put("verifycode",""+verifycode);

		return WebApi.startThreadRequest(WebApi.ACTION_RESETPWD, lsn,p,appkey);
	}

	/**
	 * 上报角色信息
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param uid
	 * @param serverid
	 * @param servername
	 * @param roleid
	 * @param rolename
	 * @param rolelevel
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startRoleinfo(
			Context context ,
			int appid,
			String appkey,
			String ver,
			String uid,
			String serverid,
			String servername,
			String roleid,
			String rolename,
			String rolelevel,
			ApiRequestListener lsn) {

		// The role report sends sessid but no token, requestid, sdkversion or pkversion, unlike
		// most other methods.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("serverid",""+serverid);
		p.put("servername",""+servername);
		p.put("roleid",""+roleid);
		p.put("sessid",""+AppConfig.Sessid);
		p.put("uid",""+uid);
		// Sent empty, as in the init methods.
		p.put("idfa","");
		p.put("rolename",""+rolename);
		p.put("rolelevel",""+rolelevel);
		// The trailing blank lines after the return have no effect.
		return WebApi.startThreadRequest(WebApi.ACTION_ROLEINFO, lsn,p,appkey);


	}
	
	
	
	
	
	/**
	 * 初始化(融合sdk初始化)
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startFusionInit(Context context ,int appid,String appkey,String ver,ApiRequestListener lsn) {
		// This builds exactly the same parameter set as startInit. Only the action constant passed
		// at the end differs.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("imei",""+deviceInfo.getImei());
		p.put("screen",""+deviceInfo.getDeviceScreen());
		p.put("serial",""+deviceInfo.getSerialId());
		p.put("mobile",""+deviceInfo.getNativePhoneNumber());
		p.put("systeminfo",""+deviceInfo.getSystemInfo());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sysversion",""+deviceInfo.getSystemVer());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("model",""+deviceInfo.getModel());
		p.put("imsi",""+deviceInfo.getImsi());
		p.put("mac",""+deviceInfo.getMac());
		p.put("idfa","");
		p.put("idfv","");
		p.put("iscrack","1");
		p.put("ua","");
		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONINIT, lsn,p,appkey);
	}

	
	
	/**
	 * fusion传参登录
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param verinfo
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startFusionLogin(Context context ,int appid,String appkey,String ver,String verinfo,ApiRequestListener lsn) {
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		// verinfo is the only field added beyond the common set. It is passed through unchanged.
		p.put("verinfo",""+verinfo);
		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONLOGIN, lsn,p,appkey);
	}
	
	
	
	/**
	 * 融合sdk下单
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param verinfo
	 * @param billno
	 * @param amount
	 * @param extrainfo
	 * @param serverid
	 * @param istest
	 * @param rolename
	 * @param rolelevel
	 * @param roleid
	 * @param acconuntid
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startFusionPay( Context context ,
			                            int appid,
			                            String appkey,
			                            String ver,
			                            String verinfo,
			                            String billno,
			                            String amount,
			                            String extrainfo,
			                            String serverid,
			                            String istest,
			                            String rolename,
			                            String rolelevel, 
			                            String roleid, 
			                            String acconuntid,
			                                ApiRequestListener lsn) {
		// The fusion order has the same common fields as startCenterToPay, plus verinfo and
		// acconuntid, but no uid, paytarget, paychar, pwd or subject.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("ver",""+ver);
		p.put("device",""+DEVICE);
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("token",""+AppConfig.Token);
		p.put("verinfo",""+verinfo);
		p.put("billno",""+billno);
		p.put("amount",""+amount);
		p.put("extrainfo",""+extrainfo);
		p.put("serverid",""+serverid);
		p.put("istest",""+istest);
		p.put("rolename",""+rolename);
		p.put("rolelevel",""+rolelevel);
		p.put("roleid",""+roleid);
		// The key is spelled "acconuntid", like the parameter. Map keys are matched exactly, so
		// changing the spelling changes what is sent.
		p.put("acconuntid",""+acconuntid);
		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONPAY, lsn,p,appkey);
	}

	
	
	/**
	 * 融合支付回调
	 * @param context
	 * @param appid
	 * @param appkey
	 * @param ver
	 * @param openId
	 * @param refreshToken
	 * @param accessToken
	 * @param paytoken
	 * @param pfKey
	 * @param pf
	 * @param platform
	 * @param zoneId
	 * @param vermodule
	 * @param billno
	 * @param lsn
	 * @return
	 */
	public ApiAsyncTask startFusionVerBack(Context context ,
					                        int appid,
					                        String appkey,
					                        String ver,
					                        String openId, 		   
					                        String refreshToken,    
					                        String accessToken,
					                        String paytoken, 		 
					                        String pfKey, 			 
					                        String pf,				
					                        String platform,		
					                        String zoneId,			
					                        String vermodule, 		
					                        String billno, 		
					                        ApiRequestListener lsn) {
		// deviceInfo is still created on first use, even though this method reads none of its
		// values.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		// These keys are mixed case ("openId", "RefreshToken", "AccessToken", "pfKey", "zoneId"),
		// unlike the lowercase keys elsewhere. Map keys are case-sensitive, so they are sent
		// exactly as written.
		p.put("openId",""+openId);
		p.put("RefreshToken",""+refreshToken);
		p.put("AccessToken",""+accessToken);		
		p.put("paytoken",""+paytoken);
		p.put("pfKey",""+pfKey);
		p.put("pf",""+pf);
		p.put("ver",""+ver);
		p.put("platform",""+platform);
		p.put("zoneId",""+zoneId);
		p.put("vermodule",""+vermodule);
		p.put("billno",""+billno);
		// This callback sends no device, udid, sessid, token, requestid or sdkversion fields, only
		// the caller's values, appid and ver.
		return WebApi.startThreadRequest(WebApi.ACTION_FUSIONVERBACK, lsn,p,appkey);
	}
	
	
	
   
	
   /**
    * 上报第三方账号信息
    */
   public ApiAsyncTask startCenterToThirdInfo(Context context ,
					                           int appid,
					                           String appkey,
					                           String openid, 		   
					                           String nickname,    
					                           String userid,
					                           String platformid, 		 
					                           String ver,
					                           ApiRequestListener lsn) {
		// ver comes after platformid in this signature, unlike every other method, where it
		// follows appkey. Callers must pass arguments in this order.
		if(deviceInfo==null)deviceInfo=new DeviceInfo(context);
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appid",""+appid);
		p.put("openid",""+openid);
		p.put("nickname",""+nickname);
		p.put("userid",""+userid);		
		p.put("platformid",""+platformid);
		p.put("device",""+DEVICE);
		// This request sends udid and sessid, but no token.
		p.put("udid",""+deviceInfo.getUuid());
		p.put("sdkversion","1.0");
		p.put("pkversion",""+deviceInfo.getAppVersion());
		p.put("requestid",""+System.currentTimeMillis());
		p.put("sessid",""+AppConfig.Sessid);
		p.put("ver",""+ver);
		// Like every other start method, the result is only the task returned by WebApi. No state
		// in this class changes after the call.
		return WebApi.startThreadRequest(WebApi.ACTION_THIRDINFO, lsn,p,appkey);
	}
		
}
