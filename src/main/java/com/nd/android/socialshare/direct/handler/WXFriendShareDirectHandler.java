/*
 * Shares a ShareObject to the WeChat Moments timeline. doShare checks that WeChat is usable and
 * sets circle content on the UMSocialService. It then builds a UMWXHandler from the configured app
 * id and secret, switches it to circle mode and triggers it with the service's entity. The
 * anonymous listener shows a result toast on completion, except for the status codes it filters
 * out, and a cancel toast on cancel. The "WXFriend" click event is sent right after handleOnClick
 * returns, not after the share finishes.
 */
package com.nd.android.socialshare.direct.handler;

import android.content.Context;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.UMSocialService;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.android.socialshare.sdk.weixin.controller.UMWXHandler;
import com.nd.android.socialshare.sdk.weixin.media.CircleShareContent;
import com.nd.android.socialshare.utils.ShareCsUtil;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class WXFriendShareDirectHandler extends BaseShareDirectHandler {

	private static final String TAG = "WXFriendShareDirectHandler";

	/**
	 * Uses CircleShareContent so the timeline gets its own media type, with 960-size images. The
	 * new media replaces whatever the service held before.
	 */
	private void configWeixinContent(Context context,
			UMSocialService umSocialService, ShareObject shareObject) {
		// 微信朋友圈分享策略
		CircleShareContent wxCircleHandler = new CircleShareContent();
		ToolsUtil.configCommonShareContent(context, wxCircleHandler,
				shareObject, ShareCsUtil.ImageSize.SIZE_960);
		umSocialService.setShareMedia(wxCircleHandler);
	}	
	
	@Override
	protected void doShare(ShareDirectHandlerParams params) {
		// On failure it logs at debug level and returns, so no content is set, no handler is
		// created and no click is recorded.
		if (!ToolsUtil.isWeiXinPlateformAble()) {
			Logger.d(TAG, "weinxin plateform is not able");
			return;
		}
		//配置分享内容
		configWeixinContent(params.getActivity(),params.getUmSocialService(),params.getShareObject());
		// 微信朋友圈分享
		UMWXHandler wxCircleHandler = new UMWXHandler(params.getActivity(), CmpProperty.getWeixinAppId(), CmpProperty.getWeixinSecret());
		// This flag is what sends the share to Moments; the chat handler leaves it unset and
		// creates the same handler class otherwise.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.handleOnClick(params.getActivity(), params.getCustomPlatform(),
				params.getUmSocialService().getEntity(), new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
						
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
							SocializeEntity entity) {
						// 10、11、12 为 SDK 未安装/不支持/未实现的状态码，不提示结果
						if(stCode!=10 &&
								stCode!=11 &&
								stCode!=12){
							ToolsUtil.toastWXShareResult();
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						// A cancel always shows the fixed cancel message, whatever the platform
						// argument is.
						ToastUtil.show(R.string.umeng_share_cancel);
					}
				});		
		
		ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "WXFriend", params.getShareObject().getOptLocation());
	}

}
