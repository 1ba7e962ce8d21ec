/*
 * Shows a full-screen, non-cancelable ready-go countdown dialog before a PK paper starts. Once
 * resumed, it plays the frame animation and starts a PkReadyGoPresenter built for the given answer
 * id. The presenter closes the dialog through dismissDialog, and stopping the fragment drops the
 * presenter's pending work.
 */
package com.nd.ele.android.exp.pk.vp.container.ready;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.pk.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

public class PkReadyGoDialogFragment extends BaseCoreDialogFragment implements PkReadyGoContract.View {

    public static final String TAG = "PkReadyGoDialogFragment";

    /**
     * Filled from the argument that newInstance stores under the same key.
     */
    @Restore("user_paper_answer_id")
    private String mUserPaperAnswerId;
    private PkReadyGoContract.Presenter mPresenter;

    public static PkReadyGoDialogFragment newInstance(String userPaperAnswerId) {
        return FragmentBuilder.create(new PkReadyGoDialogFragment())
                .putString("user_paper_answer_id", userPaperAnswerId)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_pk_dialog_fragment_ready_go;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a custom style; setCancelable(false) stops touches outside or the back key
        // from cancelling it.
        setStyle(STYLE_NO_FRAME, R.style.EleExpPkReadyGoDialog);
        setCancelable(false);
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        disableBack();
        initPresenter();
    }

    @Override
    public void onHandleReadyResume() {
        super.onHandleReadyResume();
        // The animation starts before the presenter, whose own delay then runs while it plays.
        showReadyGoAnim();

        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * 显示倒计时布局
     */
    private void showReadyGoAnim() {
        ImageView imageView = findView(R.id.iv_ready_go);
        // The image in iv_ready_go must be an AnimationDrawable, otherwise this cast fails.
        AnimationDrawable animationDrawable = (AnimationDrawable) (imageView.getDrawable());
        animationDrawable.start();
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        mPresenter = new PkReadyGoPresenter(this,
                SchedulerProvider.getInstance(),
                ExpDataLayerHelper.INSTANCE.getDataLayer().getAnswerService(),
                mUserPaperAnswerId);
    }

    @Override
    public void dismissDialog() {
        // The presenter may call this after the fragment is detached, so it does nothing then.
        if (!isAdded()) {
            return;
        }
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            // Cancels the pending delay or start request so that no callback reaches the view
            // after it stops.
            mPresenter.unSubscribe();
        }
    }

    public void disableBack() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and the up back-key events, so back never
                // reaches the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }
}
