package com.nd.android.sdp.common.photopicker.event;

import com.nd.android.sdp.common.photopicker.entity.Photo;

/**
 * 预览列表中移除（关闭）一张图片
 */
public interface OnPreviewCloseListener {

    void onClose(Photo photo);
}
