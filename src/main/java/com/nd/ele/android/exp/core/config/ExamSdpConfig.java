/*
 * Shares two process-wide flags through the single INSTANCE constant; both start as false and keep
 * whatever value the last setter call wrote.
 */
package com.nd.ele.android.exp.core.config;

/**
 * 考试Sdp配置
 */
public enum ExamSdpConfig {
    INSTANCE;
    //标准考试是否关闭翻页动画
    private boolean closeViewPagerAnim;
    private boolean qtiplayerGray;
    
    public boolean isCloseViewPagerAnim() {
        return closeViewPagerAnim;
    }
    
    public void setCloseViewPagerAnim(boolean closeViewPagerAnim) {
        this.closeViewPagerAnim = closeViewPagerAnim;
    }
    
    public boolean isQtiplayerGray() {
        return qtiplayerGray;
    }
    
    public void setQtiplayerGray(boolean qtiplayerGray) {
        this.qtiplayerGray = qtiplayerGray;
    }
}
