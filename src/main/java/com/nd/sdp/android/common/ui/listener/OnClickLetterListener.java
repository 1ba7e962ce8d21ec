package com.nd.sdp.android.common.ui.listener;

/**
 *
 * 监听器-侧索栏点击触发
 *
 */
public interface OnClickLetterListener {

    /**
     * 字母点击触发的方法
     *
     * @param clickLetter  点击字母
     */
    public void onClickLetter(String clickLetter);
}
