package com.nd.cloudatlas.vtrack;

import android.os.SystemClock;
import android.view.View;

import com.nd.cloudatlas.CloudAtlas;

import java.util.HashMap;
import java.util.Map;

/**
 * 把绑定控件的事件记为 CloudAtlas 自定义事件
 */
class VTrackEventTracker implements OnEventListener {

    /**
     * 需要合并的事件, 间隔小于此值的重复事件只记一次
     */
    private static final long DEBOUNCE_TIME_MILLIS = 1000;

    private final Map<String, Long> mLastEventTimes = new HashMap<>();

    @Override
    public void onEvent(View view, String eventName, boolean debounce) {
        if (debounce) {
            long now = SystemClock.elapsedRealtime();
            Long last = mLastEventTimes.get(eventName);
            mLastEventTimes.put(eventName, now);
            if (last != null && now - last < DEBOUNCE_TIME_MILLIS) {
                return;
            }
        }
        CloudAtlas.onEvent(eventName);
    }
}
