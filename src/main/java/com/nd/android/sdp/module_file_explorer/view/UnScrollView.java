/*
 * A NestedScrollView that ignores touch: it neither intercepts nor consumes events, and every
 * constructor turns nested scrolling off. Its content can therefore only move through code, while
 * unconsumed touches go back up to the parent.
 */
package com.nd.android.sdp.module_file_explorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 不处理触摸事件、不参与嵌套滚动的ScrollView
 */
public class UnScrollView extends NestedScrollView {

	public UnScrollView(Context context) {
		super(context);
		init(context);
	}

	public UnScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UnScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
        setNestedScrollingEnabled(false);
    }

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

}
