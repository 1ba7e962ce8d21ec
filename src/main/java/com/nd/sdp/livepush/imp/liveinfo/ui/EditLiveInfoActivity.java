package com.nd.sdp.livepush.imp.liveinfo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

/**
 * 企业直播的直播信息编辑页：编辑逻辑与娱乐直播相同，入口带 bid（从组件页面进入）或 broadcast（从开播准备页进入，回传结果）。
 */
public class EditLiveInfoActivity extends EntertainmentEditLiveInfoActivity {

    public static void startThisActivity(Context context, String bid) {
        Intent intent = new Intent(context, EditLiveInfoActivity.class);
        intent.putExtra(INTENT_KEY_BID, bid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startThisActivityForResult(Activity from, Broadcast broadcast, int requestCode) {
        Intent intent = new Intent(from, EditLiveInfoActivity.class);
        if (broadcast != null) {
            intent.putExtra(INTENT_KEY_BROADCAST, broadcast);
        }
        intent.putExtra(INTENT_KEY_FLAG, requestCode);
        from.startActivityForResult(intent, requestCode);
    }
}
