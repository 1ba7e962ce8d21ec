/*
 * Dialog form of the answer-mode picker. showDialog hands a builder to a helper and tags the
 * dialog with this class's simple name. afterCreate nests an AnswerModeChooseFragment, built with
 * the fullscreen flag false, into fl_container through the child fragment manager. onReadyResume
 * sizes the window. The dismiss event that finishes the full-screen activity also closes this
 * dialog.
 */
package com.nd.ele.android.exp.period.vp.online.mode;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.ele.android.exp.common.utils.DimensUtil;
import com.nd.ele.android.exp.common.utils.ExamPlayerViewUtil;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

/**
 * 选择答题模式
 */

public class AnswerModeChooseDialogFragment extends BaseCoreDialogFragment {

    /**
     * The helper receives a builder rather than a ready instance, so it decides whether to
     * construct and show the dialog.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        ExamPlayerViewUtil.safeShowDialogFragment(fragmentManager, new ExamPlayerViewUtil.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return new AnswerModeChooseDialogFragment();
            }
        }, AnswerModeChooseDialogFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_dialog_answer_mode;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        ExamPlayerViewUtil.addFragment(getChildFragmentManager(), AnswerModeChooseFragment.newInstance(false), R.id.fl_container);
    }

    /**
     * Overridden only to carry the annotation, so the bus can call it when a mode is picked.
     */
    @ReceiveEvents(name = "ele_exp_core_dismiss_answer_mode_page")
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Sets the window to 325 by 270 dp, with dip2px converting each value to device pixels
        // before they are applied.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = DimensUtil.dip2px(getContext(), 325);
        params.height = DimensUtil.dip2px(getContext(), 270);
        getDialog().getWindow().setAttributes(params);

    }
}
