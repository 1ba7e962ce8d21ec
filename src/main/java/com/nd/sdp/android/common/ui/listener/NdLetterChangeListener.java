package com.nd.sdp.android.common.ui.listener;

/**
 *
 * 监听器-侧索栏字母变更触发
 *
 */
public interface NdLetterChangeListener {

    /**
     * 字母变更触发的方法
     *
     * @param newLetter  新字母
     */
    public void onLetterChange(String newLetter);
}
