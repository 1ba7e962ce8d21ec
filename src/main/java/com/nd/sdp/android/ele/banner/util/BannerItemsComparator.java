/*
 * Treats two banner items as equal when their image URLs are equal; a null URL on the original
 * item throws.
 */
package com.nd.sdp.android.ele.banner.util;

import com.nd.sdp.android.ele.banner.model.BannerItem;

/**
 * 按图片地址比较轮播项
 */
public class BannerItemsComparator extends ListComparator<BannerItem> {

    @Override
    public boolean isEqual(BannerItem originItem, BannerItem newItem) {
        return originItem.getImageUrl().equals(newItem.getImageUrl());
    }
}
