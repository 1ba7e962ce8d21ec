package com.nd.android.sdp.im.common.emotion.library.view;

import android.view.View;

/**
 * 表情长按（预览）开始与结束
 */
public interface OnEmotionLongClickListener {

    void onLongClickStart(View view);

    void onLongClickEnd(View view);
}
