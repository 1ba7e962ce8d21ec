/*
 * A state overlay that inflates e_lesson_view_state into itself and switches between a loading
 * panel and a tip panel. Each show method makes the whole view visible and hides the other panel.
 * Both dismiss methods only hide the whole view, so panel visibility stays as it was until the
 * next show call. All showTipView overloads funnel into the four-argument form. The getters expose
 * the inner text views for callers that restyle them.
 */
package com.nd.hy.android.lesson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;

public class LoadingAndTipView extends RelativeLayout {
    private RelativeLayout mRlLoading;
    private RelativeLayout mRlTip;
    private TextView mTvLoading;
    private TextView mTvTip;
    private TextView mTvSubTip;
    private Context mContext;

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
        // Inflating with this as the root attaches the layout's children directly to this
        // RelativeLayout, so the lookups below search within it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.e_lesson_view_state, this);
        mRlLoading = (RelativeLayout) inflate.findViewById(R.id.rl_loading);
        mRlTip = (RelativeLayout) inflate.findViewById(R.id.rl_tip);
        mTvLoading = (TextView) inflate.findViewById(R.id.tv_loading);
        mTvTip = (TextView) inflate.findViewById(R.id.tv_tip);
        mTvSubTip = (TextView) inflate.findViewById(R.id.tv_sub_tip);
    }

    public void showLoadingView() {
        setVisibility(VISIBLE);
        mRlLoading.setVisibility(VISIBLE);
        // A clickable loading panel consumes taps, so touches while loading do not reach views
        // beneath the overlay.
        mRlLoading.setClickable(true);
        mRlTip.setVisibility(GONE);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    public void showTipView(int iconResId, int tvResId) {
        // Resolves the string resource through the context stored in initView.
        showTipView(iconResId, mContext.getString(tvResId), null, null);
    }

    public void showTipView(int iconResId, String tvString) {
        showTipView(iconResId, tvString, null, null);
    }

    public void showTipView(int iconResId, String tvString, View.OnClickListener listener) {
        showTipView(iconResId, tvString, null, listener);
    }

    /**
     * An iconResId of 0 or less keeps whatever top drawable the tip already had. A null subString
     * or listener clears the previous sub text or click handler.
     */
    public void showTipView(int iconResId, String tvString, String subString, OnClickListener listener) {
        setVisibility(VISIBLE);
        mRlTip.setVisibility(VISIBLE);
        mRlLoading.setVisibility(GONE);

        // The listener sits on the whole tip panel, so a tap anywhere in it, for example a retry
        // hint, triggers it.
        mRlTip.setOnClickListener(listener);
        if (iconResId > 0) {
            mTvTip.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }
        mTvTip.setText(tvString);
        mTvSubTip.setText(subString);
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
