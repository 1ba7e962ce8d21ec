/*
 * Shows one effect view built by EffectFactory for a type and a text. The view is rebuilt only
 * when the type changes; a call with the same type just updates the text. A new view starts at its
 * end state. startPlay runs its animation and stop returns it to the end state. A listener is
 * attached to the current view right away and to each new view as it is built.
 */
package com.nd.texteffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.texteffect.base.EffectFactory;
import com.nd.texteffect.base.EffectViewInterface;
import com.nd.texteffect.base.IEffectListener;
import com.nd.texteffect.bean.Effect;
import com.nd.texteffect.bean.EffectType;

/**
 * 动态文字的展示 View
 */
public class EffectDisplayView extends RelativeLayout {

    private Context mContext;
    private EffectViewInterface mEffectView;
    private IEffectListener mEffectListener;

    public EffectDisplayView(Context context) {
        super(context);
        init(context);
    }

    public EffectDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EffectDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化数据
     */
    public void setEffectView(int type, String text) {
        EffectType effectType = EffectType.getType(type);

        if (text != null) {
            // Newlines are removed before the text is used, so the comparison further down also
            // works on the stripped text.
            text = text.replaceAll("\n", "");
        }

        // A call with the same type reuses the current view and leaves its animation state as it
        // is.
        if (this.mEffectView == null || this.mEffectView.getEffectType() != effectType) {
            clearEffectView();
            removeView((View) mEffectView);
            mEffectView = EffectFactory.getEffectView(mContext, text, new Effect(effectType));
            RelativeLayout.LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) mEffectView, params);
            if (mEffectListener != null) {
                // The old view held the listener, so it is attached again to the new view.
                mEffectView.setAnimatorListener(mEffectListener);
            }

            // 设置End State
            mEffectView.setEndState();
        }

        // 判断文字是否有更改
        if (!mEffectView.getEffectText().equals(text)) {
            mEffectView.setEffectText(text);
        }
    }

    /**
     * 设置动画事件
     */
    public void setEffectListener(IEffectListener iEffectListener) {
        this.mEffectListener = iEffectListener;
        // Attached at once if a view exists; otherwise it is stored and attached when
        // setEffectView builds one.
        if (this.mEffectView != null) {
            this.mEffectView.setAnimatorListener(iEffectListener);
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        if (this.mEffectView != null) {
            this.mEffectView.startAnimator();
        }
    }

    /**
     * 动画播放完，设置 End State
     */
    public void stop() {
        if (this.mEffectView != null) {
            this.mEffectView.setEndState();
        }
    }

    private void clearEffectView() {

    }
}
