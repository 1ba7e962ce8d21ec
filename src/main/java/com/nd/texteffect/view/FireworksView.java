/*
 * Shows a text in the middle of eight fireworks images and runs their animations for a fixed span
 * of time. init inflates the layout, adds the eight item views and builds an 8-second timer. The
 * first onLayout places the items in two groups of four against the left and right edges, then
 * starts the animation if startAnimator was called before that layout. Each start restarts the
 * timer and every item's animation. When the timer runs out, setEndState resets the item
 * backgrounds and setAnimatorEnd is called. mIsFirstTime and mShouldStart carry the state shared
 * by these calls.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseGroupView;
import com.nd.texteffect.base.EffectViewInterface;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.view.widget.FireworksItemView;

/**
 * 烟花特效
 *
 */
public class FireworksView extends BaseGroupView implements EffectViewInterface {

    private TextView mTvContent; // 烟花中间的文字

    /**
     * Background image for each item, by item index; the same Drawable objects appear more than
     * once, and setEndState reapplies them from here.
     */
    private Drawable[] mFireworksBgDrawable;

    private final static int FIREWORKS_COUNT = 8;

    /**
     * Minimum widths of the loaded drawables, in pixels, used as spacing units when onLayout
     * places the items.
     */
    private int blueFireworksRadio;

    private int pinkFireworksRadio;

    private int yellowFireworksRadio;

    private CountDownTimer mCountDownTimer;

    /**
     * 布局完成后是否需要开始动画
     */
    private boolean mShouldStart = false;
    /**
     * True until the first onLayout has positioned the items; startAnimator and setEndState touch
     * the items only once it is false.
     */
    private boolean mIsFirstTime = true;

    public FireworksView(Context context) {
        super(context);
    }

    @Override
    public void init() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's content to this view, so it comes
        // before the fireworks items added below.
        View rootView = inflater.inflate(R.layout.texteffect_layout_fireworks, this);
        mTvContent = (TextView) rootView.findViewById(R.id.tv_fireworks_content);

        Drawable pinkDrawable = getResources().getDrawable(
                R.drawable.flashchat_texteffect_icon_fireworks_pink18);
        Drawable yellowDrawable = getResources().getDrawable(
                R.drawable.flashchat_texteffect_icon_fireworks_blue18);
        Drawable blueDrawable = getResources().getDrawable(
                R.drawable.flashchat_texteffect_icon_fireworks_blue18);

        // Widths are read once here and reused by every margin computed in onLayout.
        pinkFireworksRadio = pinkDrawable.getMinimumWidth();
        yellowFireworksRadio = yellowDrawable.getMinimumWidth();
        blueFireworksRadio = blueDrawable.getMinimumWidth();

        // Eight entries, one per item; since FIREWORKS_COUNT is also 8, i % 8 below is simply i.
        mFireworksBgDrawable = new Drawable[]{yellowDrawable, blueDrawable, pinkDrawable,
                blueDrawable, yellowDrawable, pinkDrawable, blueDrawable, blueDrawable};
        // Items go in at indices 1 to 8, after the child at index 0; onLayout, startAnimator and
        // setEndState all read them back with getChildAt(i + 1).
        for (int i = 0; i < FIREWORKS_COUNT; i++) {
            FireworksItemView item = new FireworksItemView(getContext());
            item.setBackgroundFireworks(mFireworksBgDrawable[i % 8]);
            addView(item, i + 1);
        }

