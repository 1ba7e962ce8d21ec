package com.nd.sdp.ele.android.video.engine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 视频画面: 引擎把画面渲染到这个 Surface 上. 按引擎给出的视频宽高和缩放方式(见 engine.model.ScaleType)
 * 由引擎调整它在父布局中的大小.
 */
public class VideoView extends SurfaceView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Surface 已创建时才能交给引擎显示
     */
    public boolean isSurfaceValid() {
        SurfaceHolder holder = getHolder();
        return holder != null && holder.getSurface() != null && holder.getSurface().isValid();
    }
}
