/*
 * Full-screen filter popup for choosing between all entries and entered ones, coded as status -1
 * and 1. The status passed in only decides which option is highlighted. A tap on an option reports
 * its status to the listener, and any handled tap, including one on the background frame, closes
 * the popup. Opening and closing are animated the same way: the content panel scales from its top
 * edge while it and the background fade. The real dismissal waits until the closing animation
 * ends.
 */
package com.nd.hy.android.lesson.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

public class ELessonScreeningStatusFilter extends PopupWindow implements View.OnClickListener {
    private FrameLayout mFlBackground;
    private TextView mTvAll;
    private TextView mTvEntered;
    private LinearLayout mLlContent;
    /**
     * Used only to pick the highlight colors at construction; it is not updated when an option is
     * tapped.
     */
    private int mCurrentStatus;
    private OnStatusChangedListener mListener;

    public ELessonScreeningStatusFilter(Context context, int status) {
        super(context);
        mCurrentStatus = status;
        View view = LayoutInflater.from(context).inflate(R.layout.e_lesson_pw_screening_status_filter, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

        initViews(view);
        initEvents();
    }

    private void initEvents() {
        mFlBackground.setOnClickListener(this);
        mTvEntered.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
    }

    private void initViews(View view) {
        mFlBackground = (FrameLayout) view.findViewById(R.id.fl_background);
        mTvAll = (TextView) view.findViewById(R.id.tv_all);
        mTvEntered = (TextView) view.findViewById(R.id.tv_entered);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_content);
        // -1: all, 1: entered
        if (mCurrentStatus == -1) {
            mTvAll.setTextColor(AppContextUtil.getColor(R.color.color14));
            mTvEntered.setTextColor(AppContextUtil.getColor(R.color.color1));
        } else if (mCurrentStatus == 1) {
            mTvAll.setTextColor(AppContextUtil.getColor(R.color.color1));
            mTvEntered.setTextColor(AppContextUtil.getColor(R.color.color14));
        }
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Fast clicks are ignored completely: no status is reported and the popup stays open.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Dispatch by view ID: tv_all maps to -1 and tv_entered to 1; fl_background matches
        // neither, so it only reaches the dismiss below.
        int id = v.getId();
        if (id == R.id.tv_all) {
            if (mListener != null) {
                mListener.onStatusChanged(-1);
            }
        } else if (id == R.id.tv_entered) {
            if (mListener != null) {
                mListener.onStatusChanged(1);
            }
        }
        // Runs for every click this handler accepts, so a background tap closes the popup without
        // calling the listener.
        dismiss();

    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        // Animates after super has shown the window; scale and alpha start at 0, so the panel and
        // the background grow in from nothing.
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(mLlContent, "scaleY", 0, 1);
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(mLlContent, "alpha", 0, 1);
        ObjectAnimator oaAlpha2 = ObjectAnimator.ofFloat(mFlBackground, "alpha", 0, 1);

        // Pivot at y 0 so the vertical scale unfolds the panel downward from its top edge, not
        // from its center.
        mLlContent.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        set.play(oaScaleY).with(oaAlpha).with(oaAlpha2);
        // All three animators share this 300 ms duration because they are played together in one
        // set.
        set.setDuration(300);
        set.start();
    }

    @Override
    public void dismiss() {

        // Plays the opening animation in reverse; the window stays on screen for the 300 ms it
        // runs.
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(mLlContent, "scaleY", 1, 0);
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(mLlContent, "alpha", 1, 0);
        ObjectAnimator oaAlpha2 = ObjectAnimator.ofFloat(mFlBackground, "alpha", 1, 0);

        mLlContent.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        set.play(oaScaleY).with(oaAlpha).with(oaAlpha2);
        set.setDuration(300);
        set.start();
        // The listener is added right after start(); the real dismissal happens in onAnimationEnd.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls PopupWindow.dismiss directly, skipping this override; calling the override
                // would only start another closing animation.
                ELessonScreeningStatusFilter.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }
}
