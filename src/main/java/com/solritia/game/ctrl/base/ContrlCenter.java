/*
 * Stores the handler and channel given at start in static fields and sets the shared control mode
 * to offline when there is no connected network. Afterwards, each charge record is joined into one
 * string and posted to that handler.
 */
package com.solritia.game.ctrl.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.solritia.game.util.GamePluginUtils;
import com.solritia.game.utiltools.PhoneUtils;

import java.util.Map;

public class ContrlCenter {
	private static Handler _handler = null;
	private static String _channel = "";

	public static void init(Activity activity, Handler handler, String channel) {
		_handler = handler;
		_channel = channel;
		if (!PhoneUtils.isNetworkConnecting(activity)) {
			// This only ever sets offline and never sets it back, so with a network the mode keeps
			// its current value, which is 0 at class load.
			GamePluginUtils.GAME_CONTROL_CURRENTS = GamePluginUtils.GAME_CONTROL_OFFLINE;
		}
	}

	// the charge record as one query string, to the handler as message 10001
	public static void updateChargeResult(Map<String, String> result) {
		StringBuilder record = new StringBuilder("channel=" + _channel);
		for (Map.Entry<String, String> entry : result.entrySet()) {
			// Keys and values are appended as given, in the map's iteration order. For example,
			// channel 40000000000 and one entry chargeResult=2 give
			// "channel=40000000000&chargeResult=2".
			record.append('&').append(entry.getKey()).append('=').append(entry.getValue());
		}
		Message msg = new Message();
		msg.what = 10001;
		msg.obj = record.toString();
		// Needs init first: before init, _handler is null and this line throws a
		// NullPointerException.
		_handler.sendMessage(msg);
	}
}
