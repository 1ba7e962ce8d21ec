/*
 * Abstract RelativeLayout base for grouped text-effect views. Every constructor calls the
 * subclass's init(). It stores the duration, effect text and end listener that EffectViewInterface
 * callers set. startAnimator and setEndState do nothing here, and getEffectType reports RANDOM
 * unless a subclass overrides them.
 */
package com.nd.texteffect.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nd.texteffect.bean.EffectType;

public abstract class BaseGroupView extends RelativeLayout implements EffectViewInterface {

	protected int mDuration;

	protected IEffectListener mIEffectListener;

	protected String mEffectText;

	public BaseGroupView(Context context) {
		super(context);
		init();
	}

	public BaseGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BaseGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Runs inside the superclass constructor, before the subclass's own field initialisers have
	 * run, so those fields are still at their defaults here.
	 */
	public abstract void init();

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
		return EffectType.RANDOM;
	}

	@Override
	public String getEffectText() {
		return mEffectText;
	}

	@Override
	public void setAnimatorListener(IEffectListener mIEffectListener) {
		this.mIEffectListener = mIEffectListener;
	}
    /**
     * Subclasses call this when the effect finishes; nothing happens if no listener was set.
     */
    public void setAnimatorEnd() {
    	if (mIEffectListener != null) {
    		mIEffectListener.effectEnd();
    	}
    }

	@Override
	public void setEffectText(String mEffectText) {
		this.mEffectText = mEffectText;
	}

}
