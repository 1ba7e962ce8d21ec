/*
 * Full-screen popup that lets the user pick one of two status filters, reporting -1 for the all
 * option and 1 for the entered option. The constructor stores the current status and inflates the
 * layout. initViews then looks up the views and highlights the selected option, and initEvents
 * makes this class the click handler for the background and both options. The four-argument
 * showAsDropDown fades in the background and unfolds the content panel from its top edge. dismiss
 * plays the reverse animation and closes the real window only when that animation ends.
 */
package com.nd.ele.android.exp.period.widget;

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

import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

public class OfflineExamRoomStatusFilter extends PopupWindow implements View.OnClickListener {

    private FrameLayout mFlBackground;
    private TextView mTvAll;
    private TextView mTvEntered;
    private LinearLayout mLlContent;
    private OnStatusChangedListener mListener;
    /**
     * Status given at creation, either -1 or 1, which decides which option is highlighted; any
     * other value keeps the layout's default colours.
     */
    private int mCurrentStatus;

    public interface OnStatusChangedListener {
        void onStatusChanged(int status);
    }

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        this.mListener = listener;
    }

    public OfflineExamRoomStatusFilter(Context context, int currentStatus) {
        super(context);
        mCurrentStatus = currentStatus;
        View v = LayoutInflater.from(context).inflate(R.layout.ele_exp_ped_pw_screening_status_filter, null);
        setContentView(v);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));

        // initViews must run before initEvents, because the listeners are attached to the views it
        // looks up.
        initViews(v);
        initEvents();
    }

    private void initEvents() {
        mFlBackground.setOnClickListener(this);
        mTvEntered.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
    }

    private void initViews(View v) {
        mFlBackground = (FrameLayout) v.findViewById(R.id.fl_background);
        mTvAll = (TextView) v.findViewById(R.id.tv_all);
        mTvEntered = (TextView) v.findViewById(R.id.tv_entered);
        mLlContent = (LinearLayout) v.findViewById(R.id.ll_content);

        // A status of -1 marks all as selected by giving it color14 and entered color1; a status
        // of 1 swaps the two colours.
        if (mCurrentStatus == -1) {
            mTvAll.setTextColor(AppContextUtil.getColor(R.color.color14));
            mTvEntered.setTextColor(AppContextUtil.getColor(R.color.color1));
        } else if (mCurrentStatus == 1) {
            mTvAll.setTextColor(AppContextUtil.getColor(R.color.color1));
            mTvEntered.setTextColor(AppContextUtil.getColor(R.color.color14));
        }
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // A tap on the background matches neither id, so it only dismisses the popup and does not
        // notify the listener.
        int id = view.getId();
        if (id == R.id.tv_all) {
            if (mListener != null) {
                mListener.onStatusChanged(-1);
            }
        } else if (id == R.id.tv_entered) {
            if (mListener != null) {
                mListener.onStatusChanged(1);
            }
        }

        // Every accepted tap ends here and goes through the animated dismiss rather than closing
        // at once.
        dismiss();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {

        super.showAsDropDown(anchor, xoff, yoff, gravity);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLlContent, "scaleY", 0f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLlContent, "alpha", 0f, 1f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mFlBackground, "alpha", 0f, 1f);

        // A pivot Y of 0 makes the scaleY growth start from the content's top edge, so the panel
        // unfolds downward while all three animators run together for 300 ms.
        mLlContent.setPivotY(0);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.setDuration(300);
        set.start();
    }

    @Override
    public void dismiss() {
        // Closing plays the show animation in reverse, and the real PopupWindow dismissal waits
        // until the animation ends.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLlContent, "scaleY", 1f, 0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLlContent, "alpha", 1f, 0f);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mFlBackground, "alpha", 1f, 0f);

        mLlContent.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.setDuration(300);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // This calls PopupWindow.dismiss directly, because calling this class's dismiss
                // would start the animation again and the window would never close.
                OfflineExamRoomStatusFilter.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
