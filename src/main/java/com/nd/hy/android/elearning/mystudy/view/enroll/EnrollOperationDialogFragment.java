/*
 * Action dialog for a single registration. newInstance stores the enroll status, unit id and
 * active status in the arguments, and @Restore reads them back. afterCreate finds the views, sets
 * the cancel-registration row's visibility and wires every clickable view to onClick. onStart
 * widens the window to the display width. Each click runs its action and then dismisses: info
 * opens the enroll component page for the unit id, evidence shows a message, and
 * cancel-registration opens CancelEnrollConfirmDialogFragment.
 */
package com.nd.hy.android.elearning.mystudy.view.enroll;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.util.ViewUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseDialogFragment;
import com.nd.hy.android.frame.EleAppFactory;

/**
 * 已报名里面操作的Dialog
 */
public class EnrollOperationDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    /**
     * All three keys must match those written in newInstance.
     */
    @Restore("enroll_status")
    private int enrollStatus;
    @Restore("unit_id")
    private String unitId;
    /**
     * Read only by hideOrShowCancelBtn.
     */
    @Restore("active_status")
    private int activieStatus;

    private TextView mTvMyEnrollInfo;
    private TextView mTvMyEnrollEvidence;
    private TextView mTvCancelEnroll;
    private TextView mTvCancel;
    private View mVOutside;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_enroll_operation_dialog_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //初始化控件
        initView();
        //是否隐藏取消已报名计划按钮
        hideOrShowCancelBtn();

        //设置事件的监听
        initEvents();
    }

    /**
     * 创建EnrollOperationDialogFragment
     *
     * @param type         报名状态
     * @param id           项目id
     * @param activeStatus 活动状态
     * @return 返回实例
     */
    public static EnrollOperationDialogFragment newInstance(int type, String id, int activeStatus) {
        EnrollOperationDialogFragment entity = new EnrollOperationDialogFragment();
        Bundle args = new Bundle();
        // The int is boxed to Integer, which is Serializable, so it can be restored into the int
        // field.
        args.putSerializable("enroll_status", type);
        args.putSerializable("unit_id", id);
        args.putSerializable("active_status", activeStatus);
        entity.setArguments(args);
        return entity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the back key dismiss the dialog.
        this.setCancelable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is the full display width in pixels. Height keeps the window's current layout
        // value.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * 设置事件监听
     */
    private void initEvents() {
        mTvMyEnrollInfo.setOnClickListener(this);
        mTvMyEnrollEvidence.setOnClickListener(this);
        mTvCancelEnroll.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // The outside view has no case of its own in onClick, so tapping it only dismisses.
        mVOutside.setOnClickListener(this);
    }

    /**
     * 获取view
     */
    private void initView() {
        mTvMyEnrollInfo = (TextView) getViewWithoutButterKnife(R.id.tv_my_enroll_info);
        mTvMyEnrollEvidence = (TextView) getViewWithoutButterKnife(R.id.tv_my_enroll_evidence);
        mTvCancelEnroll = (TextView) getViewWithoutButterKnife(R.id.tv_cancel_enroll);
        mTvCancel = (TextView) getViewWithoutButterKnife(R.id.tv_cancel);
        mVOutside = getViewWithoutButterKnife(R.id.v_dialog_outside);
    }

    /**
     * 隐藏或显示取消按钮
     */
    private void hideOrShowCancelBtn() {
        // 取消报名按钮在所有状态下均隐藏
        switch (activieStatus) {
            case 1:
                if (enrollStatus == 0
                        || enrollStatus == 2
                        || enrollStatus == 4) {
                    mTvCancelEnroll.setVisibility(View.GONE);
                } else {
                    mTvCancelEnroll.setVisibility(View.GONE);
                }

                break;
            default:
                mTvCancelEnroll.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // tv_cancel and the outside view match no branch and only reach dismiss.
        int id = v.getId();
        if (id == R.id.tv_my_enroll_info) {
            checkMyEnrollInfo();
        } else if (id == R.id.tv_my_enroll_evidence) {
            showMessage("功能开发中");
        } else if (id == R.id.tv_cancel_enroll) {
            // The confirm dialog is added before this dialog dismisses itself.
            showCancelEnrollConfirmDialog(unitId);
        }
        // Runs after every click, whichever view was tapped.
        dismiss();

    }

    /**
     * 查看我的报名信息
     */
    private void checkMyEnrollInfo() {
        // The unit id is appended as the unit_id query parameter of the component URI.
        EleAppFactory.getInstance().goPage(getActivity(),
                "cmp://com.nd.sdp.component.elearn-enroll/enrollinfo?unit_id=" + unitId);
    }

    /**
     * 显示取消已报名的Dialog
     */
    private void showCancelEnrollConfirmDialog(final String unitId) {
        // getFragmentManager is the manager this dialog is attached to, so the confirm dialog sits
        // beside it and is not removed by this dialog's dismiss.
        ViewUtil.safeShowDialogFragment(getFragmentManager(), new ViewUtil.IDialogBuilder<CancelEnrollConfirmDialogFragment>() {
            @Override
            public CancelEnrollConfirmDialogFragment build() {
                return CancelEnrollConfirmDialogFragment.newInstance(unitId);
            }
        }, CancelEnrollConfirmDialogFragment.class.getSimpleName());
    }


}
