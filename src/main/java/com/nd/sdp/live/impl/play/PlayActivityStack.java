package com.nd.sdp.live.impl.play;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的播放页：打开新的直播/回放前清掉（关闭）之前的播放页，同一时刻只留一个。
 */
public class PlayActivityStack {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        sActivities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭并清掉所有记下的播放页
     */
    public static synchronized void clear() {
        for (WeakReference<Activity> reference : sActivities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
