/*
 * RelativeLayout subclass that adds no behaviour of its own; its three constructors pass straight
 * to the parent so it can be built in code or inflated from XML.
 */
package com.nd.sdp.live.impl.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DisplayContainerLayout extends RelativeLayout {

	public DisplayContainerLayout ( Context context ) {
		super(context);
	}

	public DisplayContainerLayout ( Context context, AttributeSet attrs ) {
		super(context, attrs);
	}

	public DisplayContainerLayout ( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
	}

}
