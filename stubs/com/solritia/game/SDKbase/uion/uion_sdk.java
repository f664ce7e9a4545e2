// Stand-in for the China Unicom billing SDK wrapper: every purchase answers unpaid.
package com.solritia.game.SDKbase.uion;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class uion_sdk {
	private static Handler _handler = null;

	public static void init(Activity activity, Handler handler) {
		_handler = handler;
	}

	public static void payments(String feecode, boolean repeat) {
		Log.d("uion_sdk", "payments " + feecode);
		_handler.obtainMessage(111, "uion:").sendToTarget();
	}
}
