/*
 * Shows the update-agreement dialog as its own activity, taking the prepared message from the
 * static AMUpdate.sMsg. Agreeing marks the agreement as read and saves the agree flag before
 * closing. Refusing routes to the logout page and closes.
 */
package com.nd.sdp.uc.nduc.ui.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.BindingAgreementDialog;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.model.agreement.AMUpdate;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.smartcan.appfactory.AppFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Description: 协议弹窗
 *
 */
public class UcAgreementDialogActivity extends AppCompatActivity {

    private static final String TAG = UcAgreementDialogActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showDialog();
    }

    private void showDialog() {
        // The message is taken once and the static field is cleared, so it is not kept past this
        // dialog; a recreated activity reads null here.
        SpannableStringBuilder msg = AMUpdate.sMsg;
        AMUpdate.sMsg = null;
        BindingAgreementDialog dialog = new BindingAgreementDialog(
            R.string.nduc_agreement_dialog_title_update, msg,
            R.string.nduc_agreement_dialog_tip_update,
            R.string.nduc_agreement_dialog_agree_update,
            (Function0<Unit>) () -> {
                new AMUpdate().setHaveReadAgreement();
                PreferencesConfig.getInstance(getApplicationContext()).setAgreeAgreement(true);
                finish();
                return Unit.INSTANCE;
            },
            (Function0<Unit>) () -> {
                AppFactory.instance().getIApfPage().goPage(UcAgreementDialogActivity.this,
                                                           "cmp://com.nd.sdp.component.nduccomponent/logout");
                finish();
                return Unit.INSTANCE;
            });
        // Marked non-cancelable, so the choice is left to the two buttons; execute shows it over
        // this activity.
        DialogMldHandler dialog1 = DialogMldHandler.Builder.create().withIDataBindingAdapterItem(dialog).setCancelable(false).build();
        dialog1.execute(this);
    }

}
