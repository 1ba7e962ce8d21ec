package com.nd.hy.android.video.player.conver;

import com.nd.sdp.ele.android.video.core.model.HwAcceleration;

/**
 * 硬件加速标识转换
 */
public class HwAccConverter {

    /**
     * -1 自动，0 关闭，1 解码加速，2 完全加速；其它值按关闭处理
     */
    public static HwAcceleration convertIntToHwAcceleration(int hwAccFlag) {
        return HwAcceleration.valueOf(hwAccFlag);
    }
}
