package com.nd.hy.android.video.player.conver;

import com.nd.sdp.ele.android.video.engine.model.ScaleType;

/**
 * 画面缩放类型转换
 */
public class ScaleTypeConverter {

    /**
     * 按 ScaleType 的声明顺序取值（0 FitBest ... 6 FitOriginal），越界按 FitBest 处理
     */
    public static ScaleType convertIntScaleType(int scaleType) {
        ScaleType[] values = ScaleType.values();
        if (scaleType < 0 || scaleType >= values.length) {
            return ScaleType.FitBest;
        }
        return values[scaleType];
    }
}
