/*
 * Reusable title bar that inflates a header layout with left, center and right text views plus a
 * right button. Its methods set their text, icons and click listeners. The back-action helpers put
 * a back icon on the left view. A tap then either calls onBackPressed on an Activity or finishes a
 * Fragment's host activity. Subclasses can change the back icon through getBackResId and add setup
 * in afterCreate.
 */
package com.nd.sdp.android.module.mutual.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.sdp.android.module.mutual.R;

public class SimpleHeader extends RelativeLayout {

    private static final String TAG = "SimpleHeader";
    private static final int DEFAULT_RES_BACK = R.drawable.ic_header_back_selector;
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvCenter;
    private Button mBtnRight;
    private FrameLayout mVgCenter;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attrs and style 0, so all three build the
     * view the same way.
     */
    public SimpleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.ele_mf_include_common_header, this, true);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        mBtnRight = (Button) findViewById(R.id.btn_header_right);

        // Runs inside the constructor, before a subclass's own field initialisers and constructor
        // body, so an override cannot rely on subclass fields yet.
        afterCreate(context);
    }

    public TextView getLeftView() {
        return mTvLeft;
    }

    public TextView getCenterView() {
        return mTvCenter;
    }

    public TextView getRightView() {
        return mTvRight;
    }

    /**
     * Clears the text and the listener, but leaves any compound drawable, such as a back icon, in
     * place.
     */
    public void cleanLeftView() {
        bindLeftView((String) null, (OnClickListener) null);
    }

    public void bindLeftView(String resId, OnClickListener listener) {
        mTvLeft.setText(resId);
        mTvLeft.setOnClickListener(listener);
    }

    public void bindRightView(int iconResId, String resId, OnClickListener listener) {
        // Shown when there is an icon or non-empty text. For example, (0, "") gives INVISIBLE,
        // which keeps the layout space, while (icon, null) stays visible. The listener is set
        // either way.
        boolean isVisible = !(iconResId == 0 && TextUtils.isEmpty(resId));
        mTvRight.setText(resId);
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        mTvRight.setVisibility(isVisible ? VISIBLE : INVISIBLE);
        mTvRight.setOnClickListener(listener);
    }

    public void bindRightButton(View.OnClickListener listener) {
        this.mBtnRight.setOnClickListener(listener);
    }

    public Button getmBtnRight() {
        return mBtnRight;
    }

    public void bindBackAction(final Activity activity) {

        int defaultBackResId = getBackResId();
        bindBackAction(activity, defaultBackResId);
    }

    public void bindBackAction(final Activity activity, int resId) {

        // 0 falls back to getBackResId; the Fragment overload has no such fallback.
        if (resId == 0) {
            resId = getBackResId();
        }
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        bindLeftView((String) null, new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    public void bindBackAction(Fragment fragment) {

        int defaultResId = getBackResId();
        bindBackAction(fragment, defaultResId);
    }

    public void bindBackAction(final Fragment fragment, int resId) {
        // With a null fragment nothing is bound, and the left view keeps its previous state.
        if (fragment == null) {
            Log.e(TAG, "fragment is null");
            return;
        }

        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        bindLeftView((String) null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity instead of pressing back. The activity is looked up
                // at click time and is null once the fragment is detached.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void setCenterText(CharSequence text) {
        mTvCenter.setText(text);
    }

    public void setCenterText(int resId) {
        mTvCenter.setText(resId);
    }

    /**
     * Override to change the icon used by the overloads without a resId, and by the Activity
     * overload when it is given 0.
     */
    protected int getBackResId() {
        return DEFAULT_RES_BACK;
    }

    protected void afterCreate(Context context) {

    }

}
