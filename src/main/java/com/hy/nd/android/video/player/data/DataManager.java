package com.hy.nd.android.video.player.data;

import com.hy.nd.android.video.player.data.config.Platform;
import com.hy.nd.android.video.player.data.config.PlatformImpl;

/**
 * 视频播放器的数据配置：当前环境的平台地址
 */
public class DataManager {

    /**
     * 当前平台，组件初始化时按环境设置
     */
    public static Platform PLATFORM = PlatformImpl.RELEASE;
}
