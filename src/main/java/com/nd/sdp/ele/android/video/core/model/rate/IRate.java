package com.nd.sdp.ele.android.video.core.model.rate;

/**
 * 播放倍率: 名称资源和速度
 */
public interface IRate {

    /**
     * 倍率名称的字符串资源
     */
    int getStrId();

    /**
     * 播放速度, 1.0 为正常速度
     */
    float getSpeed();
}
