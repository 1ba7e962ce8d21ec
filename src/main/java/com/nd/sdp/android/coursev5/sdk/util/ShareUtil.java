/*
 * Opens the social share menu by packing the title, content, image and jump links into a
 * MapScriptable and firing the share-present event through AppFactory. The panel position and
 * full-screen flag both follow the current screen orientation.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ShareUtil {

    public static void doSocialShare(Context context,String title, String content, String imgUrl, String jumpWebUrl, String jumpCmpUrl, String xless) {
        MapScriptable bundle = new MapScriptable();
        bundle.put("shareTitle", title);
        bundle.put("shareContent", content);
        bundle.put("shareImgURL", imgUrl);
        bundle.put("shareJumpWebURL", jumpWebUrl);
        bundle.put("shareJumpCmpURL", jumpCmpUrl);
        bundle.put("share_auto_add_appid", false);// 是否在内容后添加sdp-app-id
        // shareExtraAddition is added only when xless is non-empty.
        if(!TextUtils.isEmpty(xless)) {
            bundle.put("shareExtraAddition", xless);// 直接拼接到内容后面
        }
        // 设置默认的分享面板位置
        bundle.put("sharePanelPosition", getPanelPosition(context));
        // 设置面板全屏
        bundle.put("shareIsFullScreen", isFullScreen(context));
        AppFactory.instance().getIApfEvent().triggerEvent(context, "event_socialshare_present_menu", bundle);
    }

    /**
     * Returns 1 in landscape and 0 in any other orientation; this value is sent as the panel
     * position.
     */
    private static int getPanelPosition(Context context) {
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            return 1;
        }
        return 0;
    }

    /**
     * 分享界面是否横屏铺满
     */
    public static boolean isFullScreen(Context context) {
        // Landscape gives true, and portrait or an undefined orientation gives false.
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation) {
            return true;
        }
        return false;
    }
}
