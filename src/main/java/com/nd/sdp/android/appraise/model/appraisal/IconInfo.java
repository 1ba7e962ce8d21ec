package com.nd.sdp.android.appraise.model.appraisal;

import java.io.Serializable;

/**
 * 图标评价中选中的一个图标：名称和图片地址
 */
public class IconInfo implements Serializable {

    private String name;

    private String url;

    public IconInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
