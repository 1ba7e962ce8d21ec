package com.nd.android.sdp.common.photoviewpager;

import android.widget.ImageView;

/**
 * 打开大图浏览时，提供每张图片在列表中的预览视图（进出场动画用）
 */
public interface Callback {

    ImageView getPreviewView(String previewUrl);
}
