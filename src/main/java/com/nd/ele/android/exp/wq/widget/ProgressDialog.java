/*
 * A waiting dialog that shows the hint argument, or a default wait string when the hint is empty.
 * Each dismissal posts a payload-free EventBus event so other code can react.
 */
package com.nd.ele.android.exp.wq.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqDialogFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class ProgressDialog extends BaseWqDialogFragment {
    public static final String TAG = ProgressDialog.class.getName();

    private static final String HINT = "hint";
    @Restore(HINT)
    private String mHint;

    public static ProgressDialog newInstance(String hint) {
        return FragmentBuilder.create(new ProgressDialog())
                .putString(HINT, hint)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.EleExpWqCatalogueDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_dialog_progress;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        TextView tvHint = (TextView) findView(R.id.tv_hint);
        // A null or empty hint falls back to the ele_exp_wq_wait string.
        tvHint.setText(TextUtils.isEmpty(mHint) ? getString(R.string.ele_exp_wq_wait) : mHint);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whichever code or gesture closed the dialog, and carries no
        // data.
        EventBus.postEvent("ele_exp_wq_event_dismiss_progress_dialog");
    }
}
