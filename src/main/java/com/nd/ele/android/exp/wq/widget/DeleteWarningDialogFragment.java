/*
 * A confirmation dialog with a title, a message, a cancel button and a confirm button. showDialog
 * stores the title and hint as fragment arguments under TITLE and CONTENT, and the @Restore fields
 * read them back. The base class calls afterCreate, which runs initView: it binds the layout
 * views, fills in the text and wires each button to call the optional listener and then dismiss.
 */
package com.nd.ele.android.exp.wq.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

public class DeleteWarningDialogFragment extends BaseCoreDialogFragment {
    public static final String CONTENT = "content";
    /**
     * Paired by key with putString(CONTENT, hint) in showDialog, so the hint passed there is what
     * this field holds.
     */
    @Restore(CONTENT)
    private String mContent;
    public static final String TITLE = "title";
    @Restore(TITLE)
    private String mTitle;
    private OnBtnClickedListener mListener;
    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;

    public static final String TAG = "DeleteWarningDialogFragment";

    /**
     * Creates a new instance inside the IDialogBuilder callback with the title and hint as
     * arguments, and hands it to DialogUtils.safeShowDialogFragment under TAG. The instance is not
     * returned, so no listener is attached on this path.
     */
    public static void showDialog(FragmentManager fragmentManager, final String title, final String hint) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new DeleteWarningDialogFragment())
                        .putString(TITLE, title)
                        .putString(CONTENT, hint)
                        .build();
            }
        }, TAG);
    }

    /**
     * The listener may stay null; the buttons then only dismiss.
     */
    public void setOnBtnClickedListener(OnBtnClickedListener onBtnClickedListener) {
        mListener = onBtnClickedListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Relies on findView, so it must run after the layout is inflated, which is why afterCreate
     * calls it.
     */
    protected void initView() {
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        mTvConfirmTitle.setText(mTitle);
        mTvConfirmContent.setText(mContent);
        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that FastClickUtils reports as fast is dropped entirely: no callback and
                // no dismiss.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCancelClicked();
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });

        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onSureClicked();
                }
                dismiss();
            }
        });
    }

    /**
     * Receives exactly one of the two calls per accepted tap, just before the dialog closes.
     */
    public interface OnBtnClickedListener {
        void onCancelClicked();

        void onSureClicked();
    }
}
