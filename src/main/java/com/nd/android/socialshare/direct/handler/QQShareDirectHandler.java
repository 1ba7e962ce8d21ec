/*
 * Shares to QQ through the bundled social SDK. After confirming the QQ platform is usable, it
 * loads the share content as QQ media on the social service, then builds a UMQQSsoHandler from the
 * configured app id and key and lets it handle the click. Because the type key is "shareQQ", the
 * base class afterwards posts a panel-dismiss event instead of calling the completion callback.
 */
package com.nd.android.socialshare.direct.handler;

import android.content.Context;

import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.direct.bean.ShareDirectHandlerParams;
import com.nd.android.socialshare.sdk.controller.UMSocialService;
import com.nd.android.socialshare.sdk.qq.media.QQShareContent;
import com.nd.android.socialshare.sdk.qq.sso.UMQQSsoHandler;
import com.nd.android.socialshare.utils.ShareCsUtil;
import com.nd.android.socialshare.utils.ToolsUtil;
import com.nd.smartcan.commons.util.logger.Logger;

public class QQShareDirectHandler extends BaseShareDirectHandler {
    private static final String TAG = "QQShareDirectHandler";

    /**
     * 设置 QQ 分享的内容
     */
    private void configQQShareContent(Context context, UMSocialService umSocialService, ShareObject object) {
        QQShareContent qqShareContent = new QQShareContent();

        // ToolsUtil fills the common title, text, URL and image fields, using the 960 image size
        // and the "shareQQ" key.
        ToolsUtil.configCommonShareContent(context, qqShareContent, object,
                ShareCsUtil.ImageSize.SIZE_960, "shareQQ");

        umSocialService.setShareMedia(qqShareContent);
    }

    @Override
    protected void doShare(ShareDirectHandlerParams params) {
        if (!ToolsUtil.isQQPlateformAble(params.getActivity())) {
            Logger.e(TAG, "QQ plateform is not able");
            return;
        }
        //设置分享内容
        configQQShareContent(params.getActivity(), params.getUmSocialService(), params.getShareObject());

        //添加 QQ 平台支持
        String appId = CmpProperty.getQQAppId();
        String appKey = CmpProperty.getQQAppKey();
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(params.getActivity(), appId, appKey);
        // The media was set on the service first, and this call receives that service's entity
        // together with the custom platform; the last argument is null.
        qqSsoHandler.handleOnClick(params.getCustomPlatform(), params.getUmSocialService().getEntity(), null);
        //上报
        ToolsUtil.sendClickEvent(params.getActivity(), "social_share_menu_itemClick", "QQ", params.getShareObject().getOptLocation());
    }
}
