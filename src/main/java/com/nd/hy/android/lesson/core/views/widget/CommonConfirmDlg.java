/*
 * Shows a confirm dialog with an optional title and content and either two buttons or a single
 * one, configured through setters that only store values. Once the base class has created the
 * view, afterCreate looks up the views, wires clicks to this class and applies the stored values
 * once, so setters called after that leave the shown dialog unchanged. Clicks are routed by view
 * id to an OnBtnClickListener.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseDialogFragment;

public class CommonConfirmDlg extends BaseCourseDialogFragment implements View.OnClickListener {

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    private TextView mTitleView;
    private TextView mContentView;

    private RelativeLayout mLlTwoBtn;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;

    private TextView mSingleBtnView;

    /**
     * True shows the single button in place of the two-button row; false unless set.
     */
    private boolean isShowSingleBtn;
    private OnBtnClickListener onBtnClickListener;

    /**
     * For each text, a non-null String wins over a non-zero resource id, which wins over the
     * fallback in initView.
     */
    private String    titleText;
    private @StringRes
    int               titleRes;
    private String    contentText;
    private @StringRes
    int               contentRes;
    private int       contentGravity;

    private String    leftBtnText;
    private @StringRes
    int               leftBtnRes;
    private String    rightBtnText;
    private @StringRes
    int               rightBtnRes;
    private String    singleBtnText;
    private @StringRes
    int               singleBtnRes;

    protected int getLayoutId() {
        return R.layout.e_lesson_core_include_confirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle comes before super.onCreate so the style is in place when the dialog is built
        // later.
        setStyle(STYLE_NORMAL, R.style.CommonsDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept in mRootView, which findView searches.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView must run first, because initListener and initView use the fields it sets.
        findView();
        initListener();
        initView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Without a listener clicks do nothing; ids other than the three buttons are ignored.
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

        // A gravity of 0 keeps the one from the layout.
        if (contentGravity != 0) {
            mContentView.setGravity(contentGravity);
        }

        if (leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if (leftBtnRes != 0) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            // Buttons fall back to default cancel and confirm strings, while title and content are
            // hidden when neither form was set.
            mLeftBtnView.setText(getString(R.string.e_lesson_core_confirm_cancel));
        }

        if (rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        } else if (rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.e_lesson_core_confirm_sure));
        }

        if (singleBtnText != null) {
            mSingleBtnView.setText(singleBtnText);
        } else if (singleBtnRes != 0) {
            mSingleBtnView.setText(singleBtnRes);
        } else {
            mSingleBtnView.setText(getString(R.string.e_lesson_core_confirm_sure));
        }

        if (titleText != null) {
            mTitleView.setText(titleText);
        } else if (titleRes != 0) {
            mTitleView.setText(titleRes);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        if (contentText != null) {
            mContentView.setText(contentText);
        } else if (contentRes != 0) {
            mContentView.setText(contentRes);
        } else {
            mContentView.setVisibility(View.GONE);
        }

        if (isShowSingleBtn) {
            mLlTwoBtn.setVisibility(View.GONE);
            mSingleBtnView.setVisibility(View.VISIBLE);
        } else {
            mLlTwoBtn.setVisibility(View.VISIBLE);
            mSingleBtnView.setVisibility(View.GONE);
        }
    }

    public void setContentGravity(int gravity){
        this.contentGravity = gravity;
    }

    /**
     * The int setters clear the string so the resource can win, but the String setters leave the
     * resource id alone. So setTitle("A") then setTitle(R.string.x) shows x, and
     * setTitle(R.string.x) then setTitle((String) null) also shows x.
     */
    public void setTitle(@StringRes int resId){
        titleText = null;
        titleRes = resId;
    }

    public void setTitle(String title){
        titleText = title;
    }

    public void setContent(String content) {
        contentText = content;
    }

    public void setContent(@StringRes int resId) {
        contentText = null;
        contentRes = resId;
    }

    public void setLeftBtn(String btnText){
        leftBtnText = btnText;
    }

    public void setLeftBtn(@StringRes int resId){
        leftBtnText = null;
        leftBtnRes = resId;
    }

    public void setRightBtn(String btnText){
        rightBtnText = btnText;
    }

    public void setRightBtn(@StringRes int resId){
        rightBtnText = null;
        rightBtnRes = resId;
    }

	public void setSingleBtn(String btnText){
        singleBtnText = btnText;
    }

    public void setSingleBtn(@StringRes int resId){
        singleBtnText = null;
        singleBtnRes = resId;
    }

    public void setShowSingleBtn(boolean isShow) {
        isShowSingleBtn = isShow;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        onBtnClickListener = listener;
    }

    /**
     * Each method matches one button id in onClick.
     */
    public interface OnBtnClickListener {
        void OnLeftClickListener();

        void OnRightClickListener();

        void OnSingleClickListener();
    }

}
