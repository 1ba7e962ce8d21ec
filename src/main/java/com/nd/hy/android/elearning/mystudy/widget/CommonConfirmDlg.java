/*
 * Shows a two-button confirmation dialog and passes each button tap to one caller-supplied
 * callback. getLayoutId and getAnimStyle give the base class its layout and window animation.
 * afterCreate looks up both buttons and makes this fragment their click handler, and onClick then
 * routes each tap by view id to the left or right method.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;

public class CommonConfirmDlg extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = CommonConfirmDlg.class.getSimpleName();

    public interface OnBtnClickListener {

        void OnLeftClickListener();

        void OnRightClickListener();
    }

    private OnBtnClickListener onBtnClickListener;

    private TextView mLeftBtnView;

    private TextView mRightBtnView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style, so the custom theme alone sets the look.
        setStyle(0, R.style.EleMyStudyCustomDlg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_include_confirm;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleMyStudyDialogWindowAnimFade;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // findView must run first, because initListener dereferences the button fields and would
        // throw a NullPointerException if they were still null.
        findView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps are ignored until a listener is set, and onClick never dismisses the dialog itself,
        // so closing it is up to the callback.
        if (onBtnClickListener != null) {
            if (id == R.id.btn_left) {
                onBtnClickListener.OnLeftClickListener();
            } else if (id == R.id.btn_right) {
                onBtnClickListener.OnRightClickListener();
            }
        }
    }

    private void findView() {
        mLeftBtnView = (TextView) getViewWithoutButterKnife(R.id.btn_left);
        mRightBtnView = (TextView) getViewWithoutButterKnife(R.id.btn_right);
    }

    private void initListener() {
        mLeftBtnView.setOnClickListener(this);
        mRightBtnView.setOnClickListener(this);
    }

    /**
     * This may be called before or after the view exists, because onClick reads the field at tap
     * time; passing null silences both buttons.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
