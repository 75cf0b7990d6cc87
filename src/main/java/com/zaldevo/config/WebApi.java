/*
 * Centralises the platform endpoint URLs, each built by prefixing a path to HOST, records the HTTP
 * method for each URL, and starts request tasks for them. The URL strings double as request
 * identifiers: ApiResponseFactory picks its parser by string equality with these constants, so a
 * caller must pass one of them unchanged to get a parsed result. HOST and every URL are fixed
 * once, when the class initialises, so sdk.host has to be set before WebApi is first touched.
 */
package com.zaldevo.config;

import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.http.WZApiTask;

import java.util.HashMap;
import java.util.Map;

public class WebApi {

	private static final String LOGTAG = "WebApi";

	// The system property sdk.host points the SDK at another platform server, e.g. a local one.
	public static final String HOST = System.getProperty("sdk.host", "https://api.sdk-platform.example");

	/**
	 * Concatenation runs during static initialisation in declaration order, after HOST, so each
	 * URL carries the host chosen at that moment; later changes to sdk.host have no effect on
	 * these constants.
	 */
	public static final String ACTION_INIT = HOST + "/Api/Common/SdkInit";                          	//SDK初始化

	public static final String ACTION_UPDATE = HOST + "/Api/Common/SdkUpdate";                      	//SDK更新检测

	public static final String ACTION_SMS = HOST + "/Api/Common/RequestSMS";                       	//发送短信

	public static final String ACTION_REGISTER = HOST + "/Api/Common/Register";                    	//用户注册

	public static final String ACTION_LOGON = HOST + "/Api/Common/Login";                          	//用户登录

	public static final String ACTION_GETPAY = HOST + "/Api/Member/GetPay";                      	//获取充值列表

	public static final String ACTION_CENTERTOPAY = HOST + "/Api/Member/CenterToPay";               //SDK游戏内充值

	public static final String ACTION_LOGINOUT = HOST + "/Api/Member/Loginout";              	  	//注销

	public static final String ACTION_RESETPWD = HOST + "/Api/Common/ResetPwd";           	//找回密码

	public static final String ACTION_ROLEINFO = HOST + "/Api/Rolemember/Roleinfo";              	//角色上报

	public static final String ACTION_FUSIONINIT = HOST + "/Api/Common/FusionInit";                 //SDK子渠道初始化

	public static final String ACTION_FUSIONLOGIN = HOST + "/Api/Common/FusionLogin";               //SDK子渠道登录

	public static final String ACTION_FUSIONPAY = HOST + "/Api/Member/FusionPay";                   //SDK子渠道支付获取参数

	public static final String ACTION_FUSIONVERBACK = HOST + "/Api/PayBack/VerBack";                //Sdk子渠道结果验证

	public static final String ACTION_THIRDINFO = HOST + "/Api/Member/ThirdInfo";                   //Sdk子渠道第三方信息回传

	/**
	 * Keyed by the full HOST-prefixed URL, so a lookup only matches with the exact constant
	 * string; every endpoint put below maps to "post".
	 */
	public static Map<String, String> HttpTypeMap = new HashMap<String, String>();

	static {
		HttpTypeMap.put(ACTION_INIT, "post");
		HttpTypeMap.put(ACTION_UPDATE, "post");
		HttpTypeMap.put(ACTION_SMS, "post");
		HttpTypeMap.put(ACTION_REGISTER, "post");
		HttpTypeMap.put(ACTION_LOGON, "post");
		HttpTypeMap.put(ACTION_GETPAY, "post");
		HttpTypeMap.put(ACTION_CENTERTOPAY, "post");
		HttpTypeMap.put(ACTION_LOGINOUT, "post");
		HttpTypeMap.put(ACTION_RESETPWD, "post");
		HttpTypeMap.put(ACTION_ROLEINFO, "post");
		HttpTypeMap.put(ACTION_FUSIONINIT, "post");
		HttpTypeMap.put(ACTION_FUSIONLOGIN, "post");
		HttpTypeMap.put(ACTION_FUSIONPAY, "post");
		HttpTypeMap.put(ACTION_FUSIONVERBACK, "post");
		HttpTypeMap.put(ACTION_THIRDINFO, "post");
	}

	/**
	 * Builds a WZApiTask for the given URL, listener, parameters and key, starts it, and returns
	 * the already-started task so the caller can keep a handle on it.
	 */
	public static ApiAsyncTask startThreadRequest(String webApi,
			ApiRequestListener apiRequest, HashMap<String, String> paramsMap, String sdkKey) {
		final ApiAsyncTask task = new WZApiTask(webApi, apiRequest,
				paramsMap,sdkKey);
		task.start();
		return task;
	}

}
