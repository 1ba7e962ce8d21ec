package com.nd.sdp.ele.android.video.core.model;

import com.nd.sdp.ele.android.video.R;

import java.io.Serializable;

/**
 * 视频清晰度. id 即服务端文件的清晰度编号, 也用作设置面板上单选按钮的 view id (所以都大于 0);
 * AUTO 是"自动切换清晰度", 不对应任何文件.
 */
public enum Quality implements Serializable {
    Low(1, R.string.plt_vd_quality_low),
    Smooth(2, R.string.plt_vd_quality_smooth),
    Standard(3, R.string.plt_vd_quality_standard),
    HD(4, R.string.plt_vd_quality_hd),
    SD(5, R.string.plt_vd_quality_sd),
    AUTO(99, R.string.plt_vd_quality_auto);

    private final int id;
    private final int resourceId;

    Quality(int id, int resourceId) {
        this.id = id;
        this.resourceId = resourceId;
    }

    public int getId() {
        return id;
    }

    /**
     * 清晰度名称的字符串资源
     */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * 由清晰度编号取枚举, 未知编号按标清处理
     */
    public static Quality map(int id) {
        for (Quality quality : values()) {
            if (quality.id == id) {
                return quality;
            }
        }
        return Standard;
    }
}
