/*
 * Provides a title bar that inflates a shared header layout into itself and exposes its left,
 * center, right and center-right text views. Callers fill each slot with text, a compound icon and
 * a click listener through the bind methods. bindBackAction makes the left slot close the current
 * screen. Subclasses can override afterCreate to adjust views after inflation, and getBackResId to
 * change the default back icon.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * 通用头
 */
public class SimpleHeader extends RelativeLayout {

    private static final String TAG = "SimpleHeader";

    private static final int DEFAULT_RES_BACK = R.drawable.ic_header_back_selector;

    private TextView mTvLeft;

    private TextView mTvRight;

    private TextView mTvCenterRight;

    private TextView mTvCenter;

    private FrameLayout mVgCenter;

    private RelativeLayout mRlHeadRoot;

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated views become children of this header and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.include_ele_mystudy_common_header, this, true);

        mRlHeadRoot = (RelativeLayout) findViewById(R.id.rl_head_root);
        mTvLeft = (TextView) findViewById(R.id.tv_header_left);
        mTvCenter = (TextView) findViewById(R.id.tv_header_center);
        mTvRight = (TextView) findViewById(R.id.tv_header_right);
        mTvCenterRight = (TextView) findViewById(R.id.tv_header_center_right);

        // This runs from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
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
     * Clears the text and the listener. Any left icon set by bindBackAction stays.
     */
    public void cleanLeftView() {
        bindLeftView(null, null);
    }

    /**
     * left view bind
     * @param text title
     * @param listener action
     */
    public void bindLeftView(String text, OnClickListener listener) {
        mTvLeft.setText(text);
        mTvLeft.setOnClickListener(listener);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Sends the background to the inflated root view instead of this container.
        mRlHeadRoot.setBackgroundResource(resid);
    }

    /**
     * right view bind
     * @param resid image res
     * @param text title
     * @param listener action
     */
    public void bindRightView(int resid, String text, OnClickListener listener) {
        // The view is hidden only when there is neither an icon nor text. INVISIBLE keeps its
        // space, so the neighboring views do not shift.
        boolean visibility = !(resid == 0 && TextUtils.isEmpty(text));

        mTvRight.setText(text);
        // The icon goes to the right of the text, and a resid of 0 removes it.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resid, 0);
        mTvRight.setVisibility(visibility ? VISIBLE : INVISIBLE);
        mTvRight.setOnClickListener(listener);
    }

    /**
     * center right view bind
     * @param resid image res
     * @param text title
     * @param listener action
     */
    public void bindCenterRightView(int resid, String text, OnClickListener listener) {
        boolean visibility = !(resid == 0 && TextUtils.isEmpty(text));

        mTvCenterRight.setText(text);
        mTvCenterRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, resid, 0);
        mTvCenterRight.setVisibility(visibility ? VISIBLE : INVISIBLE);
        mTvCenterRight.setOnClickListener(listener);
    }

    /**
     * left view bind action
     * @param activity base
     */
    public void bindBackAction(final Activity activity) {
        bindBackAction(activity, getBackResId());
    }

    /**
     * left view bind action
     * @param activity base
     * @param resid icon
     */
    public void bindBackAction(final Activity activity, int resid) {
        // A resid of 0 falls back to getBackResId, so a subclass's icon applies.
        if (resid == 0) {
            resid = getBackResId();
        }
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
        bindLeftView(null, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The activity is captured when the action is bound, and a click hands off to its
                // back handling.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * left view bind action
     * @param fragment fragment
     */
    public void bindBackAction(final Fragment fragment) {
        bindBackAction(fragment, getBackResId());
    }

    /**
     * left view bind action
     * @param fragment fragment
     * @param resid icon
     */
    public void bindBackAction(final Fragment fragment, int resid) {
        // With no fragment, the error is logged and the left view is left as it was.
        if (fragment == null) {
            Log.e(TAG, "fragment is null");
            return;
        }
        // Unlike the Activity variant, a resid of 0 is not replaced by the default, so the left
        // view gets no icon.
        mTvLeft.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
        bindLeftView(null, new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The host activity is looked up at click time. When the fragment is detached it
                // is null and the click does nothing.
                FragmentActivity act = fragment.getActivity();
                if (act != null) {
                    act.finish();
                }
            }
        });
    }

    public void setCenterText(CharSequence str) {
        mTvCenter.setText(str);
    }

    /**
     * 设置大小
     */
    public void setCenterTextSize(int size) {

        if (mTvCenter != null) {
            // The size is taken in dp, not sp.
            mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * 设置粗体
     */
    public void setFakeBoldText() {
        if (mTvCenter != null) {
            mTvCenter.getPaint().setFakeBoldText(true);
        }
    }

    public void setCenterText(int res) {
        mTvCenter.setText(res);
    }

    /**
     * after create
     * @param context context
     */
    protected void afterCreate(Context context) {

    }

    /**
     * set back icon
     */
    protected int getBackResId() {
        // bindBackAction(Activity) uses this default back icon, and subclasses may override it.
        return R.drawable.ic_header_back_selector;
    }
}
