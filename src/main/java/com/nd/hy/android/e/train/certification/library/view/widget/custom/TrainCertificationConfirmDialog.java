/*
 * A confirm dialog whose title, cancel button and confirm button are each shown or hidden by flags
 * written into its arguments by newInstance. Its texts are set through plain setters on the
 * instance before it is shown. The @Restore fields carry the same keys as the argument bundle, and
 * afterCreate binds the views and applies those flags and texts. Either button notifies the
 * listener if one is set, and then dismisses the dialog.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.view.base.BaseDialogFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class TrainCertificationConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    @Restore("CONFIRM_HASTITLE")
    private boolean hasTitle;
    @Restore("CONFIRM_HASCANCEL")
    private boolean hasCancel;
    @Restore("CONFIRM_HASENSURE")
    private boolean hasEnsure;
    /**
     * Optional, because onClick checks it for null and still dismisses the dialog.
     */
    private OnConfirmListener mOnConfirmClickListener;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;

    public static final String KEY_CONFIRM_HASTITLE  = "CONFIRM_HASTITLE";
    public static final String KEY_CONFIRM_HASCANCEL = "CONFIRM_HASCANCEL";
    public static final String KEY_CONFIRM_HASENSURE = "CONFIRM_HASENSURE";

    /**
     * The texts live only in these fields and are not put into the arguments bundle, so they must
     * be set on the instance before afterCreate reads them.
     */
    private CharSequence contentString;
    private String       titleString;
    private String       cancelStr;
    private String       sureStr;

    /**
     * Parameters come in the order title, ensure, cancel, which differs from the field order. For
     * example, newInstance(false, true, false) shows only the confirm button.
     */
    public static TrainCertificationConfirmDialog newInstance(boolean hasTitle,
                                                              boolean hasEnsure,
                                                            boolean hasCancel) {
        TrainCertificationConfirmDialog dialog = new TrainCertificationConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CONFIRM_HASTITLE, hasTitle);
        bundle.putBoolean(KEY_CONFIRM_HASCANCEL, hasCancel);
        bundle.putBoolean(KEY_CONFIRM_HASENSURE, hasEnsure);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setTitle(String title) {
        titleString = title;
    }

    public void setContent(CharSequence content) {
        this.contentString = content;
    }

    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    public void setSureStr(String sureStr) {
        this.sureStr = sureStr;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_etc_dialog_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        tvTitle = (TextView) mRootView.findViewById(R.id.etc_confirm_title);
        tvContent = (TextView) mRootView.findViewById(R.id.etc_confirm_content);
        tvCancel = (TextView) mRootView.findViewById(R.id.etc_confirm_cancle);
        tvSure = (TextView) mRootView.findViewById(R.id.etc_confirm_sure);

        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // GONE rather than INVISIBLE, so a hidden part takes no space in the layout.
        tvTitle.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        tvSure.setVisibility(hasEnsure ? View.VISIBLE : View.GONE);

        // title
        if (titleString != null) {
            // Only a non-null title replaces the layout's own text, and the same rule holds for
            // the content below.
            tvTitle.setText(titleString);
        }

        if (contentString != null) {
            tvContent.setText(contentString);
        }
        // The button labels use isEmpty, so an empty string keeps the layout's default label,
        // whereas an empty title or content would still overwrite the layout's text.
        if (!TextUtils.isEmpty(sureStr)) {
            tvSure.setText(sureStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            tvCancel.setText(cancelStr);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window exists by this point, so the width is taken from a dimen resource and the
        // height wraps the content.
        getDialog().getWindow().setLayout(AppContextUtil.getContext().getResources().
                getDimensionPixelOffset(R.dimen.hy_etc_confirm_dialog_width), WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        // Taps outside the dialog do not close it, so it closes through its buttons.
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        // Every click ends in dismiss, whether or not a listener is set and whichever id was
        // tapped.
        int i = v.getId();
        if (mOnConfirmClickListener != null) {
            if (i == R.id.etc_confirm_cancle) {
                mOnConfirmClickListener.onCancle();

            } else if (i == R.id.etc_confirm_sure) {
                mOnConfirmClickListener.onConfirm();

            }
        }
        dismiss();
    }

    public void setOnConfirmClickListener(OnConfirmListener onClickListener) {
        mOnConfirmClickListener = onClickListener;
    }

    public interface OnConfirmListener {
        void onCancle();
        void onConfirm();
    }

}
