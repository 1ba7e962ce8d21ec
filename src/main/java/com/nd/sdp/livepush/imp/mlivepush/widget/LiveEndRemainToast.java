package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.livepush.R;

/**
 * 直播即将到达结束时间的提醒（长提示，只弹一次由调用方控制）。
 */
public class LiveEndRemainToast {

    private final Toast toast;

    public LiveEndRemainToast(Context context) {
        toast = Toast.makeText(context, R.string.sl_push_live_end_remain, Toast.LENGTH_LONG);
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }
}
