/*
 * Confirmation dialog that asks whether to delete a named attachment. showDialog puts the name
 * into the fragment arguments, and @Restore reads it back into mAttachmentName. afterCreate fills
 * the shared loading-and-confirm layout, shows the name in a highlight color and wires both
 * buttons. Each button ignores fast repeated taps, notifies the listener if one is set, and then
 * dismisses the dialog.
 */
package com.nd.ele.android.exp.core.attachment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

/**
 *  删除提示弹窗
 */
public class DeleteWarningDialogFragment extends BaseCoreDialogFragment {
    public static final String TAG = "DeleteWarningDialogFragment";
    public static final String ATTACHMENT_NAME = "attachmentName";

    @Restore(ATTACHMENT_NAME)
    private String mAttachmentName;

    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private Button mBtnConfirmCancel;
    private Button mBtnConfirmSure;

    private OnBtnClickedListener mListener;

    /**
     * The dialog is built inside the builder callback and shown under TAG. Because no instance is
     * returned here, a listener has to be attached to the fragment by other means.
     */
    public static void showDialog(FragmentManager fragmentManager, final String attachmentName) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new DeleteWarningDialogFragment())
                        .putString(ATTACHMENT_NAME, attachmentName)
                        .build();
            }
        }, TAG);
    }

    public void setOnBtnClickedListener(OnBtnClickedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
    }

    protected void initView() {
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);

        mTvConfirmTitle.setText(R.string.ele_exp_core_delete);

        // The highlight starts where %s sits in the unformatted text and covers the name's length.
        // For example, with "Delete %s?" and the name "a.jpg", the span covers offsets 7 to 12.
        // This only lines up if nothing before %s changes length when the text is formatted.
        int start = AppContextUtil.getString(R.string.ele_exp_core_delete_attachment).indexOf("%s");
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.ele_exp_core_delete_attachment, mAttachmentName));
        spannableString.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.color14)), start, start + mAttachmentName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvConfirmContent.setText(spannableString);
        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCancelClicked();
                }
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
     * Callbacks for the two buttons; each one runs before the dialog dismisses itself, and neither
     * runs for a tap that FastClickUtils rejects.
     */
    public interface OnBtnClickedListener {
        void  onCancelClicked();
        void  onSureClicked();
    }
}
