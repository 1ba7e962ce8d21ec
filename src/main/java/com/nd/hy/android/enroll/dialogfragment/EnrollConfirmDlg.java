/*
 * Confirmation dialog that shows an optional title and message, then either a left/right button
 * pair or one single button, and passes button taps to a caller-supplied listener. The setters
 * only store values in fields. afterCreate reads them once: findView binds the views, initListener
 * makes this fragment the click handler for all three buttons, and initView applies the stored
 * configuration. Setters called after afterCreate therefore do not change what is on screen. For
 * each text, a stored String wins over a resource id. Buttons fall back to default strings, while
 * a missing title or message hides that view.
 */
package com.nd.hy.android.enroll.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollDialogFragment;
import com.nd.hy.android.enroll.utils.FontSetUtil;

public class EnrollConfirmDlg extends BaseEnrollDialogFragment implements View.OnClickListener {
    public static final String TAG = EnrollConfirmDlg.class.getSimpleName();

    private TextView                  mTitleView;
    private TextView                  mContentView;
    private RelativeLayout            mLlTwoBtn;
    private TextView                  mLeftBtnView;
    private TextView                  mRightBtnView;
    private TextView                  mSingleBtnView;
    private OnBtnClickListener        onBtnClickListener;

    private String                    titleText;
    private int                       titleRes;
    private String                    contentText;
    private int                       contentRes;
    private String                    leftBtnText;
    private int                       leftBtnRes;
    private String                    rightBtnText;
    private int                       rightBtnRes;
    private String                    singleBtnText;
    private int                       singleBtnRes;
    private boolean                   isShowSingleBtn;
    private int                       contentGravity;

    @Override
    protected int getLayoutId() {
        // With no attached activity, the older layout is returned. Otherwise FontSetUtil's check
        // on the activity theme chooses between the two layouts.
        if (getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_confirm;
        }
        return R.layout.e_enroll_confirm_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findView();
        initListener();
        initView();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the matching callback. Taps are ignored when no listener is
        // set, and nothing here dismisses the dialog, so the listener must do that itself.
        final int id = v.getId();
        if (onBtnClickListener != null) {
            if (id == R.id.tv_left_button) {
                onBtnClickListener.OnLeftClickListener();
            } else if (id == R.id.tv_right_button) {
                onBtnClickListener.OnRightClickListener();
            } else if (id == R.id.tv_single_button) {
                onBtnClickListener.OnSingleClickListener();
            }
        }
    }

    /**
     * Must run before initListener and initView, because both dereference these fields without
     * null checks.
     */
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
        // Zero means "not set" and leaves the layout's own gravity. This also means
        // Gravity.NO_GRAVITY, whose value is 0, cannot be applied through setContentGravity.
        if (contentGravity != 0) {
            mContentView.setGravity(contentGravity);
        }
        // Same precedence for every text: a non-null String, then a non-zero resource id, then the
        // default. With the setters this means the last call wins. setLeftBtn(res) then
        // setLeftBtn("OK") shows "OK". setLeftBtn("OK") then setLeftBtn(res) clears the String, so
        // the resource shows.
        if (leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if (leftBtnRes != 0) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            mLeftBtnView.setText(getString(R.string.e_enroll_confirm_cancel));
        }

        if (rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        } else if (rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.e_enroll_confirm_sure));
        }

        if (singleBtnText != null) {
            mSingleBtnView.setText(singleBtnText);
        } else if (singleBtnRes != 0) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            // The single button uses the same default string as the right button.
            mSingleBtnView.setText(getString(R.string.e_enroll_confirm_sure));
        }

        if (titleText != null) {
            mTitleView.setText(titleText);
        } else if (titleRes != 0) {
            mTitleView.setText(titleRes);
        } else {
            // Views are only ever hidden here, never made visible, so a title or message shows
            // only if the layout starts it visible.
            mTitleView.setVisibility(View.GONE);
        }

        if (contentText != null) {
            mContentView.setText(contentText);
        } else if (contentRes != 0) {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        // Exactly one button mode is visible. The hidden buttons keep their click listeners, but
        // GONE views cannot be tapped.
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
     * Clearing the String is needed because a non-null String would otherwise take precedence over
     * the new id in initView.
     */
    public void setTitle(int titleRes) {
        this.titleText = null;
        this.titleRes = titleRes;
    }

    /**
     * Does not clear titleRes. Passing null here therefore falls back to a previously set resource
     * id rather than hiding the title.
     */
    public void setTitle(String titleText) {
        this.titleText = titleText;
    }

    public void setContent(String contentText) {
        this.contentText = contentText;
    }

    public void setContent(int contentRes) {
        this.contentText = null;
        this.contentRes = contentRes;
    }

    public void setLeftBtn(String leftBtnText) {
        this.leftBtnText = leftBtnText;

    }

    public void setLeftBtn(int leftBtnRes) {
        this.leftBtnText = null;
        this.leftBtnRes = leftBtnRes;
    }

    public void setRightBtn(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }

    public void setRightBtn(int rightBtnRes) {
        this.rightBtnText = null;
        this.rightBtnRes = rightBtnRes;
    }

    public void setSingleBtn(String singleBtnText) {
        this.singleBtnText = singleBtnText;
    }

    public void setSingleBtn(int singleBtnRes) {
        this.singleBtnText = null;
        this.singleBtnRes = singleBtnRes;
    }

    /**
     * True shows only the single button; false, the default, shows the left/right pair.
     */
    public void setShowSingleBtn(boolean showSingleBtn) {
        isShowSingleBtn = showSingleBtn;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * One callback per button. In practice only the callbacks for the visible mode chosen by
     * setShowSingleBtn can fire.
     */
    public interface OnBtnClickListener {
        void OnRightClickListener();

        void OnLeftClickListener();

        void OnSingleClickListener();
    }
}
