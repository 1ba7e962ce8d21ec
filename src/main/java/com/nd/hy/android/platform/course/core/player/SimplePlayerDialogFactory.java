package com.nd.hy.android.platform.course.core.player;

import android.os.Bundle;

/**
 * 获取播放器fragment工厂
 */
public class SimplePlayerDialogFactory {

    /**
     * 获取播放器fragment
     *
     * @param isTablet 是否为平板
     * @param bundle   播放器配置bundle
     * @return 播放器 fragment
     */
    public static AbsSimplePlayerDialogFragment getFragment(boolean isTablet, Bundle bundle) {
        // Phones switch orientation when toggling full screen. Tablets keep their orientation and
        // toggle margins instead.
        if (isTablet) {
            return SimplePlayerTabletDialogFragment.newInstance(bundle);
        } else {
            return SimplePlayerPhoneDialogFragment.newInstance(bundle);
        }
    }
}
