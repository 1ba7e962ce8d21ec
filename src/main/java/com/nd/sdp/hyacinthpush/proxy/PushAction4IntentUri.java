package com.nd.sdp.hyacinthpush.proxy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.hyacinthpush.utils.Utils;
import com.nd.sdp.push.extension.ActionType;
import com.nd.sdp.push.extension.IPushClickAction;

import java.net.URISyntaxException;
import java.util.Map;

/**
 * 通知点击后按 Intent URI（intent:...#Intent;...;end）打开页面。
 */
public class PushAction4IntentUri implements IPushClickAction {

    @Override
    public void onAction(Context context, String args, Map<String, Object> params) {
        if (context == null || TextUtils.isEmpty(args)) {
            Logger.e("PushAction4IntentUri: empty uri");
            return;
        }
        try {
            Intent intent = Intent.parseUri(args, Intent.URI_INTENT_SCHEME);
            Utils.startActivity(context, intent);
        } catch (URISyntaxException e) {
            Logger.e("PushAction4IntentUri: " + e.getMessage());
        }
    }

    @Override
    public ActionType getActionType() {
        return ActionType.INTENT_URI;
    }
}
