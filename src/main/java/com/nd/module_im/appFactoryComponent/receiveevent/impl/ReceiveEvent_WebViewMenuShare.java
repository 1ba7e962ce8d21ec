package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ShareComponentUtil;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_WebViewMenuShare extends ReceiveEvent_Base {

    public ReceiveEvent_WebViewMenuShare() {
        super("IM_WEB_VIEW_MENU_EVENT_NAME_SHARE", "dealWebViewMenuShare", true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (context == null || params == null){
            return null;
        }

        String url = (String) params.get("url");
        if (TextUtils.isEmpty(url)){
            url = (String) params.get("key_current_url");
        }
        String title = (String) params.get("title");
        if (TextUtils.isEmpty(title)){
            title = (String) params.get("key_current_title");
        }
        String image = (String) params.get("image");
        if (TextUtils.isEmpty(image)){
            Uri urlUri = Uri.parse(url);
            image = urlUri.getQueryParameter("key_image_url");
            if (!TextUtils.isEmpty(image)){
                image = new String(Base64.decode(image, Base64.DEFAULT));
                url = UrlUtils.removeUrlParam(url,"key_image_url");
            }
        }
        String description = (String) params.get("description");

        if (IMComConfig.isShareAvailable()) {
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            ShareComponentUtil.openShareSupportOtherApp(activity, new ShareComponentUtil.ShareParamBuilder(title)
                    .appendShareImgUrl(image)
                    .appendShareJumpWebUrl(url)
                    .appendShareContent(description)
                    .build());
        } else {
            try {
                CommonUtils.shareLink(context, url, title, context.getString(R.string.im_chat_share));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
