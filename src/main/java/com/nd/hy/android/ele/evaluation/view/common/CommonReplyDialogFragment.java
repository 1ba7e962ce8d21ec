/*
 * Provides an abstract bottom-sheet-style dialog for typing a reply, with a live
 * remaining-character counter and send and cancel buttons. Subclasses implement doSubmit and may
 * override getMaxLength, getStringResourceId and canContentEmpty. afterCreate widens the dialog to
 * the screen width, finds the views, fixes the length limit, binds the listeners, then sets the
 * title and counter and raises the keyboard after 300 ms. Send swaps the button for a progress bar
 * and validates the text. If the text is rejected, the button is restored; if it passes, the text
 * goes to doSubmit, and the subclass is expected to call onDismiss afterwards.
 */
package com.nd.hy.android.ele.evaluation.view.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.ele.evaluation.R;
import com.nd.hy.android.ele.evaluation.utils.CloudAtlasUtil;
import com.nd.hy.android.ele.evaluation.utils.FastClickUtils;
import com.nd.hy.android.ele.evaluation.utils.LayoutDirectionUtil;
import com.nd.hy.android.ele.evaluation.view.base.BaseDialogFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public abstract class CommonReplyDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    protected EditText mEtContent;

    protected TextView mTvLengthTips;

    protected TextView tvCenter;

    protected TextView mTvCancel;

    protected TextView mTvSend;

    protected ProgressBar mPbSending;

    /**
     * Default limit, replaced in afterCreate by whatever getMaxLength returns.
     */
    protected int maxLength = 100;


    /**
     * Recomputes the counter from the full text after every edit and ignores the changed range.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            updateLengthTips(mEtContent.getText().toString());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ele_evaluation_dialog_common_reply;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initDialog();
        findViews();
        // Writing the possibly overridden getMaxLength value into the field makes updateLengthTips
        // and judgeInput both check against the subclass's limit.
        setMaxLength(getMaxLength());
        bindListener();
        initView();
    }

    /**
     * Only the width is changed, to the display's pixel width; the height keeps the layout's
     * value.
     */
    private void initDialog() {
        Dialog dialog = getDialog();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = metrics.widthPixels;
        dialog.getWindow().setAttributes(params);
    }

    protected void findViews() {
        mEtContent = getViewWithoutButterKnife(R.id.et_content);
        mTvLengthTips = getViewWithoutButterKnife(R.id.tv_reply_count);
        tvCenter = getViewWithoutButterKnife(R.id.ele_qa_tv_center);
        mTvCancel = getViewWithoutButterKnife(R.id.ele_qa_tv_cancel);
        mTvSend = getViewWithoutButterKnife(R.id.ele_qa_tv_send);
        mPbSending = getViewWithoutButterKnife(R.id.ele_qa_pb_sending);
    }

    private void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    protected int getMaxLength() {
        return maxLength;
    }

    protected void initView() {
        tvCenter.setText(getString(getStringResourceId()));
        // The counter shows characters remaining, so with an empty box it starts at the full
        // limit.
        mTvLengthTips.setText(String.valueOf(maxLength));
        // The 300 ms delay lets the dialog appear before focus and the keyboard are requested; if
        // the fragment has lost its activity by then, nothing is done.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                mEtContent.setFocusable(true);
                mEtContent.setFocusableInTouchMode(true);
                mEtContent.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEtContent, 0);
            }
        }, 300);
        // setTextDirection only exists from API 17 (JELLY_BEAN_MR1), hence the version check
        // alongside the RTL test.
        if (LayoutDirectionUtil.isLayoutDirectionRtl(getActivity()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mEtContent.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }

    protected void bindListener() {
        mTvSend.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mEtContent.addTextChangedListener(mTextWatcher);
    }

    public void onClick(View view) {
        // Taps that follow too quickly are dropped, so Send cannot fire judgeInput twice.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        int viewID = view.getId();
        if (viewID == R.id.ele_qa_tv_cancel) {
            dismiss();
            CloudAtlasUtil.eventAppraisalCancel(getContext());
        } else if (viewID == R.id.ele_qa_tv_send) {
            // The progress bar is shown before validation; judgeInput restores the button on
            // rejection, and on acceptance it stays hidden while the subclass submits.
            mPbSending.setVisibility(View.VISIBLE);
            mTvSend.setVisibility(View.GONE);
            judgeInput();
            CloudAtlasUtil.eventAppraisalSave(getContext());

        }
    }

    private void updateLengthTips(String content) {
        // Example: with a limit of 100 and 105 characters typed, the colour switches to color16
        // and the counter reads -5.
        if (content.length() <= maxLength) {
            mTvLengthTips.setTextColor(AppContextUtil.getColor(R.color.color4));
        } else {
            mTvLengthTips.setTextColor(AppContextUtil.getColor(R.color.color16));
        }
        mTvLengthTips.setText(String.valueOf(maxLength - content.length()));
    }

    private void judgeInput() {
        String content = mEtContent.getText().toString();
        // Whitespace-only text counts as empty unless canContentEmpty returns true. The length
        // check below uses the untrimmed text, so spaces count toward the limit.
        if (content.trim().length() == 0&&!canContentEmpty()) {
            showMessage(getResources().getString(R.string.ele_evaluation_content_cannot_be_empty));
            mPbSending.setVisibility(View.GONE);
            mTvSend.setVisibility(View.VISIBLE);
        } else if (content.length() > maxLength) {
            showMessage(getResources().getString(R.string.ele_evaluation_content_too_long));
            mPbSending.setVisibility(View.GONE);
            mTvSend.setVisibility(View.VISIBLE);
        } else {
            // The untrimmed text is passed on, and the progress bar stays visible until the
            // subclass reacts.
            doSubmit(content);
        }
    }

    /**
     * When isCanceled is false, a success message is shown first; in both cases the dialog closes.
     */
    protected void onDismiss(boolean isCanceled) {
        if (!isCanceled) {
            showMessage(getString(R.string.ele_evaluation_submit_success));
        }
        dismiss();
    }

    protected abstract void doSubmit(String content);

    /**
     * Subclasses return the string resource for the dialog title, which initView passes to
     * getString.
     */
    protected int getStringResourceId() {
        return 0;
    }
    protected boolean canContentEmpty(){
        return false;
    }
}
