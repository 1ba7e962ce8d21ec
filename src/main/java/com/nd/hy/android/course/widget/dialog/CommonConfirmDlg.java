/*
 * A confirm or notice dialog that shows an optional title, optional content and either two buttons
 * or one, then reports taps to a listener. Callers configure it through setters that only store
 * values. afterCreate finds the views, wires clicks and applies those values once, so setter calls
 * made after the view is built do not change what is shown. Each text can come from a string or a
 * resource id, and a non-null string wins over the id.
 */
package com.nd.hy.android.course.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.course.R;

/**
 * @描述:  确认、提示对话框
 */
@Deprecated
public class CommonConfirmDlg extends BaseCourseDialogFragment implements View.OnClickListener{
    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    private TextView mLeftBtnView;
    private TextView mRightBtnView;
    private TextView mSingleBtnView;
    private TextView mTitleView;
    private TextView mContentView;

    /**
     * Each string field takes precedence over its matching resource id field when both are set.
     */
    private String titleText;
    private String contentText;
    private String leftBtnText;
    private String rightBtnText;
    private String singleBtnText;

    private boolean isShowSingleBtn;
    private OnBtnClickListener onBtnClickListener;
    /**
     * Left at 0, which equals Gravity.NO_GRAVITY, so the content keeps the layout's own gravity
     * unless a caller sets one.
     */
    private int contentGravity;
    private int titleRes;
    private int contentRes;
    private int leftBtnRes;
    private int rightBtnRes;
    private int singleBtnRes;
    private RelativeLayout mLlTwoBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.course_include_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView must run first, because the listener wiring and the text setup both dereference
        // the views it looks up.
        findView();

        initListener();

        initView();

    }

    /**
     * With no listener set, taps do nothing; the dialog is never dismissed here, so the listener
     * has to close it if needed.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (onBtnClickListener != null) {
            if (viewId == R.id.tv_left_button) {
                onBtnClickListener.OnLeftClickListener();
            } else if (viewId == R.id.tv_right_button) {
                onBtnClickListener.OnRightClickListener();
            } else if (viewId == R.id.tv_single_button) {
                onBtnClickListener.OnSingleClickListener();
            }
        }
    }

    private void findView() {
        mTitleView = (TextView) mRootView.findViewById(R.id.tv_status_title);
        mContentView = (TextView) mRootView.findViewById(R.id.tv_dialog_content);
        mLlTwoBtn = (RelativeLayout) mRootView.findViewById(R.id.ll_two_btn);
        mLeftBtnView = (TextView) mRootView.findViewById(R.id.tv_left_button);
        mRightBtnView = (TextView) mRootView.findViewById(R.id.tv_right_button);
        mSingleBtnView = (TextView) mRootView.findViewById(R.id.tv_single_button);
    }

    private void initListener() {
        mLeftBtnView.setOnClickListener(this);
        mRightBtnView.setOnClickListener(this);
        mSingleBtnView.setOnClickListener(this);
    }

    private void initView() {

        if (contentGravity != Gravity.NO_GRAVITY) {
            mContentView.setGravity(contentGravity);
        }

        // Each button resolves its text as string, then resource id, then a default: cancel for
        // the left button, confirm for the right and single buttons.
        if (leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if (leftBtnRes != 0){
            mLeftBtnView.setText(leftBtnRes);
        } else {
            mLeftBtnView.setText(getString(R.string.course_confirm_cancel));
        }

        if (rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        } else if (rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.course_confirm_sure));
        }

        if (singleBtnText != null) {
            mSingleBtnView.setText(singleBtnText);
        } else if (singleBtnRes != 0) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            mSingleBtnView.setText(getString(R.string.course_confirm_sure));
        }

        // Unlike the buttons, the title and content have no default text and are hidden when
        // neither a string nor a resource id was given.
        if (titleText != null) {
            mTitleView.setText(titleText);
        } else if (titleRes != 0)  {
            mTitleView.setText(titleRes);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        if (contentText != null) {
            mContentView.setText(contentText);
        } else if (contentRes != 0)  {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // Only one button layout is visible at a time: the single button replaces the two-button
        // row.
        if (isShowSingleBtn) {
            mLlTwoBtn.setVisibility(View.GONE);
            mSingleBtnView.setVisibility(View.VISIBLE);
        } else {
            mLlTwoBtn.setVisibility(View.VISIBLE);
            mSingleBtnView.setVisibility(View.GONE);
        }
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    /**
     * Clears any earlier string so the resource id is not overridden by it; the string setters do
     * not clear the id, but the string is still checked first.
     */
    public void setTitle(int resId) {
        this.titleText = null;
        this.titleRes = resId;
    }

    public void setTitle(String mTitle) {
        this.titleText = mTitle;
    }

    public void setContent(String content) {
        this.contentText = content;
    }

    public void setContent(int resId) {
        this.contentText = null;
        this.contentRes = resId;
    }

    public void setLeftBtn(String leftBtn) {
        this.leftBtnText = leftBtn;
    }

    public void setLeftBtn(int resId) {
        this.leftBtnText = null;
        this.leftBtnRes = resId;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtnText = rightBtn;
    }

    public void setRightBtn(int resId) {
        this.rightBtnText = null;
        this.rightBtnRes = resId;
    }

    public void setSingleBtn(String singleBtn) {
        this.singleBtnText = singleBtn;
    }

    public void setSingleBtn(int resId) {
        this.singleBtnText = null;
        this.singleBtnRes = resId;
    }

    public void setShowSingleBtn(boolean showSingleBtn) {
        isShowSingleBtn = showSingleBtn;
    }

    public interface OnBtnClickListener {
        void OnLeftClickListener();
        void OnRightClickListener();
        void OnSingleClickListener();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
