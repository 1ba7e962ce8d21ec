package com.nd.sdp.hyacinthpush.proxy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.hyacinthpush.utils.Utils;
import com.nd.sdp.push.extension.ActionType;
import com.nd.sdp.push.extension.IPushClickAction;

import java.util.Map;

/**
 * 通知点击后按 scheme 链接打开页面（ACTION_VIEW）。
 */
public class PushAction4Scheme implements IPushClickAction {

    @Override
    public void onAction(Context context, String args, Map<String, Object> params) {
        if (context == null || TextUtils.isEmpty(args)) {
            Logger.e("PushAction4Scheme: empty scheme");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(args));
        Utils.startActivityWithoutCategory(context, intent);
    }

    @Override
    public ActionType getActionType() {
        return ActionType.SCHEME;
    }
}
