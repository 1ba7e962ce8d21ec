/*
 * Plain View base for text effects drawn on a single view, holding the text, duration, text size
 * and end listener set through EffectViewInterface. The one- and two-argument constructors chain
 * to the three-argument one, which calls an empty private init. startAnimator and setEndState do
 * nothing, and getEffectType reports AIRPLANE unless a subclass overrides them. Subclasses call
 * setAnimatorEnd to tell the listener the effect finished, and the effect text is added to
 * accessibility events.
 */
package com.nd.texteffect.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.nd.texteffect.bean.EffectType;

import java.util.List;

public class BaseView extends View implements EffectViewInterface {
	/**
	 * Never assigned in this class, so it stays 0 unless a subclass sets it.
	 */
	protected float mTextSize ;

	protected int mDuration;

	protected IEffectListener mIEffectListener;

	protected String mEffectText;

	public BaseView(Context context) {
		this(context, null);
	}

	public BaseView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {


	}

	public int getDuration() {
		return mDuration;
	}

	public void setmDuration(int mDuration) {
		this.mDuration = mDuration;
	}

	@Override
	public void startAnimator() {

	}

	@Override
	public void setEndState() {

	}

	@Override
	public EffectType getEffectType() {
		return EffectType.AIRPLANE;
	}

	@Override
	public String getEffectText() {
		return mEffectText;
	}

	@Override
	public void setAnimatorListener(IEffectListener mIEffectListener) {
		this.mIEffectListener = mIEffectListener;
	}


    public void setAnimatorEnd() {
    	if (mIEffectListener != null) {
    		mIEffectListener.effectEnd();
    	}
    }


	@Override
	public void setEffectText(String mEffectText) {
		this.mEffectText = mEffectText;

	}

	@Override
	public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
		super.onPopulateAccessibilityEvent(event);
		// Expose the effect text to accessibility services
		List<CharSequence> contentText = event.getText();
		// The contains check stops the text from being added twice when it is already in the
		// event's text list; null or empty text adds nothing.
		if (!TextUtils.isEmpty(mEffectText) && !contentText.contains(mEffectText)) {
			contentText.add(mEffectText);
		}
	}

}
