/*
 * Confirmation dialog for cancelling one registration. newInstance stores the unit id in the
 * arguments and @Restore reads it back into mUnitId. afterCreate finds the two buttons and routes
 * both clicks to onClick. The right button calls the store's cancelRegister for that id, and every
 * click then dismisses the dialog. The store's result is reported through showMessage.
 */
package com.nd.hy.android.elearning.mystudy.view.enroll;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.store.PagerResultRegistrationsStore;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;

import rx.functions.Action1;

/**
 * 取消报名确认界面
 */
public class CancelEnrollConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public final static String TAG = CancelEnrollConfirmDialogFragment.class.getSimpleName();
    /**
     * The key must match the one written in newInstance, or mUnitId stays null.
     */
    @Restore("unit_id")
    private String mUnitId;
    private Button mBtnLeft;
    private Button mBtnRight;

    public static CancelEnrollConfirmDialogFragment newInstance(String unitId) {
        CancelEnrollConfirmDialogFragment entity = new CancelEnrollConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("unit_id", unitId);
        entity.setArguments(args);
        return entity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, so the layout and the custom dialog style define the whole look.
        setStyle(STYLE_NO_FRAME, R.style.EleMyStudyCustomDlg);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleMyStudyDialogWindowAnimFade;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_cancel_enroll_confirm_dialog_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        bindListener();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        mBtnLeft = (Button) getViewWithoutButterKnife(R.id.btn_left);
        mBtnRight = (Button) getViewWithoutButterKnife(R.id.btn_right);

    }
    /**
     * 事件绑定
     */
    public void bindListener() {
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the right button starts the cancellation. The left button just falls through to
        // dismiss.
        if (v.getId() == R.id.btn_right) {
            cancelEnroll();
        }
        // dismiss runs right after the request is started, not after it finishes, so the callbacks
        // can arrive when the dialog is already gone.
        dismiss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * 取消我的已报名
     */
    private void cancelEnroll() {
        // No scheduler is set here, so the callbacks run on whatever thread the store's Observable
        // emits on.
        PagerResultRegistrationsStore.get().cancelRegister(mUnitId)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // getString needs an attached fragment, so the success message is skipped
                        // once the dialog has been dismissed and removed.
                        if (!CancelEnrollConfirmDialogFragment.this.isDetached() && CancelEnrollConfirmDialogFragment.this.isAdded()) {
                            showMessage(getString(R.string.ele_mystudy_mine_cancle_signup_success));
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // The error path shows the throwable's message without the attachment
                        // check used on success.
                        CancelEnrollConfirmDialogFragment.this.showMessage(throwable.getMessage());
                    }
                });

    }


}
