/*
 * Shares a ShareObject to a WeChat chat session. The flow matches the Moments handler, but it uses
 * WeiXinShareContent and never calls setToCircle. The availability check is written as an if/else,
 * and only the supported branch sets content, triggers the handler and records the "WeChat" click.
 * The unsupported branch only logs at debug level.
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
import com.nd.android.socialshare.sdk.weixin.media.WeiXinShareContent;
import com.nd.android.socialshare.utils.ShareCsUtil;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class WeChatShareDirectHandler extends BaseShareDirectHandler{

	private static final String TAG = "WeChatShareDirectHandler";

	/**
	 * Stores 960-size WeChat content on the service. This happens before the handler is triggered
	 * with the service's entity, so it replaces any media left from an earlier share.
	 */
	private void configWeixinContent(Context context,
			UMSocialService umSocialService, ShareObject shareObject) {
		// 微信分享策略
		WeiXinShareContent wxHandler = new WeiXinShareContent();
		ToolsUtil.configCommonShareContent(context,wxHandler, shareObject, ShareCsUtil.ImageSize.SIZE_960);
		umSocialService.setShareMedia(wxHandler);		
	}

	@Override
	protected void doShare(ShareDirectHandlerParams params) {
		if(ToolsUtil.isWeiXinPlateformAble()){
			configWeixinContent(params.getActivity(),params.getUmSocialService(),params.getShareObject());
			// A new handler is built for each share from the configured app id and secret; because
			// the circle flag is never set, the share goes to a chat rather than Moments.
			UMWXHandler wxHandler = new UMWXHandler(params.getActivity(), CmpProperty.getWeixinAppId(), CmpProperty.getWeixinSecret());
			wxHandler.handleOnClick(params.getActivity(), params.getCustomPlatform(),
					params.getUmSocialService().getEntity(), new SocializeListeners.SnsPostListener() {
						@Override
						public void onStart() {
						}

						// Codes other than the three filtered values all lead to the same result
						// toast, so success and failure are not told apart here.
						@Override
						public void onComplete(SHARE_MEDIA platform,
								int stCode, SocializeEntity entity) {
							// 10、11、12 为 SDK 未安装/不支持/未实现的状态码，不提示结果
							if(stCode!=10 &&
									stCode!=11 &&
									stCode!=12){
								ToolsUtil.toastWXShareResult();
							}
						}

						@Override
						public void onCancel(SHARE_MEDIA platform) {
							ToastUtil.show(R.string.umeng_share_cancel);
						}
					});
			
			// Sent as soon as handleOnClick returns, before the listener reports completion or
			// cancellation.
			ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "WeChat",params.getShareObject().getOptLocation());
		}else{
			Logger.d(TAG,"weinxin plateform is not able");
		}
	}
}
