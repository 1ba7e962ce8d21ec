package com.nd.hy.ele.android.market.util;

import android.app.Activity;
import android.content.Intent;

import com.nd.hy.ele.android.market.model.EleShareInfo;

/**
 * 分享工具：把分享内容交给系统的分享选择框，由用户选择平台
 */
public class EleShareUtil {

    public static void shareInfoToAllPlatform(Activity activity, EleShareInfo info) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, info.getShareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, info.getShareContent() + " " + info.getShareJumpWebURL());
        activity.startActivity(Intent.createChooser(intent, info.getShareTitle()));
    }
}
