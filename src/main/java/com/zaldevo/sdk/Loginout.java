/*
 * Sends a logout request for the configured app and reports the outcome as a message on the
 * caller's handler, so results arrive on whatever thread that handler's looper runs. Nothing is
 * returned; the request runs through WZSDK and its task is kept in a static field.
 */
package com.zaldevo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.Msg;
import com.zaldevo.utils.Utils;

public class Loginout {
    public static final int LOGINOUT_SUCCESS = 11;
    public static final int NET_FAILED = 20;
    private static final String NET_FAILED_MSG = "网络连接失败，请检查您的网络连接!";

    /**
     * Holds the most recent logout task; each call overwrites it.
     */
    public static ApiAsyncTask loginouttask;

    /**
     * Results arrive on the given handler, which must be non-null. LOGINOUT_SUCCESS carries the
     * Msg, and NET_FAILED carries a String.
     */
    public static void ExitLoginout(Context context, final Handler handler) {
        // If reading the agent throws, the request goes out with an empty sign.
        String sign = "";
        try {
            sign = Utils.getAgent(context);
        } catch (Exception e) {

        }
      loginouttask =  WZSDK.get().startLoginout(context,
                            AppConfig.appId, AppConfig.appKey, sign,
                            new ApiRequestListener() {
                @Override
                public void onSuccess(Object data) {
                    // A true result forwards the Msg itself; a false result forwards the server's
                    // text, and null data or a transport error forward the fixed network-failure
                    // text.
                    if (data != null) {
                        Msg msg = (Msg)data;
                        if (msg.getResult()) {
                            sendData(LOGINOUT_SUCCESS, data, handler);
                        } else {
                            sendData(NET_FAILED, msg.getMsg(), handler);
                        }

                    } else {
                        sendData(NET_FAILED, NET_FAILED_MSG, handler);
                    }
                }

                @Override
                public void onError(int error) {
                    sendData(NET_FAILED, NET_FAILED_MSG, handler);
                }
            });
    }

    /**
     * Sets what and obj on a message owned by handler and queues it, so it is handled on that
     * handler's looper thread.
     */
    public static void sendData(int what, Object data, Handler handler) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = data;
        msg.sendToTarget();
    }

}
