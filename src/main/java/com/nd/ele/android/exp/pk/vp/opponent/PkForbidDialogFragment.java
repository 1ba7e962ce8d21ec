/*
 * Shows a confirmation dialog whose title, message and confirm-button text are fixed string
 * resources, and which carries a PK record id and a name in its arguments. newInstance stores both
 * values under the same keys that the @Restore fields read back, so the click handlers can use
 * them. Confirming opens the PK answer page, posts a sticky refresh event that
 * BasePrepareFragment.refreshStatus receives, and finishes the host activity. Cancelling only
 * dismisses the dialog.
 */
package com.nd.ele.android.exp.pk.vp.opponent;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;
import com.nd.ele.android.exp.pk.vp.base.PkBaseDialogFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class PkForbidDialogFragment extends PkBaseDialogFragment {

    public static final String TAG = "PkForbidDialogFragment";
    private static final String PK_RECORD_ID = "pk_record_id";
    private static final String NAME = "name";

    @Restore(NAME)
    private String mName;
    @Restore(PK_RECORD_ID)
    private String mPkId;
    protected TextView mTvConfirmTitle;
    protected TextView mTvConfirmContent;
    protected Button mBtnConfirmCancel;
    protected Button mBtnConfirmSure;

    /**
     * Use this factory rather than the constructor, because it is the only path shown that puts
     * both arguments in place before the fields are restored.
     */
    public static DialogFragment newInstance(String pkRecordId, String name) {
        return (DialogFragment) FragmentBuilder.create(new PkForbidDialogFragment())
                .putString(PK_RECORD_ID, pkRecordId)
                .putString(NAME, name)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle state) {
        initView();
    }

    protected void initView() {
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);

        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        mTvConfirmTitle.setText(R.string.ele_exp_pk_tip);
        mTvConfirmContent.setText(R.string.ele_exp_pk_forbid);
        mBtnConfirmSure.setText(R.string.ele_exp_pk_start_immediate);

        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true, the same flag value that BasePrepareFragment uses for its own
                // answer button.
                PkGoPageHelper.goPagePkAnswer(getContext(), mPkId, mName, true);
                // The event is sticky, so a prepare fragment that registers later still receives
                // it. refreshStatus clears it after handling.
                EventBus.postEventSticky("REFRESH_PREPARE_FRAGMENT");
                // Finishes the whole host activity, not just this dialog, once the answer page has
                // been started.
                getActivity().finish();
            }
        });

        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
