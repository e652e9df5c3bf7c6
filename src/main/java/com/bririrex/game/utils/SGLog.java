/*
 * Sends info messages to Android's log, always under the tag SG.
 */
package com.bririrex.game.utils;

import android.util.Log;

public class SGLog {
	public static void i(String msg) {
		Log.i("SG", msg);
	}
}
