package com.nd.texteffect.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.EffectViewInterface;
import com.nd.texteffect.base.IEffectListener;
import com.nd.texteffect.bean.EffectType;

/**
 * Static text effect with no animation. The animator calls do nothing and the listener is not
 * kept, so this view never sends an end callback.
 */
public class NormalView extends TextView implements EffectViewInterface {
	private String mEffectText;
	
	public NormalView(Context context) {
		this(context, null);
	}

	public NormalView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NormalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init() {
		setGravity(Gravity.CENTER);
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		setTextColor(getContext().getResources().getColor(R.color.texteffect_normal_text_color));
		setBackgroundResource(R.color.texteffect_normal_bg);
		// Padding is in raw pixels, not dp.
		setPadding(40, 40, 40, 40);
	}

	@Override
	public EffectType getEffectType() {
		return EffectType.NORMAL;
	}

	@Override
	public String getEffectText() {
		return mEffectText;
	}

	@Override
	public void setEffectText(String text) {
		// Blank or whitespace-only text falls back to the default string. Text equal to the
		// current one is not decoded again.
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
			text = getContext().getString(R.string.texteffect_normal);
		}
		if (text.equals(mEffectText)) {
			return;
		}
		mEffectText = text;
		CharSequence charSequence = EmotionManager.getInstance().decode(text, (int)getTextSize(), (int)getTextSize());
		this.setText(charSequence);
	}

	@Override
	public void startAnimator() {
		
	}

	@Override
	public void setEndState() {
		
	}

	@Override
	public void setAnimatorListener(IEffectListener animatorListener) {
		
	}
	
}
