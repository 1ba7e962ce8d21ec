/*
 * Long-press listener for a picture that receives the pressed view, its url and its file.
 */
package com.nd.android.sdp.common.photoviewpager.callback;

import android.view.View;

import java.io.File;

/**
 * 图片长按监听, 含图片路径
 */
public interface OnPictureLongClickListenerV2 {
    boolean onLongClick(View view, String url, File file);
}
