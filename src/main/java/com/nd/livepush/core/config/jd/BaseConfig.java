/*
 * Serializable holder of public base push settings; SeniorConfig extends it, and
 * MockJDLivePushConfig fills its resolution field.
 */
package com.nd.livepush.core.config.jd;

import java.io.Serializable;

public class BaseConfig implements Serializable {

    /**编码方式 */
    public int mEncodeMethod;
    /** 视频分辨率 */
    public int mResolution;
    /** 设备性能 */
    public int mPerformance;
    /** 分辨感 */
    public int mSense;
    /** url */
    public String mUrl;
    /** 捕获方式 */
    public String mCaptureFrom;
}
