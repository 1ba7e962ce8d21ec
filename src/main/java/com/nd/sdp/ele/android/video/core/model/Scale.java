package com.nd.sdp.ele.android.video.core.model;

import com.nd.sdp.ele.android.video.R;

/**
 * 设置面板上的画面比例选项; id 用作单选按钮的 view id
 */
public enum Scale {
    Scale_16_9(1, R.string.plt_vd_scale_16_9),
    Scale_4_3(2, R.string.plt_vd_scale_4_3),
    Scale_fill(3, R.string.plt_vd_scale_fill),
    Scale_Original(4, R.string.plt_vd_scale_original);

    private final int id;
    private final int resourceId;

    Scale(int id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public int getId() {
        return id;
    }

    /**
     * 选项名称的字符串资源
     */
    public int getResourceId() {
        return resourceId;
    }
}
