package com.torsavio.chatroom.core.bidanmaku.presenter;

import android.content.Context;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 直播弹幕（DanmakuFlameMaster 弹幕视图）的界面和 presenter 约定。
 */
public interface LiveBiDanmakuContract {

    interface Presenter {
        void init(Context context);

        /**
         * 收到一条聊天消息，转成弹幕放进视图
         *
         * @param isMyMessage 自己发的消息
         * @param bgcolor     弹幕背景色
         */
        void rcvDanmaku(ISDPMessage msg, boolean isMyMessage, int bgcolor);

        int getDanmakuMaxLines();

        void destroy();
    }

    interface View {
        boolean canOperateView();

        void addDanmakuIntoView(BaseDanmaku item);

        DanmakuContext getDanmakuContext();

        long getDanmakuCurrentTime();
    }
}
