package com.nd.android.sdp.common.photopicker.event;

import android.view.View;

/**
 * 网格中图片被点击
 */
public interface OnPhotoClickListener {

    /**
     * @param position   适配器中的位置
     * @param showCamera 首格是否为拍照入口（此时图片下标为 position - 1）
     */
    void onClick(View view, int position, boolean showCamera);
}
