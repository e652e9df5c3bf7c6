/*
 * Forwards activity lifecycle events to DANGLEWrapper: onCreate shows a splash dialog and
 * initialises the wrapper only after it reports back, while resume, pause and destroy call the
 * base class first.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;

public class DANGLEActivityStubImpl extends SGActivityStubBase {

		private static DANGLEActivityStubImpl uniqueInstance = null;

		// 单例实现
		public static DANGLEActivityStubImpl instance() {
			// Created lazily on the first call; later calls return the same object.
			if (uniqueInstance == null) {
				uniqueInstance = new DANGLEActivityStubImpl();
			}
			return uniqueInstance;
		}
		
		public void onCreate(final Activity context){
			super.onCreate(context);
			SGLog.i("onCreate");
			
			SplashDialog.show(context, SGVar.orientation, 
					new SplashDialog.ICallBack() {

						@Override
						public void onResult() {
							// Until this runs the wrapper's SDK handle is null, so earlier resume
							// or pause calls do nothing there.
							DANGLEWrapper.instance().init(context);
						}
					});
		}
		public void onResume(Activity context){
			super.onResume(context);
			DANGLEWrapper.instance().resume(context);
		}
		public void onPause(Activity context){
			super.onPause(context);
			DANGLEWrapper.instance().pause(context);
		}
		public void onDestroy(Activity context){
			super.onDestroy(context);
			DANGLEWrapper.instance().destroy(context);
		}
		
}
