/*
 * Every hook is empty, so a channel stub that overrides only some events does nothing on the rest.
 */
package com.bririrex.game;

import android.app.Activity;

/**
 * The lifecycle calls a game's Activity makes on a channel's stub. A channel overrides the
 * ones it needs and calls super first.
 */
public class SGActivityStubBase {
	public void onCreate(Activity context){
	}
	public void onResume(Activity context){
	}
	public void onPause(Activity context){
	}
	public void onDestroy(Activity context){
	}
}
