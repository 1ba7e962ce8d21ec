/*
 * Dims the area below an anchor view with a semi-transparent black popup. The popup is as wide and
 * tall as its parent. Callers show it with one of the two drop-down methods, hide it with
 * hideLayer, query it with isLayerShowing, and may attach a click handler to the dimmed area.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.nd.android.mycontact.R;

@SuppressWarnings("deprecation")
public class MaskLayer {
	private Context mContext;
	private PopupWindow mPopWindow = null;
	private View maskView;

	public MaskLayer(Context context) {
		mContext = context;
		mPopWindow = new PopupWindow(mContext);
		maskView = new View(context);
		int alpha = 0x8a;
		int color = 0x000000;
		// Alpha goes in the top byte: 0x8a << 24 | 0x000000 gives 0x8a000000, which is black at
		// 138 of 255 opacity, about 54%.
		int mask = (alpha << 24) | color;
		maskView.setBackgroundColor(mask);
		mPopWindow = new PopupWindow(maskView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mPopWindow.setAnimationStyle(R.style.popwin_anim_style);
		// With outside touch turned off, touches outside the popup do not dismiss it; it closes
		// through hideLayer.
		mPopWindow.setOutsideTouchable(false);
		mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	public void maskLayerBelow(View parent) {
		mPopWindow.showAsDropDown(parent);
	}
	
	public void maskLayoutBelow(View anchor, int yoff){
		mPopWindow.showAsDropDown(anchor, 0, yoff);
	}
	
	public void hideLayer() {
		mPopWindow.dismiss();
	}

	public void setOnClickListener(OnClickListener onClick) {
		// Making the mask focusable and clickable lets taps on the dimmed area reach the listener
		// instead of the views beneath it.
		maskView.setFocusable(true);
		maskView.setClickable(true);
		maskView.setOnClickListener(onClick);
	}

	public boolean isLayerShowing() {
		return mPopWindow.isShowing();
	}
}
