/*
 * Wraps the Xiaomi game center SDK (MiCommplatform) for an Android game. initXMInfo registers the
 * app id and key with the platform, and init keeps the activity and handler and starts login.
 * payments starts a one-unit purchase, and exitGame runs the platform exit flow. Results reach the
 * game only as Messages posted to the stored Handler, with a numeric code in what and a tag string
 * in obj. All state is static and shared, and the activity stays null until init runs, so init
 * must come before payments or exitGame.
 */
package com.solritia.game.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class Xiaomi_sdk
{
	/**
	 * Set by init and used by every SDK call and by payback; null until init has run.
	 */
	private static Activity _mActivity = null;
	private static Handler  _handler = null;
	
    private static String appId = "";
    private static String appKey = "";
    private static String appSecret = "";
    private static String paySuccess = "true";
    private static String payFailure = "false";
    
    private static String _payid = "";
    /**
     * Set to true by a successful login callback and also by payments(String,String).
     */
    private static boolean _bLogin = false;	//是否已登录
    
    /**
     * Keeps the activity and handler, then posts the login call to the activity's UI thread rather
     * than running it on the caller's thread.
     */
    public static void init(Activity activity, Handler handle)
    {
    	_mActivity = activity;
    	_handler = handle;
    	
    	_mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	xmLogin();
            }
    	});
    }    

    /**
     * Stores the credentials in the static fields and passes only app id and app key to
     * MiCommplatform.Init.
     */
    public static void initXMInfo(Context context, String appid, String appkey, String appsecret)
    {
    	LogD("xiaomisdk","appid = " + appid);
    	appId = appid;
    	appKey = appkey;
    	appSecret = appsecret;
    	
    	MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(appId);
            appInfo.setAppKey(appKey);
            MiCommplatform.Init(context, appInfo);
    }
    
    
    private static void xmLogin()
    {
    	// The login result is only logged and never sent to the handler; code 0 is the only case
    	// that changes state, by setting _bLogin.
    	MiCommplatform.getInstance().miLogin(_mActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code,MiAccountInfo arg1) {
                switch (code) {
                case 0: 
                    _bLogin = true;
                    
                    LogD("xiaomisdk","登录成功...................");
                    break;
                case -102: 
                	LogD("xiaomisdk","登录失败。。。。。。。。。。");
                    break;
                case -12: 
                	LogD("xiaomisdk","取消登录...............");	
                	break;
                case -18006:
             		LogD("xiaomisdk","正在登录.................");	
                	break;
                default:
                	break;                        
                }
            }
        });
    }
    
    private static void payments(String feecode)
    {
    	LogD("xiaomisdk",".......feecode= "+feecode);
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        // A fresh random UUID is the order id, so every call makes a new order; the product is the
        // given feecode and the count is always 1.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        miBuyInfo.setProductCode(feecode);
        miBuyInfo.setCount(1);
        MiCommplatform.getInstance().miUniPay(_mActivity, miBuyInfo,
                new OnPayProcessListener() {

                    @Override
                    public void finishPayProcess(int code) {
                        // Maps the pay result to a message code: 0 gives 100, -18004 gives 110,
                        // and every other code, -18006 and -18003 included, gives 111. obj is
                        // always "xiaomi:".
                        switch (code) {
                        case 0:
                        	payback("xiaomi:",100);
                          break;
                        case -18006:
                        	payback("xiaomi:",111);
                          break;
                        case -18004:
                        	payback("xiaomi:",110);
                          break;
                        case -18003:
                        	payback("xiaomi:",111);
                          break;
                        default:
                        	payback("xiaomi:",111);
                          break;
                        }
                    }

                });
    }
    
    /**
     * Public purchase entry: records payid in _payid, then starts the purchase of feecode through
     * the private overload.
     */
    public static void payments(String payid,String feecode)
    {
    	Log.d("commonpay","xiaomi paymetns");
    	_payid = payid;
    	_bLogin = true;
    	if( _bLogin ) {
    		payments(feecode);
    	}else{
    		xmLogin();
    	}
    }
    
    /**
     * Builds a Message with what set to code and obj set to bsuc. When no handler was given to
     * init, the result is dropped without notice.
     */
    private static void payback(String bsuc,int code) {
        if (_handler != null) {
            Message msg=new Message();
            msg.what=code;
            msg.obj=bsuc;
            _handler.sendMessage(msg);
        }
    }

    public static void exitGame() {
    	 MiCommplatform.getInstance().miAppExit(_mActivity, new OnExitListner() {
    	 @Override
    	 public void onExit(int code) {
             Log.e("errorCode===",+code+"");
    	 // Only exit code 10001 reaches the game, as message 102 with obj "exitgamne"; every code
    	 // is logged at error level first.
    	 if (code == 10001) {
               payback("exitgamne",102);
             }
    	 }
    	 });
    }
    
    /**
     * Debug-level logging helper used for the SDK messages.
     */
    private static void LogD(String tag, String msg) {
    	Log.d(tag, msg);
    }
}