        // 定时结束动画
        mCountDownTimer = new CountDownTimer(8000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            // The timer runs 8000 ms and onTick is empty, so only this end matters: it puts the
            // view in its end state and then reports the end.
            @Override
            public void onFinish() {
                setEndState();
                setAnimatorEnd();
            }
        };

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Positions are computed on the first layout pass only; the margins and rules set here
        // stay stored in each child's layout params.
        if (mIsFirstTime) {
            for (int i = 0; i < FIREWORKS_COUNT; i++) {
                FireworksItemView child = (FireworksItemView) getChildAt(i + 1);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
                // Items 0 to 3 align to the left edge and items 4 to 7 to the right edge.
                if (i >= 4) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                // Centers an item of the blue width vertically, e.g. a 600 px tall view and a 200
                // px width give top 200; the other items are shifted from this by fractions of the
                // pink width.
                int top = (getMeasuredHeight() - blueFireworksRadio) / 2;
                switch (i) {
                    case 0:
                        layoutParams.leftMargin = 10;
                        layoutParams.topMargin = top;
                        break;
                    case 1:
                        layoutParams.leftMargin = pinkFireworksRadio;
                        layoutParams.topMargin = top;
                        break;
                    case 2:
                        layoutParams.topMargin = top + pinkFireworksRadio;
                        break;
                    case 3:
                        // Multiplication happens before the integer division: a 150 px pink width
                        // gives a left margin of 100.
                        layoutParams.leftMargin = pinkFireworksRadio * 2 / 3;
                        layoutParams.topMargin = top + pinkFireworksRadio;
                        break;
                    case 4:
                        layoutParams.rightMargin = yellowFireworksRadio;
                        layoutParams.topMargin = top - 10;
                        break;
                    case 5:
                        layoutParams.rightMargin = pinkFireworksRadio;
                        layoutParams.topMargin = top - 10 + pinkFireworksRadio / 2;
                        break;
                    case 6:
                        layoutParams.topMargin = top + pinkFireworksRadio / 3;
                        break;
                    case 7:
                        layoutParams.rightMargin = pinkFireworksRadio;
                        layoutParams.topMargin = top + pinkFireworksRadio;
                        break;
                }
                // The pixel position follows from the margins just set: left items count from the
                // left padding, right items count back from the right edge, e.g. width 1080, right
                // margin 150, item width 200 and no padding give cl = 730.
                int cl;
                int ct = layoutParams.topMargin + getPaddingTop();
                if (i < 4) {
                    cl = layoutParams.leftMargin + getPaddingLeft();
                } else {
                    cl = getMeasuredWidth() - layoutParams.rightMargin - w - getPaddingRight();
                }
                // Lays the child out directly at its measured size, after super.onLayout has run.
                child.layout(cl, ct, cl + w, ct + h);
            }
            mIsFirstTime = false;
            // Runs the start deferred by a startAnimator call made before this first layout.
            if (mShouldStart) {
                startAnimator();
            }
        }
    }

    @Override
    public void startAnimator() {
        super.startAnimator();
        // The timer restarts on every call, even when the item animations are deferred to the
        // first layout.
        mCountDownTimer.start();
        if (!mIsFirstTime) {// 处理第一次点击在onLayout之前
            mShouldStart = false;
            // Counts every child after index 0, so all of them must be FireworksItemView for the
            // cast to succeed.
            for (int i = 0; i < getChildCount() - 1; i++) {
                FireworksItemView child = (FireworksItemView) getChildAt(i + 1);
                // 先停止再重新开始
                child.stopAnimation();
                child.startAnimation();
            }
        } else {
            mShouldStart = true;
        }

    }

    @Override
    public void setEndState() {
        super.setEndState();
        // The null check covers a call made before init has created the timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mShouldStart = false;
        if (!mIsFirstTime) {
            for (int i = 0; i < getChildCount() - 1; i++) {
                FireworksItemView child = (FireworksItemView) getChildAt(i + 1);
                // Gives each item back the background it was given in init.
                child.setBackgroundFireworks(mFireworksBgDrawable[i % 8]);
            }
        }
    }

    @Override
    public EffectType getEffectType() {
        return EffectType.FIREWORKS;
    }

    @Override
    public void setEffectText(String text) {
        // Blank or whitespace-only text falls back to the default string resource; unchanged text
        // returns early so a running effect is left alone.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            text = getContext().getString(R.string.texteffect_fireworks);
        }
        if (text.equals(mEffectText)) {
            return;
        }
        // New text cancels the pending 8-second end; the item animations themselves are not
        // stopped here.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.setEffectText(text);
        // Emoticon codes are decoded into images sized to the current text size in both
        // dimensions.
        CharSequence decode = EmotionManager.getInstance().decode(text, (int) mTvContent.getTextSize(),
                (int) mTvContent.getTextSize());
        mTvContent.setText(decode);
    }
}
