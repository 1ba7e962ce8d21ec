package com.nd.module_im.common.widget;

import android.content.res.Resources;

/**
 * 列表分隔线：画在每个未排除的可见项下方，左边让出头像一栏（即好友界面的
 * {@link com.nd.im.friend.ui.util.SimpleDividerItemDecoration}）
 */
public class SimpleDividerItemDecoration extends com.nd.im.friend.ui.util.SimpleDividerItemDecoration {

    public SimpleDividerItemDecoration(Resources resources) {
        super(resources);
    }

    /**
     * @param excludePosition 不画分隔线的项（Adapter中的位置）
     */
    public SimpleDividerItemDecoration(Resources resources, int... excludePosition) {
        super(resources, excludePosition);
    }
}
