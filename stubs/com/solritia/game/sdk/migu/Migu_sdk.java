// Stand-in for the China Mobile (Migu) billing SDK wrapper: every purchase answers unpaid,
// the exit dialog answers as a player who confirms.
package com.solritia.game.sdk.migu;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

public class Migu_sdk {
	private static Handler _handler = null;

	public static void init(Activity activity, Handler handler, boolean showLogo) {
		_handler = handler;
	}

	public static void payments(String feecode, boolean repeat) {
		Log.d("Migu_sdk", "payments " + feecode);
		_handler.obtainMessage(111, "migu:").sendToTarget();
	}

	public static void exitGame() {
		Log.d("Migu_sdk", "exitGame");
		_handler.sendEmptyMessage(1002);
	}

	public static String getChannel() {
		return "40000000000";
	}
}
