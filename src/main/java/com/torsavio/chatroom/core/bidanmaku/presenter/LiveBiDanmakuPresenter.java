/*
 * Turns received chat messages into right-to-left scrolling danmaku items and hands them to the
 * view on the main thread. rcvDanmaku builds each item on one background thread with the view's
 * danmaku factory and BiDanmakuCreator. It then schedules the item just after the view's current
 * danmaku time and posts it as message 1 to a main-looper handler that calls addDanmakuIntoView.
 * destroy clears the callback and handler and shuts the executor down, so later calls and late
 * tasks stop at their null checks.
 */
package com.torsavio.chatroom.core.bidanmaku.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.torsavio.chatroom.core.bidanmaku.BiDanmakuCreator;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class LiveBiDanmakuPresenter implements LiveBiDanmakuContract.Presenter {
    private Context context;
    private LiveBiDanmakuContract.View callback;
    private Handler handler;
    /**
     * One worker thread runs the builds in arrival order, so the shared danmaku field is written
     * by only one task at a time.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private BaseDanmaku danmaku;
    private BiDanmakuCreator biDanmakuCreator;

    public LiveBiDanmakuPresenter(Context context, LiveBiDanmakuContract.View callback) {
        this.context = context;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 1:
                        // A message already being dispatched can still reach this point after
                        // destroy, and it is dropped once the callback is cleared.
                        if (LiveBiDanmakuPresenter.this.callback == null) {
                            return;
                        }

                        if (msg.obj instanceof BaseDanmaku) {
                            LiveBiDanmakuPresenter.this.callback.addDanmakuIntoView((BaseDanmaku) msg.obj);
                        }
                        break;
                }
            }
        };
        init(context);
    }

    @Override
    public void init(Context context) {
        biDanmakuCreator = new BiDanmakuCreator(context);
    }

    @Override
    public void rcvDanmaku(final ISDPMessage msg, final boolean isMyMessage, final int bgcolor) {
        if (callback == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the field into a local because destroy may null it between this check and
                // the uses below.
                final LiveBiDanmakuContract.View view = callback;
                if (view == null) {
                    return;
                }
                danmaku = view.getDanmakuContext().mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                if (danmaku == null) {
                    AppDebugUtils.get().logd(getClass().getSimpleName(), "rcvDanmaku danmaku is null...");
                    return;
                }
                biDanmakuCreator.packDanmaku(context,danmaku, msg, isMyMessage, bgcolor);

                long time = view.getDanmakuCurrentTime();
                // Without a positive playback time the item is discarded rather than posted.
                if (time <= 0) return;

                // For example, a current time of 5000 schedules the item at 5100, slightly ahead
                // of playback.
                danmaku.setTime(time+100);

                final Handler h = handler;
                if (h != null) {
                    if (!TextUtils.isEmpty(danmaku.text))
                        h.sendMessage(h.obtainMessage(1, danmaku));
                }
            }
        });
    }

    @Override
    public int getDanmakuMaxLines() {
        return biDanmakuCreator.getMaxLines();
    }

    @Override
    public void destroy() {
        callback = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (executor != null) {
            // Tasks already queued still run and exit at their null checks, and new rcvDanmaku
            // calls never reach execute because callback is already null.
            executor.shutdown();
        }
    }
}
