package com.nd.android.common.widget.player.utils;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * 播放相关的系统状态
 */
public final class AudioPlayerUtils {

    private AudioPlayerUtils() {
    }

    /**
     * @return 是否处于锁屏状态；context 为空时返回 false
     */
    public static boolean isScreenLock(Context context) {
        if (context == null) {
            return false;
        }
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }
}
