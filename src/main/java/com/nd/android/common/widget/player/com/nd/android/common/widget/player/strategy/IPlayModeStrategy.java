package com.nd.android.common.widget.player.com.nd.android.common.widget.player.strategy;

import android.content.Context;
import android.view.KeyEvent;

/**
 * 播放模式策略（外放、听筒、耳机等的切换）
 */
public interface IPlayModeStrategy {

    /**
     * 开始播放前开启播放模式，模式切换时通过 callback 通知
     */
    void openPlayMode(Context context, PlayModeSwitchCallBack callback);

    /**
     * 关闭播放模式
     *
     * @param resetMode 是否恢复到正常状态（完全释放时为 true）
     */
    void closeMode(boolean resetMode);

    /**
     * @return 当前是否外放
     */
    boolean isSpeakerphoneOn();

    /**
     * @return 按键是否已被处理
     */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
