package com.nd.sdp.live.impl.list.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.live.R;

/**
 * 预约/取消预约失败的文字提示：有错误信息时带上错误信息。
 */
public class SubscribeBroadcastNoIconToast {

    public static void makeSubscribeErrorShow(Context context, Throwable throwable, boolean isSubscribe) {
        String text = context.getString(isSubscribe ? R.string.live_subscribe_fail : R.string.live_subscribe_cancel_fail);
        if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
            text = text + ":" + throwable.getMessage();
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 直播已开始或已结束，不能再预约/取消预约。
     */
    public static void makeSubscribeUnreachShow(Context context, boolean isSubscribe) {
        Toast.makeText(context, isSubscribe ? R.string.live_subscribe_unreach : R.string.live_subscribe_cancel_unreach, Toast.LENGTH_SHORT).show();
    }
}
