package com.torsavio.chatroom.core.danmaku.presenter;

import android.content.Context;

import com.torsavio.chatroom.impl.danmaku.view.IDanmakuItem;

/**
 * 弹幕：presenter 把收到的弹幕文本做成条目，界面把条目放进弹幕视图
 */
public interface LiveDanmakuContract {

    interface View {
        Context getContext();

        void addDanmakuIntoView(IDanmakuItem item);

        /**
         * 弹幕视图的宽度，新弹幕从右边进入
         */
        int getDanmakuWidth();

        boolean canOperateView();
    }

    interface Presenter {
        void rcvDanmaku(CharSequence danmakuString, boolean isLoveDanmaku);

        void destroy();
    }
}
