/*
 * Live preview of an effect with its text. It uses the same rule as the display view: the effect
 * view is rebuilt only on a type change, and the text is updated only when it differs. Unlike that
 * view, every setEffectView call replays the animation with no listener attached. A default
 * background is applied only when none was set.
 */
package com.nd.texteffect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.texteffect.base.EffectFactory;
import com.nd.texteffect.base.EffectViewInterface;
import com.nd.texteffect.bean.Effect;
import com.nd.texteffect.bean.EffectType;

public class EffectInputPreview extends RelativeLayout {

    private Context mContext;
    private EffectViewInterface mEffectView;

    public EffectInputPreview(Context context) {
        super(context);
        init(context);
    }

    public EffectInputPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EffectInputPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // getBackground is non-null when a background was already set, for example from layout
        // attributes, so the default only fills a gap.
        if (getBackground() == null) {
            setBackgroundResource(R.color.texteffect_input_preview_bg);
        }

    }

    /**
     * 初始化数据
     */
    public void setEffectView(int type, String text) {
        EffectType effectType = EffectType.getType(type);

        if (text != null) {
            text = text.replaceAll("\n", "");
        }

        if (mEffectView == null || mEffectView.getEffectType() != effectType) {
            clearEffectView();
            removeView((View) mEffectView);
            mEffectView = EffectFactory.getEffectView(mContext, text, new Effect(effectType));
            RelativeLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) mEffectView, params);

            // 设置End State
            mEffectView.setEndState();
        }

        // 判断文字是否有更改
        if (!TextUtils.equals(mEffectView.getEffectText(), text)) {
            mEffectView.setEffectText(text);
        }

        // 播放动画，不设置监听
        mEffectView.setAnimatorListener(null);
        mEffectView.startAnimator();
    }

    private void clearEffectView() {

    }
}
