/*
 * Registers LINE as a share platform in the SSO handler framework, and can only be built with a
 * Context. createNewPlatform builds a CustomPlatform named after SHARE_MEDIA.LINE, with the LINE
 * label string and icon. It also attaches a click listener that sends each click back to this
 * handler's handleOnClick.
 */
package com.nd.android.socialshare.sdk.line;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.sdk.bean.CustomPlatform;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;

public class LineSsoHandler extends UMSsoHandler {
	public LineSsoHandler(final Context context) {
		super(context);
	}

	@Override
	protected CustomPlatform createNewPlatform() {
		// The platform is also kept in the inherited mCustomPlatform field, and the click listener
		// reads that field when it fires, so rebuilding the platform changes what earlier
		// listeners pass.
		mCustomPlatform = new CustomPlatform(SHARE_MEDIA.LINE.toString(),
				getString(R.string.share_text_line_key),
				R.drawable.umeng_socialize_line);
		// The gray icon reuses the normal drawable, so both states look the same.
		mCustomPlatform.mGrayIcon = R.drawable.umeng_socialize_line;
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
