/*
 * Drives SDK startup as a chain of handler messages: the constructor posts INIT, a successful init
 * request posts INIT_SUCCESS, and handling that saves the session and posts FLAG_PUSH. FLAG_PUSH
 * starts the push service and posts UPDATE, and the update check ends in a dialog and a listener
 * callback. Network callbacks never act directly; they go through sendData, so each step runs on
 * the handler's thread in turn. A failed init or update response shows a toast and calls
 * listener.fail("fail"). Session values are shared through static AppConfig fields and the
 * preference store.
 */
package com.zaldevo.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zaldevo.common.InitListener;
import com.zaldevo.config.AppConfig;
import com.zaldevo.http.ApiAsyncTask;
import com.zaldevo.http.ApiRequestListener;
import com.zaldevo.model.InitMsg;
import com.zaldevo.model.UpdateApp;
import com.zaldevo.push.PushService;
import com.zaldevo.utils.Seference;
import com.zaldevo.utils.UserInfo;
import com.zaldevo.utils.Utils;
import com.zaldevo.view.UpdataDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InitData {

    private ApiAsyncTask initTask;
    private ApiAsyncTask updateTask;

    private Context context;
    private String ver_id;
	private Seference seference;
    private UserInfo userInfo;
	private InitListener listener;

    /**
     * Message codes for the handler below; UPDATE_ERROR and NET_FAILED are handled the same way,
     * with a toast and a fail callback.
     */
    private static final int UPDATE_ERROR = 2;
    private static final int NET_FAILED = 20;
    private static final String NET_FAILED_MSG = "网络连接失败，请检查您的网络连接!";

    private static final int UPDATE_FAILED = 33;
    private static final int UPDATE_SUCCESS = 32;
    private static final int FLAG_PUSH = 103;
    private static final int INIT = 34;
	private static final int UPDATE = 35;

    private static final int CACHE_APK = 36;
	private static final int WAIT = 37;
    private static final int INIT_SUCCESS = 38;
    private String local_ver = "";

    private int isAutoReg;
    private boolean isOpen = true;
    private boolean isUpdate = false;

    /**
     * isOpen is unboxed, so a null value throws here.
     */
    public InitData(Context ctx, String verid, Boolean isOpen, InitListener listener) {
        context = ctx;
        ver_id = verid;
        this.listener = listener;
        this.isOpen = isOpen;

        seference = new Seference(ctx);
        userInfo = new UserInfo();
        // isAutoReg becomes 1 only when neither saved preference data nor the user info file is
        // found; any one of them makes it 0.
        if (!seference.isExistData() && !userInfo.isFile()) {
            isAutoReg = 1;
        } else {
            isAutoReg = 0;
        }

        // The handler is a field initializer, so it already exists here; posting INIT defers the
        // request until the looper runs it, after the constructor returns.
        handler.sendEmptyMessage(INIT);
    }

    /**
     * 初始化函数
     */
    public void Init() {
		initHttp();
    }

    /**
     * Copies an asset to path in 1024-byte chunks and returns true only if every step finished
     * without an IOException; on failure it shows a toast and returns false, possibly leaving a
     * partial file.
     */
    public boolean retrieveApkFromAssets(Context context, String fileName, String path) {
        boolean bRet = false;
        try {
            File file = new File(path);
            try (InputStream is = context.getAssets().open(fileName)) {
                // createNewFile returns false if the file exists, which does not stop the copy
                // because FileOutputStream truncates the file anyway.
                file.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] temp = new byte[1024];
                    int i = 0;
                    // read returns -1 at end of stream; the loop also stops on a 0 return.
                    while ((i = is.read(temp)) > 0) {
                        fos.write(temp, 0, i);
                    }
                }
            }
            bRet = true;
        } catch (IOException e) {
            Toast.makeText(context, "assets目录下缺失文件", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return bRet;
    }

	public void initHttp() {
        // The result is passed to the handler: a true result carries the whole InitMsg as
        // INIT_SUCCESS, a false result carries the server's message text, and null data or a
        // transport error carry the fixed network-failure text, all three under NET_FAILED.
        initTask = WZSDK.get().startInit(context, AppConfig.appId, AppConfig.appKey, ver_id, new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    InitMsg msg = (InitMsg)data;
                    if (msg.isResult()) {
                        sendData(INIT_SUCCESS, data, handler);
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
	
    public void updateVersion() {
        try {
            local_ver = Utils.getVersion(context);
            String agent = Utils.getAgent(context);
            // An empty ver_id falls back to the agent read from the app; otherwise ver_id is sent
            // in the agent slot. If reading the version or agent throws, no request is sent and
            // the listener hears nothing.
            if ("".equals(ver_id)) {
				updateHttp(agent);
            } else {
            	updateHttp(ver_id);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public void updateHttp(String agent) {
        // Unlike init, null data and transport errors come back as UPDATE_ERROR, while a false
        // result with a server message comes back as NET_FAILED; the handler treats both alike.
        updateTask = WZSDK.get().startUpdateApp(context,
                        AppConfig.appId, AppConfig.appKey, agent,
                        new ApiRequestListener() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    UpdateApp msg = (UpdateApp)data;
                    if (msg.getResult()) {
                        sendData(UPDATE_SUCCESS, data, handler);
                    } else {
                        sendData(NET_FAILED, msg.getMsg(), handler);
                    }
                } else {
                    sendData(UPDATE_ERROR, "请求错误!", handler);
                }
            }

            @Override
            public void onError(int error) {
                sendData(UPDATE_ERROR, NET_FAILED_MSG, handler);
            }
        });
	}

    /**
     * obtainMessage ties the message to the given handler and sendToTarget queues it there, so
     * handleMessage runs on that handler's looper thread, whichever thread calls this.
     */
    public void sendData(int what, Object data, Handler handler) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = data;
        msg.sendToTarget();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs InitData, so
     * construction needs a thread with a looper, such as the main thread. Usual order: INIT,
     * INIT_SUCCESS, FLAG_PUSH, UPDATE, UPDATE_SUCCESS.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
				// Re-posts itself on each pass until AppConfig.isApkCacheExist is true, then
				// continues at FLAG_PUSH.
				case WAIT: {
					if (AppConfig.isApkCacheExist) {
						handler.sendEmptyMessage(FLAG_PUSH);                 // 开启推送应用
					} else {
						handler.sendEmptyMessage(WAIT);
					}
				}
				break;
				// Copies the asset, and toCache then enters the WAIT loop.
				case CACHE_APK: {
                    toCache();
				}
				break;

                // Update errors show a toast and tell the listener fail.
                case UPDATE_ERROR: {
                    Toast.makeText(context, (String)msg.obj, Toast.LENGTH_SHORT).show();
                    listener.fail("fail");
                }
				break;
				
				case UPDATE: {
					updateVersion();
				}
				break;

                case UPDATE_SUCCESS: {
                    UpdateApp obj = (UpdateApp)msg.obj;
                    contrastUpdate(obj.getNewversion(),
                                    obj.getUpdatetype(), obj.getVersionurl(),
                                    obj.getUpdatecontent());
                }
                break;

				case NET_FAILED: {
					Toast.makeText(context, (String)msg.obj, Toast.LENGTH_SHORT).show();
					listener.fail("fail");
				}
				break;
				
				case INIT: {
					Init();
				}
				break;
				
				case FLAG_PUSH:{
                    // The push service is started before UPDATE is posted, so the update check
                    // always follows it.
                    Intent intent = new Intent(context, PushService.class);
                    context.startService(intent);
				    handler.sendEmptyMessage(UPDATE);
				}
				break;

				case INIT_SUCCESS:{
					InitMsg obj = (InitMsg)msg.obj;
					setInit(obj);

				}
				break;
            }
        }

    };
    // 将apk拷贝到私有存储空间
    public void toCache() {
        // The copy lands in the app's cache directory, e.g. <cacheDir>/temp.apk.
        String path = context.getCacheDir().getAbsolutePath() + "/temp.apk";
        boolean isSuc = retrieveApkFromAssets(context, "HeepayService.apk", path);
        // The copy result is stored before WAIT is posted, so the first WAIT pass already sees it.
        AppConfig.isApkCacheExist = isSuc;
		handler.sendEmptyMessage(WAIT);
    }


    public void setInit(InitMsg msg) {
        try {
            // The init map gets string forms of four values, while Token, Sessid and FPWD hold the
            // raw getter results; sessid and token are also saved under the "game" preference
            // name.
            AppConfig.initMap.put("token", String.valueOf(msg.getToken()));
            AppConfig.initMap.put("sessid", String.valueOf(msg.getSessid()));
            AppConfig.initMap.put("qq", String.valueOf(msg.getQq()));
            AppConfig.initMap.put("phone", String.valueOf(msg.getPhone()));
            AppConfig.Token = msg.getToken();
            AppConfig.Sessid = msg.getSessid();
            AppConfig.FPWD = msg.getFpwd();
            seference.savePreferenceData("game","sessid",msg.getSessid());
            seference.savePreferenceData("game","token",msg.getToken());
            handler.sendEmptyMessage(FLAG_PUSH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean clientIsTimeDisplay = false;

    /**
     * Kept in fields so each click listener can dismiss its own dialog; a later call replaces the
     * reference.
     */
    public UpdataDialog coerceDialog;
    public UpdataDialog selectDialog;

    private boolean allSend = true;
	
    /**
     * newVer and updatetype must be non-null. "2" shows the optional dialog and reports "success".
     * Any other value shows the forced dialog and reports "update". With no new version, the
     * listener is called only when isOpen and allSend are set. The toast is shown in every case.
     */
    public void contrastUpdate(Boolean newVer,String updatetype,
                                String url, String content) {
        if (newVer) {
            if (updatetype.equals("2")) {
                SelectUpdata(content, url);
                listener.Success("success");
            } else {
                CoerceUpdata(content, url);
                listener.Success("update");
            }
        } else {
            if (isOpen) {
                if (allSend) {
                    listener.Success("success");
                }
            }
        }
		Toast.makeText(context, "初始化成功", Toast.LENGTH_SHORT).show();
    }

    public void Downloadwebview(String url) {
        // ACTION_VIEW hands the URL to whichever installed app handles it, typically a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);

    }
    public void SelectUpdata(String content, final String app_url){
        // Button ids are looked up by name at click time; the update button opens app_url and
        // closes the dialog, the next button only closes it. Passing false is the only difference
        // from CoerceUpdata.
        selectDialog = new UpdataDialog(context,AppConfig.resourceId(context , "rs_MyDialog", "style"),content,false,new UpdataDialog.UpdataListener(){
         	 @Override
         	 public void onClick(View v) {
         	 if(v.getId()==AppConfig.resourceId(context, "button_updata", "id")){
         		 Downloadwebview(app_url);
  				 selectDialog.dismiss();
  			 }else if(v.getId()==AppConfig.resourceId(context, "next_button_updata", "id")){
  				selectDialog.dismiss();
  			 }
  		}
         });
        // Not cancelable, so a back press or outside tap cannot close it; only the two buttons do.
        selectDialog.setCancelable(false);
        selectDialog.show();
    }
 public void CoerceUpdata(String content ,final String app_url){
   	 // Same as SelectUpdata except that true is passed to UpdataDialog.
   	 coerceDialog = new UpdataDialog(context,AppConfig.resourceId(context , "rs_MyDialog", "style"),content,true,new UpdataDialog.UpdataListener(){
  		 @Override
  		 public void onClick(View v) {
  			 if(v.getId()==AppConfig.resourceId(context, "button_updata", "id")){
  				 Downloadwebview(app_url);
  				 coerceDialog.dismiss();
  			 }else if(v.getId()==AppConfig.resourceId(context, "next_button_updata", "id")){
  				coerceDialog.dismiss();
  			 }
  		}
  	 });
   	 coerceDialog.setCancelable(false);
   	 coerceDialog.show();
     }

}
