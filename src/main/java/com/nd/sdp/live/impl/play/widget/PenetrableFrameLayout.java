/*
 * FrameLayout whose dispatchKeyEvent returns false without calling super, so neither it nor its
 * children handle key events, and each one is reported upward as unhandled.
 */
package com.nd.sdp.live.impl.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class PenetrableFrameLayout extends FrameLayout {

	public PenetrableFrameLayout ( Context context ) {
		super(context);
	}

	public PenetrableFrameLayout ( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	public PenetrableFrameLayout ( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean dispatchKeyEvent ( KeyEvent event ) {
		return false;
	}

}
