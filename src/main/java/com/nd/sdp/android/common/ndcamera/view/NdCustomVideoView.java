/*
 * A VideoView whose onMeasure works from a width and height stored by setVideoWidthHeight.
 */
package com.nd.sdp.android.common.ndcamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class NdCustomVideoView extends VideoView {
    private int mVideoWidth;
    private int mVideoHeight;

    public NdCustomVideoView(Context context) {
        super(context);
    }

    public NdCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NdCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the stored size only when the spec is UNSPECIFIED; under AT_MOST or
        // EXACTLY the parent's spec size wins. Both stored values stay 0 until set.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setVideoWidthHeight(int width, int height) {
        mVideoHeight = height;
        mVideoWidth = width;
        invalidate();
    }
}
