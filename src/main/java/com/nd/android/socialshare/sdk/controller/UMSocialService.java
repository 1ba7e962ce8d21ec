/*
 * Declares the social service contract, adding to ShareService the calls to set up its entity with
 * a client listener, set the media to share, read its config and entity, and clear it for a
 * context.
 */
package com.nd.android.socialshare.sdk.controller;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.media.UMediaObject;

public interface UMSocialService extends ShareService {
	public  abstract void initEntity(Context context,
			SocializeListeners.SocializeClientListener socializeclientlistener);

	public  abstract boolean setShareMedia(UMediaObject umsocialmedia);

	public  abstract SocializeConfig getConfig();

	public  abstract SocializeEntity getEntity();

	public  abstract void  clear(Context context);

}
