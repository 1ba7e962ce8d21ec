/*
 * Shares a ShareObject straight to QQ Zone without showing a platform picker. doShare checks first
 * that the QQ platform is usable. It then builds QZone content with 960-size images and stores it
 * on the shared UMSocialService. Only after that does it trigger a QZone SSO handler with that
 * service's entity, so the content has to be set before handleOnClick runs. A click event is
 * recorded once the share has been started.
 */
package com.nd.android.socialshare.direct.handler;

import android.content.Context;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.sdk.controller.UMSocialService;
import com.nd.android.socialshare.sdk.qq.media.QZoneShareContent;
import com.nd.android.socialshare.sdk.qq.sso.QZoneSsoHandler;
import com.nd.android.socialshare.utils.ShareCsUtil;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class QZoneShareDirectHandler extends BaseShareDirectHandler{

	private static final String TAG = "QZoneShareDirectHandler";

	/**
	 * Fills a new QZone content object from the share object's common fields and makes it the
	 * service's current share media, replacing any media set earlier.
	 */
	private void configQQShareContent(Context context,
			UMSocialService umSocialService, ShareObject shareObject) {
		QZoneShareContent qzone = new QZoneShareContent();
		ToolsUtil.configCommonShareContent(context,qzone, shareObject,
				ShareCsUtil.ImageSize.SIZE_960);
		umSocialService.setShareMedia(qzone);
	}

	@Override
	protected void doShare(ShareDirectHandlerParams params) {
		// When the QQ check fails, the method returns before any content is set and no click event
		// is sent.
		if(!ToolsUtil.isQQPlateformAble(params.getActivity())){
			Logger.e(TAG,"QQ plateform is not able");
			return;
		}
		//配置分享内容
		configQQShareContent(params.getActivity(), params.getUmSocialService(), params.getShareObject());
		//QQ空间分享
		QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(params.getActivity(), CmpProperty.getQQAppId(), CmpProperty.getQQAppKey());
		// A null listener means no callback comes back with the share result.
		qzoneSsoHandler.handleOnClick(params.getCustomPlatform(), params.getUmSocialService().getEntity(), null);

		ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "Qzone",params.getShareObject().getOptLocation());
	}
}
