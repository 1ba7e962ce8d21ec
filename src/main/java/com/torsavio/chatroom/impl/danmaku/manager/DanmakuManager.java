/*
 * Process-wide singleton for the danmaku on/off setting. notifyDisplayStatusChange records an
 * analytics event, saves the value through SPUtils and pushes it to subscribers of a
 * PublishSubject. Because a PublishSubject gives subscribers only values emitted after they
 * subscribe, a new subscriber reads getDisplayStatus for the current state.
 */
package com.torsavio.chatroom.impl.danmaku.manager;

import android.content.Context;
import android.util.Log;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.SPUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class DanmakuManager {
    private static DanmakuManager sInstance;
    private Context context;
    private PublishSubject<Boolean> mDisplaySubject = PublishSubject.create();
    private static final String KEY_DISPLAY = "danmaku_display";

    /**
     * The context from the first call is kept; contexts passed later are ignored.
     */
    public static DanmakuManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DanmakuManager.class) {
                if (sInstance == null) {
                    sInstance = new DanmakuManager(context);
                }
            }
        }
        return sInstance;
    }

    private DanmakuManager(Context context) {
        this.context = context;
    }

    private void notifyShowDanmaku() {
        Log.e("HYK", "notifyShowDanmaku");
        SPUtils.put(context, KEY_DISPLAY, true);
        mDisplaySubject.onNext(true);
    }

    private void notifyHideDanmaku() {
        Log.e("HYK", "notifyHideDanmaku");
        SPUtils.put(context, KEY_DISPLAY, false);
        mDisplaySubject.onNext(false);
    }


    public Observable<Boolean> getDisplayStatusObservable() {
        return mDisplaySubject.asObservable();
    }

    public void notifyDisplayStatusChange(boolean display) {
        // The event label records the new state: 开弹幕 for on, 关弹幕 for off.
        VLCEventDao.onEvent("k_event_live_barrage", display ? "开弹幕" : "关弹幕");

        if (display) {
            notifyShowDanmaku();
        } else {
            notifyHideDanmaku();
        }
    }

    public boolean getDisplayStatus() {
        // Defaults to true when nothing has been saved yet.
        return (Boolean) SPUtils.get(context, KEY_DISPLAY, true);
    }

    /**
     * Resets the saved state to shown without emitting, so current subscribers are not told.
     */
    public void preInit() {
        SPUtils.put(context, KEY_DISPLAY, true);
    }
}
