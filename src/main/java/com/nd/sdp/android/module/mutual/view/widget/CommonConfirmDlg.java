/*
 * Builds a two-button confirmation dialog: the setters store the title, content and button labels,
 * and initView applies them to the views. Each piece of text comes from a String if one is set,
 * else from a resource id, else from a default. The buttons fall back to cancel and confirm
 * strings, while a missing title or content is hidden. Clicks on either button go to an
 * OnBtnClickListener, and the dialog closes on outside touches.
 */
package com.nd.sdp.android.module.mutual.view.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.util.AppFactoryConfWrapper;
import com.nd.sdp.android.mutual.frame.view.base.BaseDialogFragment;

public class CommonConfirmDlg extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mLeftBtnView;
    private TextView mRightBtnView;

    /**
     * Optional; while it is null, button clicks do nothing.
     */
    private OnBtnClickListener onBtnClickListener;

    /**
     * Resource ids use 0 to mean "not set", and a non-null String field wins over its id. The
     * shown code reads these fields only in initView, so changing them after that does not reach
     * the views.
     */
    private int titleRes;
    private String titleText;
    private int contentGravity;
    private int contentRes;
    private String contentText;
    private int leftBtnRes;
    private String leftBtnText;
    private int rightBtnRes;
    private String rightBtnText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is customised.
        setStyle(0, R.style.EleMfConfirmDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (onBtnClickListener != null) {
            if (id == R.id.ele_mf_tv_left_button) {
                onBtnClickListener.OnLeftClickListener();
            } else if (id == R.id.ele_mf_tv_right_button) {
                onBtnClickListener.OnRightClickListener();
            }
        }
    }

    private void findView() {
        mTitleView = (TextView) getViewById(R.id.ele_mf_tv_status_title);
        mContentView = (TextView) getViewById(R.id.ele_mf_tv_dialog_content);
        mLeftBtnView = (TextView) getViewById(R.id.ele_mf_tv_left_button);
        mRightBtnView = (TextView) getViewById(R.id.ele_mf_tv_right_button);
    }

    private void initListener() {
        mLeftBtnView.setOnClickListener(this);
        mRightBtnView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        findView();
        //内容对齐方式
        int gravity = contentGravity;
        // A value of 0 keeps whatever gravity the layout defines.
        if (gravity != 0) {
            mContentView.setGravity(gravity);
        }
        if (leftBtnText != null) {
            mLeftBtnView.setText(leftBtnText);
        } else if (leftBtnRes != 0) {
            mLeftBtnView.setText(leftBtnRes);
        } else {
            mLeftBtnView.setText(getString(R.string.ele_confirm_cancel));
        }

        if (rightBtnText != null) {
            mRightBtnView.setText(rightBtnText);
        } else if (rightBtnRes != 0) {
            mRightBtnView.setText(rightBtnRes);
        } else {
            mRightBtnView.setText(getString(R.string.ele_mf_confirm_sure));
        }

        // Unlike the buttons, a missing title or content gets no default text; its view is hidden
        // instead.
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
    }


    @Override
    protected int getLayoutId() {
        // Uses the X study layout when the current product value contains PRODUCT_X_STUDY. Both
        // layouts need the four view ids read in findView, or initView fails.
        return (AppFactoryConfWrapper.sCurrentProduct.contains(AppFactoryConfWrapper.PRODUCT_X_STUDY))
                ? R.layout.ele_mf_x_include_confirm : R.layout.ele_mf_include_confirm;
    }

    public void setContentGravity(int gravity) {
        this.contentGravity = gravity;
    }

    public void setTitle(int resId) {
        // Clears the String so the id is used. The String overload does not clear the id, which is
        // harmless because text wins in initView.
        this.titleText = null;
        this.titleRes = resId;
    }

    public void setTitle(String title) {
        this.titleText = title;
    }

    public void setContent(String content) {
        contentText = content;
    }

    public void setContent(int contentId) {
        contentText = null;
        this.contentRes = contentId;
    }

    public void setLeftBtn(String text) {
        leftBtnText = text;
    }

    public void setLeftBtn(int id) {
        this.leftBtnText = null;
        this.leftBtnRes = id;
    }

    public void setRightBtn(String text) {
        this.rightBtnText = text;
    }

    public void setRightBtn(int id) {
        this.rightBtnText = null;
        this.rightBtnRes = id;
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.onBtnClickListener = listener;
    }

    public interface OnBtnClickListener {

        void OnLeftClickListener();

        void OnRightClickListener();

    }


}
