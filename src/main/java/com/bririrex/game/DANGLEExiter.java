/*
 * Handles quitting through the Downjoy exit dialog: when the dialog reports state 2000 and a
 * callback was given, the app shows the home screen and ends its process.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;
import com.bririrex.game.model.SGVar;

public class DANGLEExiter implements SGExiterInf {

	private boolean isExit = false;

	@Override
	public void exit(final Activity activity, final SGExitCallbackInf callBack){
		Downjoy.getInstance().openExitDialog(activity, new CallbackListener<String>() {
		      @Override
		      public void callback(int state, String data) {
		        switch (state) {
		          case 2000 :
		        		if(callBack!=null){
		        			// callBack is only null-checked, never called; for product id clxxz,
		        			// finish runs afterwards, reached only when exit returned without
		        			// ending the process.
		        			exit(activity);
		        			if(SGVar.productId.equals("clxxz")){
			        			activity.finish();
		        			}
		        		}
		            break;
		        }
		      }
		    });
	}
	public boolean has3rdExitView(Activity activity){
		return true;
	}
	
	private void exit(Activity activity){
		// Acts only above API level 7 (ECLAIR_MR1); on older devices nothing happens and the
		// process keeps running.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			System.exit(0);
		}
	}
	
}
