package com.nd.sdp.ele.android.video.engine;

import android.content.Context;

import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.mp.MPEngine;

/**
 * 播放引擎的选择: 全局记住当前使用的引擎类型(下载、解析资源时按它选择格式)
 * <p>
 * 本构建只有系统 MediaPlayer 引擎 (ORIGINAL); 要求 VLC 引擎时也使用它.
 */
public class VideoEngineManager {

    private static EngineType sEngineType = EngineType.ORIGINAL;

    public static EngineType getEngineType() {
        return sEngineType;
    }

    public static void setEngineType(EngineType engineType) {
        sEngineType = engineType == null || engineType == EngineType.UNKNOWN ? EngineType.ORIGINAL : engineType;
    }

    /**
     * 创建引擎并记下它的类型
     */
    public static AbsVideoEngine newEngine(Context context, String appId, EngineType engineType) {
        AbsVideoEngine engine = new MPEngine(context, appId);
        setEngineType(engine.getEngineType());
        return engine;
    }
}
