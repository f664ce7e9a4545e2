/*
 * Shared, mutable static control mode, read and written across classes, where 1 marks offline and
 * 0 is the starting value.
 */
package com.solritia.game.util;

public class GamePluginUtils {
	public static int GAME_CONTROL_OFFLINE = 1;
	// the game's control mode now
	public static int GAME_CONTROL_CURRENTS = 0;
}
