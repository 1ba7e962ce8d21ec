/*
 * Overlay that shows either a loading panel or a tip panel (icon, text, sub-text and optional
 * click handler), one at a time. It inflates its own layout into itself on construction. Each show
 * method makes the whole view visible and hides the other panel, and both dismiss methods simply
 * hide the whole view.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.appraise.R;

/**
 * 评价、回复加载提示view
 */
@Deprecated
public class LoadingAndTipView extends RelativeLayout {

    private Context mContext;
    private RelativeLayout mRlLoading;
    private RelativeLayout mRlTip;
    private TextView mTvLoading;
    private TextView mTvTip;
    private TextView mTvSubTip;

    public LoadingAndTipView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingAndTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View statusView = LayoutInflater.from(context).inflate(R.layout.apc_view_state, this);
        mRlLoading = (RelativeLayout) statusView.findViewById(R.id.rl_loading);
        mRlTip = (RelativeLayout) statusView.findViewById(R.id.rl_tip);
        mTvLoading = (TextView) statusView.findViewById(R.id.tv_loading);
        mTvTip = (TextView) statusView.findViewById(R.id.tv_tip);
        mTvSubTip = (TextView) statusView.findViewById(R.id.tv_sub_tip);
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mRlLoading.setVisibility(VISIBLE);
        // A clickable loading panel consumes taps, so touches do not reach views beneath it while
        // loading.
        mRlLoading.setClickable(true);
        mRlTip.setVisibility(GONE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    /**
     * All the shorter overloads pass on to the four-argument showTipView, with null for the
     * sub-text and listener they don't take.
     */
    public void showTipView(int drawableId, int strId) {
        showTipView(drawableId, mContext.getString(strId), null, null);
    }

    public void showTipView(int drawableId, String stringText) {
        showTipView(drawableId, stringText, null, null);
    }

    public void showTipView(int drawableId, String stringText, OnClickListener onClickListener) {
        showTipView(drawableId, stringText, null, onClickListener);
    }

    public void showTipView(int drawableId, String stringText, String subStringText, OnClickListener onClickListener) {
        setVisibility(VISIBLE);
        mRlTip.setVisibility(VISIBLE);
        mRlLoading.setVisibility(GONE);
        // A null listener clears any handler set by an earlier call.
        mRlTip.setOnClickListener(onClickListener);
        // A drawableId of zero or less leaves the tip text's existing top drawable in place, so an
        // icon from an earlier call stays.
        if (drawableId > 0) {
            mTvTip.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
        }
        mTvTip.setText(stringText);
        // Null sub-text empties the sub-tip line.
        mTvSubTip.setText(subStringText);
    }

    public void dismissTipView() {
        setVisibility(GONE);
    }

    public TextView getTvLoading() {
        return mTvLoading;
    }

    public TextView getTvTip() {
        return mTvTip;
    }

    public TextView getTvSubTip() {
        return mTvSubTip;
    }

}
