/*
 * Posts a ShareObject directly to Sina Weibo through UMSocialService. doShare stops early when no
 * Sina app key is configured. Otherwise it stores Weibo content on the service and then calls
 * postShare for SHARE_MEDIA.SINA on that same service, so the content must be set before posting.
 * The click event is recorded under "weibo" once posting has been started.
 */
package com.nd.android.socialshare.direct.handler;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.controller.UMSocialService;
import com.nd.android.socialshare.sdk.media.SinaShareContent;
import com.nd.android.socialshare.utils.ShareCsUtil;
import com.nd.android.socialshare.utils.SinaUtils;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class SinaShareDirectHandler extends BaseShareDirectHandler{

	private static final String TAG = "SinaShareDirectHandler";

	/**
	 * Builds content with 640-size images, passing the extra "shareWeibo" argument. It then
	 * replaces the text with the combined title, content and link, so the fields set by the common
	 * setup are not the final text.
	 */
	private void configSinaShareContent(Context context,
			UMSocialService umSocialService, ShareObject shareObject) {
		SinaShareContent sinaShareContent = new SinaShareContent();
		ToolsUtil.configCommonShareContent(context, sinaShareContent,
				shareObject, ShareCsUtil.ImageSize.SIZE_640,"shareWeibo");
		// 标题、内容和链接合并为分享文本
		sinaShareContent.setShareContent(SinaUtils.combineTitleContentUrl(shareObject));
		umSocialService.setShareMedia(sinaShareContent);
	}

	@Override
	protected void doShare(ShareDirectHandlerParams params) {
		// TextUtils.isEmpty treats both null and "" as a missing key, and in that case nothing is
		// shared or counted as a click.
		if(TextUtils.isEmpty(CmpProperty.getSinaAppKey())){
			Logger.e(TAG, "sina appkey is null");
			return;			
		}
		//配置新浪微博分享内容
		configSinaShareContent(params.getActivity(), params.getUmSocialService(), params.getShareObject());
		//直接分享到新浪微博
		SHARE_MEDIA sinaPlatForm = SHARE_MEDIA.SINA;
		// With a null listener, no result callback reaches this handler.
		params.getUmSocialService().postShare(params.getActivity(), sinaPlatForm, null);

		ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "weibo",params.getShareObject().getOptLocation());
	}
}
