/*
 * A floating badge view whose inflated layout fills the child view fields. refreshNum writes the
 * count into both a left and a right label, and the show/hide methods choose which label is
 * visible. The two background setters share dragResId, so a drag background is applied once per
 * drag and cleared by the next normal background.
 */
package com.nd.sdp.android.apffloatview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.android.apffloatview.R;

public class ApfFloatView extends LinearLayout{
	private TextView tv_left;
	private TextView tv_right;
	private ImageView iv_float;
	private LinearLayout ly_bg;
	
	private int lastNum;
	/**
	 * Background resource last applied by setDragFloatBackground; 0 means the normal background is
	 * showing.
	 */
	private int dragResId;
	
	private Context context;
	
	public ApfFloatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public ApfFloatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ApfFloatView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.layout_apf_show_float, this, true);
		tv_left = (TextView) findViewById(R.id.tv_float_left);
		tv_right = (TextView) findViewById(R.id.tv_float_right);
		iv_float = (ImageView) findViewById(R.id.iv_float_img);
		ly_bg = (LinearLayout) findViewById(R.id.ly_float_bg);
	}
	
	/**
	 * 设置最新浮标数目，0 时不显示数字
	 */
	public void refreshNum(final int lastNum) {
		this.lastNum = lastNum;
		String strNum = String.valueOf(lastNum);
		// Zero blanks both labels rather than showing "0", while lastNum still keeps 0 for
		// getLastNum.
		if (lastNum == 0) {
			strNum = "";
		}
		// Both labels get the same text, so either side can be revealed later by
		// showRightOrLeftNum without refreshing.
		tv_right.setText(strNum);
		tv_left.setText(strNum);
	}
	
	/**
	 * 显示左/右浮标数目
	 * 
	 * @param isRight true 显示右侧数目，false 显示左侧数目
	 */
	public void showRightOrLeftNum(boolean isRight) {
		tv_left.setVisibility(isRight? GONE:VISIBLE);
		tv_right.setVisibility(isRight? VISIBLE:GONE);
	}
	
	/**
	 * 隐藏浮标数目
	 */
	public void hideNum() {
		tv_left.setVisibility(GONE);
		tv_right.setVisibility(GONE);
	}
	
	/**
	 * 设置浮标样式
	 */
	public void setFloatBackground(int resId) {
		if (0 == resId) {
			return;
		}
		ly_bg.setBackgroundResource(resId);
		// Resetting here lets the next setDragFloatBackground call apply even if it passes the
		// same resource it used before.
		dragResId = 0;
	}
	
	/**
	 * 设置拖动过程中背景
	 */
	public void setDragFloatBackground(int resId) {
		// Repeated calls during one drag with the same resource return early, so the background is
		// reloaded and hideNum runs only on the first call.
		if (0 == resId || resId == dragResId) {
			return;
		}
		ly_bg.setBackgroundResource(resId);
		hideNum();
		dragResId = resId;
	}
	
	public int getLastNum() {
		return lastNum;
	}
}
