/*
 * Callbacks for the two choices offered at auto-continue playback: continue or replay.
 */
package com.nd.sdp.android.coursev5.sdk.callback;

/**
 * 自动续播接口
 */
public interface IAutoNextListener {
    void onClickContinue();

    void onClickReplay();
}
