package com.nd.sdp.ele.android.video.plugins.phonestate;

/**
 * 来电状态的监听 (见 PhoneStateReceiver)
 */
public interface PhoneStateChangeListener {

    /** 空闲(挂断) */
    void onCallStateIdle();

    /** 通话中 */
    void onCallStateOffhook();

    /** 响铃 */
    void onCallStateRinging();
}
