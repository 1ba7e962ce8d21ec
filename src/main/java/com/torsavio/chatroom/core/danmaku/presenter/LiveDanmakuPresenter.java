/*
 * Turns incoming danmaku text into view items and delivers them to a view through a handler. The
 * view reference and the handler are static, so every presenter shares them and the most recently
 * constructed presenter's view receives every item.
 */
package com.torsavio.chatroom.core.danmaku.presenter;

import android.os.Handler;
import android.os.Message;

import com.torsavio.chatroom.impl.danmaku.view.DanmakuItem;
import com.torsavio.chatroom.impl.danmaku.view.IDanmakuItem;
import com.torsavio.smartbaseutils.utils.ScreenUtils;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;

public class LiveDanmakuPresenter implements LiveDanmakuContract.Presenter{

    /**
     * Shared by all instances; each construction replaces it and destroy clears it.
     */
    private static LiveDanmakuContract.View callback;
    private static Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what){
                case 1:
                    // Drops any item delivered after the shared view was cleared.
                    if (callback == null) return;
                    if (msg.obj instanceof DanmakuItem) {
                        callback.addDanmakuIntoView((IDanmakuItem) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private IDanmakuItem item;
    private final LiveDanmakuContract.View ownView;

    public LiveDanmakuPresenter(LiveDanmakuContract.View item){
        ownView = item;
        callback = item;
    }

    @Override
    public void rcvDanmaku(CharSequence danmakuString, boolean isLoveDanmaku) {
        if(callback == null){
            return;
        }
        // Emotion images are sized 20 dp, converted to pixels for this view's context, and used as
        // both width and height.
        int emotionSize = ScreenUtils.dip2px(callback.getContext(), 20f);
        CharSequence msgContent = EmotionManager.getInstance().decode(danmakuString, emotionSize, emotionSize);
        item = new DanmakuItem(callback.getContext(), msgContent, callback.getDanmakuWidth(), 0, android.R.color.white, 20,1f,isLoveDanmaku);
        // Stored in a field as well, so each call replaces the previous item.
        handler.sendMessage(handler.obtainMessage(1,item));
    }

    @Override
    public void destroy() {
        // Another presenter has since taken over the shared view, and clearing it here would cut
        // off that newer presenter.
        if (callback != ownView) {
            return;
        }
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
