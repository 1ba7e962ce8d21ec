/*
 * Shows a titled dialog with a free-text field and returns the typed text together with an audit
 * code fixed at creation. newInstance builds the MaterialDialog builder with the inflated layout
 * and confirm and cancel buttons, and this subclass keeps the code. onCreate looks up the text
 * field, so callResult must run only after the dialog is created. Confirming calls callResult, and
 * cancel just dismisses.
 */
package com.nd.sdp.live.impl.mapply.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.live.R;

public class AuditTextInputDialog extends MaterialDialog {
    /**
     * Named audit codes. The code stored in audit is never checked against them here and is only
     * echoed back in onResult.
     */
    public static final int CODE_REFUSE = 0;
    public static final int CODE_PASS = 1;
    private IClickListener listener;
    private EditText etAudit;
    private int audit;

    protected AuditTextInputDialog(@NonNull Builder builder, int audit) {
        super(builder);
        this.audit = audit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        etAudit = ((EditText) getCustomView().findViewById(R.id.et_audit));
    }


    public static AuditTextInputDialog newInstance(Context context, int audit) {
        Builder builder = initDialogBuilder(context);
        return new AuditTextInputDialog(builder, audit);
    }


    private static Builder initDialogBuilder(final Context context) {
        Builder builder = new Builder(context);
        builder.customView(LayoutInflater.from(context).inflate(R.layout.live_mapply_dialog_audit_input, null), true)
                .title(R.string.ndl_apply_form_audit_title)
                .positiveText(context.getResources().getString(com.nd.sdp.android.common.ui.timepicker.R.string.nd_time_picker_confirm))
                .positiveColor(ContextCompat.getColor(context, com.nd.sdp.android.common.ui.timepicker.R.color.nd_time_picker_color_three))
                .negativeText(context.getResources().getString(com.nd.sdp.android.common.ui.timepicker.R.string.nd_time_picker_cancel))
                .negativeColor(ContextCompat.getColor(context, com.nd.sdp.android.common.ui.timepicker.R.color.nd_time_picker_color_three))
                .onPositive(new SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The callback is registered before the dialog object exists, so it
                        // reaches this instance by casting the dialog it is given.
                        if (dialog instanceof AuditTextInputDialog) {
                            ((AuditTextInputDialog) dialog).callResult();
                        }
                    }
                }).onNegative(new SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                });
        return builder;
    }

    /**
     * Passes whatever is typed, possibly an empty string, with the stored code. Without a listener
     * the input is dropped.
     */
    public void callResult() {
        String result = etAudit.getText().toString();

        if (listener != null)
            listener.onResult(audit, result);
    }


    /**
     * Receives the audit code given to newInstance and the entered text.
     */
    public interface IClickListener {
        void onResult(int audit, String text);
    }

    public void setListener(IClickListener listener) {
        this.listener = listener;
    }

}
