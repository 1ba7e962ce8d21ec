package com.nd.sdp.live.impl.list.widget;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.live.R;

/**
 * 预约/取消预约成功的提示。每次提示都记下“预约列表需要刷新”，预约列表回到前台时读一次并清掉。
 */
public class SubscribeBroadcastToast {

    private static boolean sNeedRefresh = false;

    public static void makeSubscribeSuccessShow(Context context) {
        sNeedRefresh = true;
        Toast.makeText(context, R.string.live_subscribe_success, Toast.LENGTH_SHORT).show();
    }

    public static void makeSubscribeCancelShow(Context context) {
        sNeedRefresh = true;
        Toast.makeText(context, R.string.live_subscribe_cancel, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNeedRefresh() {
        boolean needRefresh = sNeedRefresh;
        sNeedRefresh = false;
        return needRefresh;
    }
}
