/*
 * Routes in-game purchase requests to a payment SDK chosen by paycode and SIM type, and turns SDK
 * results into game callbacks and charge reports. init must run first: it stores the activity,
 * builds the result handler, hands that handler to every SDK, then fills the Payments catalog.
 * payments records the pending paycode and button type in the shared _upinfo, which upServer reads
 * later when a result message arrives. Only one purchase is tracked at a time, so a new call
 * overwrites the previous one's details.
 */
package com.solritia.game.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.system.core.sometools.GAdController;
import com.blueshark.sdk.PaySDK;
import com.solritia.game.SDKbase.uion.uion_sdk;
import com.solritia.game.SDKegame.egame.Egame_sdk;
import com.solritia.game.ctrl.base.ContrlCenter;
import com.solritia.game.sdk.migu.Migu_sdk;
import com.solritia.game.utiltools.PhoneUtils;
import com.solritia.game.xiaomi.Xiaomi_sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PayUtils {
	private static Activity _mActivity = null;
	private static Handler _handler = null;
	public static void init(Activity activity) {

		_mActivity = activity;

		// new Handler() binds to the looper of the thread calling init, so SDK results posted here
		// run on that thread; init must be called from a thread with a Looper.
		_handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Success, cancel (110) and failure (111) each notify PaySDK and report result
				// codes 1, 0 and 2; msg.obj is expected to be a String message.
				case 100:
					PhoneUtils.logD(TAG, "支付返回!!!!!");
					payBack("true");
					upServer(1, (String) msg.obj);
					break;
				case 101:
					PhoneUtils.logD(TAG, "第三方支付！！！");
					otherPay(_upinfo.getPaycode());
					break;
				// Chooses the exit path by network state: Migu_sdk.exitGame when connected,
				// otherwise the process exits immediately.
				case 102:
					PhoneUtils.logD(TAG, "退出游戏？？？？？");
					if(PhoneUtils.isNetworkConnecting(_mActivity))
					{
						Migu_sdk.exitGame();
					}
					else
					{
						exitGameSystem();
					}
				
					break;
				case 110:
					PhoneUtils.logD(TAG, "取消支付");
					payBack("false");
					upServer(0, (String) msg.obj);
					break;
				case 111:
					PhoneUtils.logD(TAG, "支付失败");
					payBack("false");
					upServer(2, (String) msg.obj);

					break;
				// Forwards the message text unchanged to the Lua global function uptoServer.
				case 10001:
					final String chargeStr = (String) msg.obj;
					Log.d("uptoServer", chargeStr);
					callbacktoLua("uptoServer", chargeStr);
					break;
				case 1002:
					exitGameSystem();
					break;
				default:
					break;
				}
			}
		};

		// The handler must exist before this call because every SDK init receives it.
		initSDK(_mActivity, _handler);
		Payments.init();
	}

	private static String TAG = "__pAYutils_";
	/**
	 * Created at class load and reused for every purchase; only the fields set by the latest
	 * payments call are valid.
	 */
	private static upInfo _upinfo = new upInfo();

	private static void payBack(String bpay) {
		if (bpay.equals("true")) {
			PaySDK.payback(true);
		} else {
			PaySDK.payback(false);
		}
	}

	/**
	 * Migu_sdk.init receives the static _handler rather than payhandler; both are the same object
	 * when called from init. ContrlCenter.init runs after Migu_sdk.init, so the channel is read
	 * after that SDK is set up.
	 */
	private static void initSDK(Activity activity,final Handler payhandler) {
		// 移动初始化
		Migu_sdk.init(activity, _handler, true);
		// 电信初始化
		Egame_sdk.init(activity,payhandler);
		uion_sdk.init(activity,payhandler);

		GAdController.getInstance().init(activity, false);

		ContrlCenter.init(activity, _handler,Migu_sdk.getChannel());

		//小米
		Xiaomi_sdk.init(activity, payhandler);

	}

	/**
	 * Paycodes 8 and 9 skip the carrier SDKs. Otherwise the SIM type picks a key prefix: for
	 * example, paycode "3" with SIM type 1 becomes key "uion_3", whose fee code is "004". An
	 * unknown key yields an empty fee code.
	 */
	public static void payments(String paycode, int buttontype) {
		_upinfo.setButtonType(buttontype);
		_upinfo.setPaycode(paycode);
		if (paycode.equals("8") || paycode.equals("9")) {
			payYUN(paycode);
		} else {
			if (PhoneUtils.getSimType(_mActivity) == 0) {
				Migu_sdk.payments(Payments.getPayItem("migu_" + paycode,
						Payments.PAY_FEECODE), true);
			} else if (PhoneUtils.getSimType(_mActivity) == 1) {
				uion_sdk.payments(Payments.getPayItem("uion_" + paycode,
						Payments.PAY_FEECODE), true);
			} else if(PhoneUtils.getSimType(_mActivity)==PhoneUtils.SIM_TYPE_CNTELT){
				Egame_sdk.payments(Payments.getPayItem("189_" + paycode,
						Payments.PAY_FEECODE), true);
				
			}
			else
			{
				Xiaomi_sdk.payments("", Payments.getPayItem("xm_" + paycode,
						Payments.PAY_FEECODE));
			}
		}

	}

	private static void normalPay() {
		_upinfo.setPayMethod("NomPay");

		payBack("true");
		upServer(1, "test-test-test");
	}

	/**
	 * When the matching flag is set, only the pay method is recorded and no result is reported
	 * here; otherwise normalPay reports success at once.
	 */
	private static void payYUN(String paycode) {
		if (paycode.equals("8")) {
			if (_upinfo.getWYSDK()) {
				_upinfo.setPayMethod(upInfo.PAY_WY);
				return;
			}
		} else if (paycode.equals("9")) {
			if (_upinfo.getBFGSDK()) {
				_upinfo.setPayMethod(upInfo.PAY_BFG);
				return;
			}
		}
		normalPay();

	}

	/**
	 * Reports nothing unless the stored paycode is 1 to 9. A paycode that is not numeric makes
	 * getPayidCanUse throw.
	 */
	private static void upServer(int charge_Result, String errMsg) {
		if (!Payments.getPayidCanUse(_upinfo.getPaycode())) {
			PhoneUtils.logD(TAG, "no used paycode = " + _upinfo.getPaycode());

		} else {
			PhoneUtils.logD(TAG, "支付文件上传。。。。。。");

			Map<String, String> _map = new HashMap<String, String>();
			_map.put("buttonMothed",
					Payments.getButtonType(_upinfo.getButtonType()));
			_map.put("payMothed", _upinfo.getPayMethod());
			_map.put("chargeEnter",
					Payments.getChargeEnter(_upinfo.getButtonType()));
			_map.put("chargeType", "1");
			_map.put("chargeMoney", Payments.getPrice(_upinfo.getPaycode()));
			_map.put("chargeResult", "" + charge_Result);

			// If encoding throws, resultMsg is left out of the report, but the report is still
			// sent.
			try {
				_map.put("resultMsg",
						URLEncoder.encode(errMsg, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			ContrlCenter.updateChargeResult(_map);
		}

	}

	private static void callbacktoLua(String funname, String value) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funname, value);
	}

	private static void otherPay(String payid) {

	}

	public static void exitGame(Activity activity){
		
		Xiaomi_sdk.exitGame();

	}

    /**
     * The Lua callback runs before the activity is finished, and System.exit(0) then ends the
     * whole process, so nothing after this call runs.
     */
    private static void exitGameSystem(){
		callbacktoLua("uptoServer", "退出游戏");
		if(_mActivity!=null){
			_mActivity.finish();
		}
		Log.d("ddd","exitGameSystem");
		System.exit(0);
	}
	

	public static void onDestory() {

	}

}
