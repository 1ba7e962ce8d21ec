package com.nd.sdp.ele.android.video.doc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可以直接设定宽高的 FrameLayout (视频文档同屏时分配视频区和文档区)
 */
public class SizeFrameLayout extends FrameLayout {

    public SizeFrameLayout(Context context) {
        super(context);
    }

    public SizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设定宽高(像素), -1 即 MATCH_PARENT
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }
}
