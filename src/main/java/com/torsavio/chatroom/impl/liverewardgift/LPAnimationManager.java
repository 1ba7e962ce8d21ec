package com.torsavio.chatroom.impl.liverewardgift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * 礼物动效：收到的打赏消息排队，依次在礼物容器里显示一条 LPGiftView，停留一段时间后移走，
 * 同时最多显示 MAX_SHOWING 条。
 */
public class LPAnimationManager {
    private static final int MAX_SHOWING = 2;
    private static final long SHOW_DURATION = 3000;

    private static Context sContext;
    private static ViewGroup sGiftContainer;
    private static final LinkedList<AnimMessage> sMessages = new LinkedList<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context;
    }

    public static void addGiftContainer(ViewGroup giftContainer) {
        sGiftContainer = giftContainer;
    }

    public static void addAnimalMessage(final AnimMessage animMessage) {
        if (animMessage == null) {
            return;
        }
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                sMessages.add(animMessage);
                showNext();
            }
        });
    }

    private static void showNext() {
        if (sContext == null || sGiftContainer == null) {
            return;
        }
        while (!sMessages.isEmpty() && sGiftContainer.getChildCount() < MAX_SHOWING) {
            final LPGiftView giftView = new LPGiftView(sContext, sMessages.poll());
            final ViewGroup container = sGiftContainer;
            container.addView(giftView);
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.removeView(giftView);
                    showNext();
                }
            }, SHOW_DURATION);
        }
    }

    /**
     * 页面销毁时调用：清掉排队的消息和容器
     */
    public static void release() {
        sHandler.removeCallbacksAndMessages(null);
        sMessages.clear();
        if (sGiftContainer != null) {
            sGiftContainer.removeAllViews();
        }
        sGiftContainer = null;
        sContext = null;
    }
}
