/*
 * Sends a share to a Twitter handler elsewhere in the app by firing the "share_twitter" event
 * through AppFactory. The event carries a map with the content, the target URL and, if one is
 * found, an image. Unlike the UMSocialService-based handlers, it sets no share media. The image is
 * taken from the first source available and may then be swapped for the default cover.
 */
package com.nd.android.socialshare.direct.handler;

import android.text.TextUtils;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.utils.ShareCsUtil;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class TwitterShareDirectHandler extends BaseShareDirectHandler {

	private static final String TAG = "TwitterShareDirectHandler";

	@Override
	protected void doShare(ShareDirectHandlerParams params) {
		if (!ShareComponent.isSupportTwitterShare()) {
			Logger.e(TAG, "twitter is not support");
			return;
		}

		ShareObject shareObject = params.getShareObject();

		// Image sources are tried in order: an explicit URL, then a drawable resource id written
		// as "Res:<id>", then a 480-size download URL built from the dentry id. If none exist,
		// imageUrl stays empty; for example, a null URL with resource id 123 gives "Res:123".
		String imageUrl = "";
		if (!TextUtils.isEmpty(shareObject.getImageUrl())) {
			imageUrl = shareObject.getImageUrl();
		} else if (shareObject.getImageResId() != null) {
			imageUrl = "Res:" + shareObject.getImageResId();
		} else if (!TextUtils.isEmpty(shareObject.getDentryId())) {
			imageUrl = ShareCsUtil.getDownUrl(shareObject.getDentryId(), ShareCsUtil.ImageSize.SIZE_480);
			imageUrl = ToolsUtil.formatUrl(imageUrl);
		}

		// 强制使用默认分享图
		if (!TextUtils.isEmpty(imageUrl) && CmpProperty.isForceShareDefaultCoverForOuter() && !params.getShareObject().isImageOnlyPriority()) {
			imageUrl = "Res:" + R.drawable.share_default_image;
		}

		MapScriptable shareData = new MapScriptable();
		shareData.put("share_content", shareObject.getContent());
		shareData.put("share_target_url", shareObject.getTargetUrl());
        // When there is no image, the share_image_url key is left out of the map entirely rather
        // than sent as an empty value.
        if (!TextUtils.isEmpty(imageUrl))
            shareData.put("share_image_url", imageUrl);
		AppFactory.instance().triggerEvent(params.getActivity(), "share_twitter", shareData);

		ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "Twitter", shareObject.getOptLocation());
	}

}
