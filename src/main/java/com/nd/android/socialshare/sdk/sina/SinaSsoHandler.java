/*
 * Runs single sign-on through an installed client app: it binds that app's remote SSO service,
 * then turns the activity result for request code 5668 into a cancel, error or complete call on
 * the auth listener. The public authorize call keeps the activity weakly, drops any earlier
 * binding, creates a new connection and binds with it. authorizeCallBack unbinds again before it
 * reads the result extras. The connection, listener and application context are instance state
 * shared by these calls, so a callback reaches a listener only after authorize has run on the same
 * handler.
 */
package com.nd.android.socialshare.sdk.sina;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.utils.DeviceConfig;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class SinaSsoHandler extends UMSsoHandler{
	
	/**
	 * Both getRequestCode and authorizeCallBack use this value, so results for any other request
	 * code are ignored.
	 */
	private static final int REQUEST_CODE = 5668;
	/**
	 * Set at once by the context constructor but left null by the no-arg one. In that case
	 * resolveApplicationContext fills it later from the weakly held activity.
	 */
	private Context mApplicationContext;
	private SHARE_MEDIA mPlatform = SHARE_MEDIA.SINA;
	private SocializeListeners.UMAuthListener mAuthListener;
	private ServiceConnection mServiceConnection = null;
	
	private String TAG = "SinaSsoHandler";
	
	public SinaSsoHandler(Context context) {
		super(context);
		mApplicationContext = context.getApplicationContext();
		mPlatform = SHARE_MEDIA.SINA;
		TAG = "SinaSsoHandler";
	}
	
	/**
	 * Leaves mApplicationContext null until authorize supplies an activity to resolve it from.
	 */
	public SinaSsoHandler() {
		super();
		mPlatform = SHARE_MEDIA.SINA;
		TAG = "SinaSsoHandler";
	}
	
	@Override
	public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {
		mContext = new WeakReference<Context>(activity);
		// Unbinding first keeps at most one connection bound per handler. It also nulls the field,
		// so the old connection's disconnect check no longer matches.
		unbindRemoteSSOService();
		// Nothing is done on connect; only a lost connection is reported to the listener, as an
		// error, while it is still the bound one (not after the result unbound it).
		mServiceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {}
			
			@Override
			public void onServiceDisconnected(ComponentName name) {
				if (listener != null && mServiceConnection == this) {
					listener.onError(new SocializeException("无法连接新浪客户端"), mPlatform);
				}
			}
		};
		
		authorize(getRequestCode(), listener);
	}

    private void authorize(int requestCode, SocializeListeners.UMAuthListener listener) {
    	mAuthListener = listener;
		// A failed bind reports an error, but the selected platform is still set on the next line.
		if(!bindRemoteSSOService(resolveApplicationContext())){
			if(mAuthListener != null){
				mAuthListener.onError(new SocializeException("start sina remote service failed."),mPlatform);
			}
		}
		SocializeConfig.setSelectedPlatform(SHARE_MEDIA.SINA);
		
	}
	
	
	/**
	 * Returns null if neither a context was given at construction nor the weakly held activity is
	 * still alive.
	 */
	private Context resolveApplicationContext() {
		if (mApplicationContext == null && mContext != null && mContext.get() != null) {
			mApplicationContext = mContext.get().getApplicationContext();
		}
		return mApplicationContext;
	}
	
	/**
	 * Unbinding a connection that was never bound throws IllegalArgumentException. That case is
	 * only logged, and the field is cleared either way.
	 */
	private void unbindRemoteSSOService() {
		if (mServiceConnection != null && mApplicationContext != null) {
			try {
				mApplicationContext.unbindService(mServiceConnection);
			} catch (IllegalArgumentException e) {
				Logger.d(TAG, "sina remote service was not bound.");
			}
			mServiceConnection = null;
		}
	}
	
	@SuppressWarnings("rawtypes")
	private boolean bindRemoteSSOService(Context context) {
		
		Intent i = new Intent("com.sina.weibo.remotessoservice");
		i.setPackage("com.sina.weibo");
		PackageManager pm = context.getPackageManager();
		// Looks up services that answer the action inside the named package. The first match is
		// turned into an explicit component.
		List list = pm.queryIntentServices(i, 0);
		ComponentName component = null;
		if (list != null && list.size() > 0) {
			ResolveInfo ri = (ResolveInfo) list.get(0);
			component = new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
		} 
		
		// With no match the component stays null, so the bind relies on the action and package
		// alone. bindService then returns false if nothing answers.
		i.setComponent(component);
		return context.bindService(i, mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}
	
	@Override
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Logger.i(TAG , "had been sina sso authorizeCallBack...");
		// The service is unbound before any branch, so it is released whether the result is a
		// success, a cancel or an error.
		if(requestCode==getRequestCode()){
			unbindRemoteSSOService();
			if(resultCode == Activity.RESULT_OK){
				String error = data.getStringExtra("error");
				// Falls back to the error_type extra when error is absent. Either key can signal a
				// denial.
				if(error==null){
					error = data.getStringExtra("error_type");
				}
				// error没有的时候认为成功
				if(error!=null){
					// Both denial values count as a user cancel, not an error. Any other value,
					// for example invalid_request with description x, becomes the error text
					// invalid_request:x.
					if(error.equals("access_denied") ||
							error.equals("OAuthAccessDeniedException")){
						Logger.d("Weibo-authorize", "Login canceled by user.");
						if(mAuthListener != null){
							mAuthListener.onCancel(mPlatform);
						}
					}else{
						// The description, when present, is appended to the error text, which
						// is both logged and carried by the exception.
						String description = data.getStringExtra("error_description");
						if(description != null){
							error = error + ":" + description;
						}
						Logger.d("Weibo-authorize", "Login failed: " + error);
						if(mAuthListener != null){
							mAuthListener.onError(new SocializeException(error),mPlatform);
						}
					}
				}else{
					if(mAuthListener != null){
						// 登陆成功
						mAuthListener.onComplete(data.getExtras(), mPlatform);
					}
				}
			}else if (resultCode == Activity.RESULT_CANCELED){
				if (data != null) {
					Logger.d("Weibo-authorize", "Login failed: " + data.getStringExtra("error"));
					String error = data.getStringExtra("error");
					String failingUrl = data.getStringExtra("failing_url");
					// The code defaults to -1 when error_code is missing. Missing strings
					// concatenate as null, giving for example null : null.
					SocializeException exception = new SocializeException(data.getIntExtra("error_code",-1),error+" : "+failingUrl);
					if(mAuthListener != null){
						mAuthListener.onError(exception,mPlatform);
					}
				}else{
					if(mAuthListener!=null){
						Logger.d("Weibo-authorize", "Login canceled by user.");
						mAuthListener.onCancel(mPlatform);
					}
				}
				
			}
		}
		
	}

	@Override
	protected void sendReport(boolean isSuccess) {
		
	}

	@Override
	public int getRequestCode() {
		return REQUEST_CODE;
	}

	
	@Override
	protected CustomPlatform createNewPlatform(){
		mCustomPlatform = new CustomPlatform(SHARE_MEDIA.SINA.toString(),
        		getString(R.string.umeng_socialize_text_sina_key),
                R.drawable.umeng_socialize_sina_on);
        mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_sms_off;
        // Clicks on the platform entry are forwarded to handleOnClick, whose body here is empty.
        mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {
            @Override
            public void onClick(Context context, SocializeEntity socializeEntity,
                                SocializeListeners.SnsPostListener postListener) {
                handleOnClick(mCustomPlatform, socializeEntity, postListener);
            }
        };
      
		
		return mCustomPlatform;
	}

	@Override
	public boolean isClientInstalled() {
		// Uses the resolved application context, so this check depends on a context having been
		// set by construction or by authorize.
		return DeviceConfig.isAppInstalled("com.sina.weibo",resolveApplicationContext());
	}

	@Override
	public boolean shareTo() {
	    return true;
	}

	@Override
	public void handleOnClick(CustomPlatform customPlatform,
			SocializeEntity entity, SocializeListeners.SnsPostListener postListener) {
	}
	
}
