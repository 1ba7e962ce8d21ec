/*
 * Registers Facebook as a share platform in the SSO handler framework. createNewPlatform builds a
 * CustomPlatform named after SHARE_MEDIA.FACEBOOK, with the Facebook label string and icon. It
 * also attaches a click listener that sends each click back to this handler's handleOnClick along
 * with the entity and post listener.
 */
package com.nd.android.socialshare.sdk.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;

public class FacebookSsoHandler extends UMSsoHandler {
	public FacebookSsoHandler() {
	}

	public FacebookSsoHandler(final Context context) {
		super(context);
	}

	@Override
	protected CustomPlatform createNewPlatform() {
		// The platform is also stored in the inherited mCustomPlatform field, and the click
		// listener reads that field only when it fires, so calling createNewPlatform again changes
		// which platform earlier listeners pass.
		mCustomPlatform = new CustomPlatform(SHARE_MEDIA.FACEBOOK.toString(),
				getString(R.string.share_text_facebook_key),
				R.drawable.umeng_socialize_facebook);
		// The gray icon reuses the normal drawable, so the enabled and gray states look the same.
		mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_facebook;
		mCustomPlatform.mClickListener = new SocializeListeners.OnSnsPlatformClickListener() {

			@Override
			public void onClick(Context context, SocializeEntity entity,
					SocializeListeners.SnsPostListener listener) {
				handleOnClick(mCustomPlatform, entity, listener);

			}
		};

		return mCustomPlatform;
	}

	@Override
	public boolean shareTo() {
		return false;
	}

	@Override
	public boolean isClientInstalled() {
		return false;
	}

	@Override
	public void authorize(Activity activity, SocializeListeners.UMAuthListener listener) {

	}

	@Override
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public int getRequestCode() {
		return 0;
	}

	@Override
	protected void sendReport(boolean isAuth) {
		
	}

	@Override
	public void handleOnClick(CustomPlatform customplatform,
			SocializeEntity entity, SocializeListeners.SnsPostListener listener) {
		
	}
}
