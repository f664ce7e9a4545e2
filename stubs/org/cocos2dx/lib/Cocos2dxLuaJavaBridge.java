// Stand-in for the Cocos2d-x engine's Lua bridge: logs each call of a Lua global function.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	/**
	 * Only logs, unlike Cocos2d-x, which calls into Lua and returns an int.
	 */
	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.d("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
	}
}
