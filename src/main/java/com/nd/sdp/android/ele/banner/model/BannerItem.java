package com.nd.sdp.android.ele.banner.model;

import java.io.Serializable;

/**
 * 轮播项：图片地址加上调用方自己的数据
 */
public class BannerItem implements Serializable {

    private String imageUrl;
    private Object data;

    public BannerItem() {
    }

    public BannerItem(String imageUrl, Object data) {
        this.imageUrl = imageUrl;
        this.data = data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
