package com.nd.android.sdp.common.photoviewpager.callback;

import android.graphics.Bitmap;
import android.view.View;

/**
 * （已弃用）长按图片的回调
 */
public interface OnPictureLongClickListener {

    boolean onLongClick(View view, String url, Bitmap bitmap);
}
