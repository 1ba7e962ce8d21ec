/*
 * ViewGroup with an empty onLayout, so children added to it are never positioned by this class; it
 * only supplies the three standard constructors.
 */
package com.nd.sdp.live.impl.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 拖动回放进度条的预览图
 */
public class PreviewSeekBarLayout extends ViewGroup {


	public PreviewSeekBarLayout ( Context context ) {
		super(context);
	}

	public PreviewSeekBarLayout ( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}

	public PreviewSeekBarLayout ( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	@Override
	protected void onLayout ( boolean changed, int l, int t, int r, int b ) {

	}
}
