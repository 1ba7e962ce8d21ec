/*
 * Hands the reminder SDK the broadcast reminder business through the shared LiveRemindBusiness
 * singleton.
 */
package com.nd.sdp.live.host.core.alarm;

import android.util.Log;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;

/**
 * 对象长连接提醒推送元素 Retriver 实现类
 */

public class LiveRemindRetriever implements IBusinessRetriever {

    private static final String TAG = "remind_live_retriever";

    /**
     * 获取对象长连接提醒Business的实现类
     */
    public IAlarmBusiness getBusiness() {
        Log.v(TAG, "getBusiness");
        // Every call returns the same lazily created instance rather than a new one.
        return LiveRemindBusiness.getInstance();
    }
}
