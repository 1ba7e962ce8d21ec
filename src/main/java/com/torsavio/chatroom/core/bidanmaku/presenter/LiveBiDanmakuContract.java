package com.torsavio.chatroom.core.bidanmaku.presenter;

import android.content.Context;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 双向弹幕的 view 与 presenter
 */
public interface LiveBiDanmakuContract {

    interface View {

        /** 界面还能否操作（未 detach） */
        boolean canOperateView();

        void addDanmakuIntoView(BaseDanmaku item);

        DanmakuContext getDanmakuContext();

        /** 弹幕控件当前的时间，不可用时为 -1 */
        long getDanmakuCurrentTime();
    }

    interface Presenter {

        void init(Context context);

        /**
         * @param isMyMessage 自己发的（带边框）
         * @param bgcolor     VIP 弹幕的背景色
         */
        void rcvDanmaku(ISDPMessage msg, boolean isMyMessage, int bgcolor);

        int getDanmakuMaxLines();

        void destroy();
    }
}
