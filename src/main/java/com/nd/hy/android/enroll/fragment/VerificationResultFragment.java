/*
 * Shows the outcome of a ticket-check scan as an icon, a headline and an optional detail line, and
 * lets the user either leave or scan again. newInstance packs the result and the unit id into the
 * fragment arguments under RESULT and UNIT_ID, and the @Restore fields use those same keys.
 * afterCreate then finds the views, wires the two click handlers and fills the views from mResult,
 * in that order. The handlers and showResult both use the view fields, so the views must be found
 * first.
 */
package com.nd.hy.android.enroll.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.activity.CaptureActivity;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;

public class VerificationResultFragment extends BaseEnrollFragment {
    private static final String RESULT = "result";
    private static final String UNIT_ID = "unit_id";

    /**
     * Each value picks the icon and texts in showResult, and only SUCCESS gets the success icon
     * and headline. A new value with no case there falls to default, which leaves the views as the
     * layout defines them. Enum values are Serializable, which lets newInstance store one with
     * putSerializable.
     */
    public enum VerificationResult {
        SUCCESS, //登录检票成功
        NO_PERMISSION, //无权检票
        REPEATED_VERIFICATION, //重复检票
        TIME_OUT, //检票码超时失效
        INFOMATION_LOSS, //检票码信息缺失
        INVALID_ENROLL_VOUCHER, //无效检票码
        NON_THIS_COURSE, //不是本课程的检票码
        OTHER_ERROR; //其他错误
    }

    /**
     * Must not be null when afterCreate runs, because a Java switch on a null enum throws
     * NullPointerException.
     */
    @Restore(RESULT)
    private VerificationResult mResult;

    /**
     * Passed unchanged to CaptureActivity.launch when the user chooses to scan again, so the next
     * scan targets the same unit.
     */
    @Restore(UNIT_ID)
    private String             mUnitId;

    private EnrollHeaderView   mEhvHead;
    private ImageView          mIvResult;
    private TextView           mTvResult;
    private TextView           mTvMsg;
    private TextView           mTvContinueBtn;

    /**
     * Arguments go through setArguments, so the Bundle is kept with the fragment rather than in
     * constructor parameters.
     */
    public static VerificationResultFragment newInstance(VerificationResult result, String unitId) {
        VerificationResultFragment fragment = new VerificationResultFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT, result);
        bundle.putString(UNIT_ID, unitId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // With no activity attached there is no theme to check, so the _old layout is the
        // fallback. Otherwise FontSetUtil.isEnable on the activity theme picks between the two
        // layouts.
        if(getActivity() == null)
            return com.nd.hy.android.enroll.R.layout.e_enroll_fragment_verification_result_old;
        else
            return FontSetUtil.isEnable(getActivity().getTheme())
                    ? com.nd.hy.android.enroll.R.layout.e_enroll_fragment_verification_result
                    : com.nd.hy.android.enroll.R.layout.e_enroll_fragment_verification_result_old;

    }

    @Override
    protected void afterCreate(Bundle state) {
        // Order matters: initEvents and showResult use the view fields that initViews assigns.
        initViews();
        initEvents();
        showResult();
    }

    private void initViews() {
        // Either layout from getLayoutId may be inflated, so both need each of these ids on a view
        // of the cast type.
        mEhvHead = (EnrollHeaderView) findViewCall(com.nd.hy.android.enroll.R.id.e_enroll_head);
        mEhvHead.setTitle(com.nd.hy.android.enroll.R.string.e_enroll_verification_result_title);

        mIvResult = (ImageView) findViewCall(com.nd.hy.android.enroll.R.id.iv_verification_result);

        mTvResult = (TextView) findViewCall(com.nd.hy.android.enroll.R.id.tv_verification_result);

        mTvMsg = (TextView) findViewCall(com.nd.hy.android.enroll.R.id.tv_verification_msg);

        mTvContinueBtn = (TextView) findViewCall(com.nd.hy.android.enroll.R.id.tv_continue_btn);
    }

    private void initEvents() {
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        mTvContinueBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts a new capture for the same unit and then finishes this activity, so
                // backing out of the capture screen does not return to this result.
                CaptureActivity.launch(getContext(), mUnitId);
                getActivity().finish();
            }
        });
    }

    private void showResult() {
        // Every failure case below sets the message visibility explicitly, so each result shows or
        // hides the detail line no matter how the layout starts it.
        switch (mResult) {
            case SUCCESS:
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_success);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_success);
                // Success has no detail text, so the message line is hidden.
                mTvMsg.setVisibility(View.GONE);
                break;
            case NO_PERMISSION:
                // All failure reasons share the failure icon and headline and differ only in the
                // detail string shown under them.
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_failure);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_failure);
                mTvMsg.setVisibility(View.VISIBLE);
                mTvMsg.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_no_permission);
                break;
            case REPEATED_VERIFICATION:
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_failure);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_failure);
                mTvMsg.setVisibility(View.VISIBLE);
                mTvMsg.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_cant_repeated);
                break;
            case TIME_OUT:
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_failure);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_failure);
                mTvMsg.setVisibility(View.VISIBLE);
                mTvMsg.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_time_out);
                break;
            case INFOMATION_LOSS:
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_failure);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_failure);
                mTvMsg.setVisibility(View.VISIBLE);
                mTvMsg.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_infomation_loss);
                break;
            case INVALID_ENROLL_VOUCHER:
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_failure);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_failure);
                mTvMsg.setVisibility(View.VISIBLE);
                mTvMsg.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_invalid_enroll_voucher);
                break;
            case NON_THIS_COURSE:
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_failure);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_failure);
                mTvMsg.setVisibility(View.VISIBLE);
                mTvMsg.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_non_this_course);
                break;
            case OTHER_ERROR:
                mIvResult.setImageResource(com.nd.hy.android.enroll.R.drawable.e_enroll_verification_failure);
                mTvResult.setText(com.nd.hy.android.enroll.R.string.e_enroll_verification_failure);
                // OTHER_ERROR shows the generic failure with no detail line, the same visibility
                // as SUCCESS.
                mTvMsg.setVisibility(View.GONE);
                break;
            // Reached by no current enum value, since each one has its own case.
            default:
                break;
        }

    }
}
