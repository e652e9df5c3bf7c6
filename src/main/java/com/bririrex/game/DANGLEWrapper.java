/*
 * Wraps the Downjoy SDK as a lazily created singleton: init reads credentials from SGGameProxy
 * properties, creates the SDK handle and registers an init callback and a logout listener. Login
 * and both payment methods open SDK dialogs and turn their state codes into SGResult objects, each
 * with a message from SGGameProxy.getLoginSuccString, sent to the static userListener or the
 * payment's callback. Login, logout and payment all use the shared handle, and only login
 * initialises it on demand.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;

public class DANGLEWrapper {

	/**
	 * Static and set from outside; every login and logout result is delivered here, so it must be
	 * set before those callbacks fire.
	 */
	public static SGUserListenerInf userListener;
	public static void setUserListener(SGUserListenerInf userListener) {
		DANGLEWrapper.userListener = userListener;
	}
	private static DANGLEWrapper uniqueInstance = null;
	public static DANGLEWrapper instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new DANGLEWrapper();
		}
		return uniqueInstance;
	}
	
   private Downjoy downjoy;

  
   private String sdkVersion = null;
   /**
	 * 初始化
	 *
	 * @param act
	 * @return void 
	 */
	void init(Activity act) {	
		initDownjoy(act);
	}
	
	/**
	 * 
	 * 模块SDK的初始化加载
     * @param act
	 * @return void
	 */
	private void initDownjoy(final Activity act){
		String appId = SGGameProxy.instance().mProperties.getProperty("appid");
		String appKey = SGGameProxy.instance().mProperties.getProperty("appkey");
		String merchantId = SGGameProxy.instance().mProperties.getProperty("mid");
		String serverSeqNum = SGGameProxy.instance().mProperties.getProperty("snum");
		// sdkVersion is kept in a field and copied into each successful login bundle; the other
		// values only feed the SDK handle.
		sdkVersion = SGGameProxy.instance().mProperties.getProperty("sdkVersion");
		// Note the argument order: merchant id, app id, server sequence number, then app key,
		// unlike the order they are read in.
		downjoy = 
				Downjoy.getInstance(act, merchantId,
						appId, serverSeqNum, appKey,
						new InitListener() {

							@Override
							public void onInitComplete() {
								Bundle param = new Bundle();
			                    
			                    // The init result is built from an empty bundle, so its message
			                    // holds no SDK data; code 1000 goes to SGGameProxy.initCallBack.
			                    String resultMsg = SGGameProxy.instance().getLoginSuccString(param);
			                    SGResult result = new SGResult();
			                    result.setCodeMsg(1000, resultMsg, resultMsg);
			                    SGGameProxy.instance().initCallBack(result);
							}
						});
				downjoy.showDownjoyIconAfterLogined(true);
				
			    // 设置dj图标初始位置
				downjoy.setInitLocation(4);
				
				downjoy.setLogoutListener(new LogoutListener() {

					@Override
					public void onLogoutSuccess() {
						Log.e("xxx", "logout succ");
						DANGLEWrapper.userListener.onLogout(SGResult.succ);
						// Only for product id lwsd, compared ignoring case, does a successful
						// logout also end the process.
						if(SGVar.productId.equalsIgnoreCase("lwsd")){
							exit(act);
						}
					}

					@Override
					public void onLogoutError(String msg) {
						Log.e("xxx", "logout succ error");
						// The SDK error text travels in the bundle under msg, and the result gets
						// code -990000.
						Bundle param = new Bundle();
						param.putString("msg", msg);
                        String resultMsg = SGGameProxy.instance().getLoginSuccString(param);
                        SGResult result = new SGResult();
                        result.setCodeMsg(-990000, resultMsg, resultMsg);
						DANGLEWrapper.userListener.onLogout(result);
					}
					
				});
	}

	private void exit(Activity activity){
		// Above API level 7 it brings up the home screen in a new task and then System.exit(0)
		// ends the process; otherwise nothing happens.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			System.exit(0);
		}
	}
	
	/**
	 * Activity生命周期的代理
	 *
	 */
	public void resume(Activity context){
		// Each lifecycle proxy skips the SDK call while the handle is null, that is before init.
		if(downjoy!=null){
			downjoy.resume(context);
		}
	}
	public void pause(Activity context){
		if(downjoy!=null){
			downjoy.pause();
		}
	}
	public void destroy(Activity context){
		if(downjoy!=null){
			downjoy.destroy();
		}
	}
	
	public void login(final Activity activity,final Bundle param) {
		// Login initialises the SDK itself if init has not run yet.
		if(downjoy==null){
			initDownjoy(activity);
		}
		// The dialog is opened on the UI thread, so login may be called from any thread.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {
				      @Override
					public void callback(int state, LoginInfo data) {
				        switch (state) {
				          case 2000 :
				        	  // In every branch a null LoginInfo reports nothing to the listener,
				        	  // and state values other than 2000, 2001 and 2002 are ignored.
				        	  if (null != data) {
				        		  Bundle _param = new Bundle();
				        		  // Each + in the token is replaced by the text linYouSPR before
				        		  // it goes into the bundle.
				        		  _param.putString("token", data.getToken().replace("+", "linYouSPR"));
				        		  _param.putString("uid", data.getUmid());
					                _param.putString("sdkVersion", sdkVersion);
				        		  String resultMsg = SGGameProxy.instance().getLoginSuccString(_param);
				        		  // State 2000 maps to code 1000 with the bundle-built message;
				        		  // 2001 and 2002 map to -990000 with fixed text.
				        		  SGResult result = SGResult.withCodeMsg(1000, resultMsg, resultMsg);
				        		  Log.e("=======login succ========", "userlistener" + userListener);
				        		  
				        		  DANGLEWrapper.userListener.onLogin(result);
				        	  }
				        	  break;
				          case 2001 :
				        	  if (null != data) {
				        		  DANGLEWrapper.userListener.onLogin(SGResult.withCodeMsg(-990000, "登录失败"));
				        	  }
				            break;
				          case 2002 :
				        	  if (null != data) {
				        		  DANGLEWrapper.userListener.onLogin(SGResult.withCodeMsg(-990000, "登陆取消"));
				        	  }
				            break; 
				        }
				      }
				    });
			}
		});
	    
	}
	public void logout(Activity activity, Bundle param) {
		// Uses the handle with no null check, so init or login must have run first.
		downjoy.logout(activity);
	}

	
	public void payUnFixed(Context context, SGPayParam payParam) {
		String productName = payParam.getItemName();
		String productDesc = payParam.getDesc();
		String transactionNo = payParam.getOrderId();
		String serverName = SGVar.serverName;
		String userName = SGVar.meUser.getName();
	      final SGPayCallBackInf callback = payParam.getPayCallback();
	      // The context must be an Activity for this cast; the price passed is 0 rather than an
	      // amount from payParam.
	      downjoy.openPaymentDialog((Activity) context, 0.00f, productName,
	          productDesc, transactionNo, serverName, userName,
	          new CallbackListener<String>() {
	            @Override
	            public void callback(int state, String data) {
			        Bundle param = new Bundle();
			        param.putString("data", data);
			        param.putInt("status", state);
			        SGResult result = new SGResult();
			        String resultMsg = SGGameProxy.instance().getLoginSuccString(param);
	              // Only states 2000 (code 1000) and 2001 (code -990000) reach the callback; any
	              // other state leaves it uncalled.
	              switch (state) {
	                case 2000 :
	  			    	result.setCodeMsg(1000, resultMsg, resultMsg);
	  			    	callback.onPay(result);
	                  break;
	                case 2001 :
	                	result.setCodeMsg(-990000, resultMsg, resultMsg);
	  			    	callback.onPay(result);
	                  break;
	              }
	            }
	          });
	}
	public void payFixed(Context context, SGPayParam payParam) {
		String productName = payParam.getItemName();
		String productDesc = payParam.getDesc();
		String transactionNo = payParam.getOrderId();
		String serverName = SGVar.serverName;
		String userName = SGVar.meUser.getName();
      final SGPayCallBackInf callback = payParam.getPayCallback();
      // The amount is taken in yuan from payParam's money and narrowed to float for the dialog.
      float price = payParam.getMoney().valueOfRMBYuan().floatValue();
      downjoy.openPaymentDialog((Activity) context, price, productName,
          productDesc, transactionNo, serverName, userName,
          new CallbackListener<String>() {
            @Override
            public void callback(int state, String data) {
		        Bundle param = new Bundle();
			    param.putString("data", data);
			    param.putInt("status", state);
			    SGResult result = new SGResult();
			    String resultMsg = SGGameProxy.instance().getLoginSuccString(param);
			    Log.e("payfixed",resultMsg+"data:"+data);
              // Same mapping as payUnFixed: 2000 gives 1000, 2001 gives -990000, and other states
              // are dropped.
              switch (state) {
                case 2000 :
                	result.setCodeMsg(1000, resultMsg, resultMsg);
		    	    callback.onPay(result);
                  break;
                case 2001 :
                	result.setCodeMsg(-990000, resultMsg, resultMsg);
		    	    callback.onPay(result);
                  break;
              }
            }
          });
	}

}
