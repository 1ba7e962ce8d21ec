/*
 * Pairs a Photo with an int position and a selection flag that starts as true.
 */
package com.nd.android.sdp.common.photopicker.entity;

/**
 * 图片及其所在位置
 *
 */
public class PhotoWithPosition {
    public Photo photo;
    public int position;

    public PhotoWithPosition(Photo photo, int position) {
        this.photo = photo;
        this.position = position;
    }

    /**
     * 选中状态，默认选中
     */
    public boolean isSelect = true;

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
