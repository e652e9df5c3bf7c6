/*
 * show returns at once; the callback runs later, once, from a task posted to the main looper.
 */
package com.bririrex.game;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows a splash over the activity for a short time, then dismisses it and reports on the
 * main thread. The picture is a placeholder in one solid colour, for either orientation.
 */
public class SplashDialog {

	public interface ICallBack {
		void onResult();
	}

	/**
	 * GameExample.start idles the looper for exactly this constant, so both stay in step when it
	 * changes.
	 */
	public static final long SHOW_MILLIS = 2000;

	public static void show(Activity activity, int orientation, final ICallBack callBack) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View splash = new View(activity);
		splash.setBackgroundColor(Color.rgb(0x1e, 0x5a, 0x9c));
		dialog.setContentView(splash);
		// Not cancelable, so Back cannot close the splash early; the posted task closes it.
		dialog.setCancelable(false);
		dialog.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				// Dismissed first, so the callback runs with the splash already gone.
				dialog.dismiss();
				callBack.onResult();
			}
		}, SHOW_MILLIS);
	}
}
