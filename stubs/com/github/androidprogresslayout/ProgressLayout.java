package com.github.androidprogresslayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for androidprogresslayout's ProgressLayout (com.github.androidprogresslayout), which no registry
 * serves: a RelativeLayout that shows either its own content, a centred progress bar or an error text
 * (tagged TAG_ERROR). Child 0 is a full-size background view, as in the library.
 */
public class ProgressLayout extends RelativeLayout {

    public static final String TAG_PROGRESS = "ProgressLayout.TAG_PROGRESS";
    public static final String TAG_ERROR = "ProgressLayout.TAG_ERROR";

    private final View mBackground;
    private final ProgressBar mProgressBar;
    private final TextView mErrorText;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackground = new View(context);
        addView(mBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressBar = new ProgressBar(context);
        mProgressBar.setTag(TAG_PROGRESS);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.addRule(CENTER_IN_PARENT);
        addView(mProgressBar, progressParams);
        mErrorText = new TextView(context);
        mErrorText.setTag(TAG_ERROR);
        mErrorText.setGravity(Gravity.CENTER);
        mErrorText.setTextColor(Color.GRAY);
        LayoutParams errorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        errorParams.addRule(CENTER_IN_PARENT);
        addView(mErrorText, errorParams);
        mBackground.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mErrorText.setVisibility(GONE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mBackground && child != mProgressBar && child != mErrorText) {
                child.setVisibility(visibility);
            }
        }
    }

    public void showProgress() {
        setContentVisibility(GONE);
        mErrorText.setVisibility(GONE);
        mBackground.setVisibility(VISIBLE);
        mProgressBar.setVisibility(VISIBLE);
    }

    public void showErrorText(String text) {
        setContentVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mBackground.setVisibility(VISIBLE);
        mErrorText.setText(text);
        mErrorText.setVisibility(VISIBLE);
    }

    public void showContent() {
        mProgressBar.setVisibility(GONE);
        mErrorText.setVisibility(GONE);
        mBackground.setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }
}
