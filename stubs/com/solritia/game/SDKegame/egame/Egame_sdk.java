// Stand-in for the China Telecom (Egame) billing SDK wrapper: every purchase answers unpaid.
package com.solritia.game.SDKegame.egame;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class Egame_sdk {
	private static Handler _handler = null;

	public static void init(Activity activity, Handler handler) {
		_handler = handler;
	}

	public static void payments(String feecode, boolean repeat) {
		Log.d("Egame_sdk", "payments " + feecode);
		_handler.obtainMessage(111, "egame:").sendToTarget();
	}
}
