/*
 * Shows the outcome of an enrollment read from the host activity's intent: the type extra picks
 * the wording, and a serialized UserEnroll under key_user_enroll gives the status. A
 * StateViewManager wraps the status container and shows loading from initView. setView shows the
 * content at once unless the status is 4; for status 4, voucher settings for the unit are fetched
 * first, and the view-voucher link appears only when they are enabled. A failed fetch shows the
 * error view, whose retry fetches again, and the link opens EnrollVoucherRouteActivity for the
 * unit and user.
 */
package com.nd.hy.android.enroll.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.activity.EnrollVoucherRouteActivity;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollVoucherSettingVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.EnrollVoucherSettingsStore;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import rx.functions.Action1;

/**
 * 报名结果界面
 */
public class EnrollResultFragment extends BaseEnrollFragment {


    private static final int AUTO_CLOSE_TIME = 2000;
    private EnrollHeaderView mEhvHead;
    private TextView mStatus;
    /**
     * Read from the intent; a value of 1 swaps the enroll word for the appointment word in the
     * result text.
     */
    private int type;
    private TextView mTvViewVoucher;
    private StateViewManager mEnrollStateView;
    private LinearLayout mLlContainer;

    @Override
    protected int getLayoutId() {
        // Font-enabled themes get the new layout; with no activity attached the old layout is
        // used.
        if(getActivity()!=null && FontSetUtil.isEnable(getActivity().getTheme())){
            return R.layout.e_enroll_fragment_enroll_result;
        }else {
            return R.layout.e_enroll_fragment_enroll_result_old;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
        initListener();
        setView();
    }


    private void initData() {
        Intent intent = getActivity().getIntent();
        // The intent must carry an Integer "type" extra, since it is unboxed directly.
        type = (Integer) intent.getExtras()
                                .get("type");
    }


    private void initView() {

        mEhvHead = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mStatus = (TextView) findViewCall(R.id.e_enroll_result_status);
        mTvViewVoucher = (TextView) findViewCall(R.id.tv_view_voucher);
        mLlContainer = findViewCall(R.id.ll_result_status_container);
        mEnrollStateView = StateViewManager.with(mLlContainer)
                                           .retry(new RetryListener() {
                                                      @Override
                                                      public void onRetry() {
                                                          // Retry re-reads the UserEnroll from the intent;
                                                          // without one it passes a null throwable to
                                                          // ErrorHandlerUtil.handlerErrorView instead of
                                                          // fetching.
                                                          mEnrollStateView.showLoading();
                                                          Intent intent = getActivity().getIntent();
                                                          UserEnroll userEnroll = (UserEnroll) intent.getSerializableExtra("key_user_enroll");

                                                          if (userEnroll != null) {
                                                              getVoucherSettings(userEnroll.getUnit_id());
                                                          } else {
                                                              ErrorHandlerUtil.handlerErrorView(null, mEnrollStateView);
                                                          }
                                                      }
                                                  }
                                           )
                                           .build();
        // Loading stays visible until setView or the voucher callback calls showContent.
        mEnrollStateView.showLoading();
    }

    private void initListener() {
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mTvViewVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getActivity().getIntent();
                UserEnroll userEnroll = (UserEnroll) intent.getSerializableExtra("key_user_enroll");

                if (userEnroll != null) {
                    // Nothing happens when the intent has no UserEnroll.
                    EnrollVoucherRouteActivity.launch(getContext(), userEnroll.getUnit_id(), userEnroll.getUserId());
                }
            }
        });
    }

    private void setView() {
        mEhvHead.setTitle(R.string.e_enroll_enroll_result_title);

        Intent intent = getActivity().getIntent();
        UserEnroll userEnroll = (UserEnroll) intent.getSerializableExtra("key_user_enroll");

        Context context = getContext();
        String enroll = context.getString(R.string.e_enroll_enroll);

        // The chosen word fills the placeholder in the pending and success strings; for example,
        // type 1 with status 0 gives the pending text built with the appointment word.
        if (type == 1) {
            enroll = context.getString(R.string.e_enroll_appointment);
        }
        if (userEnroll != null) {
            int status = userEnroll.getStatus();
            // Status 4 also starts the voucher fetch; a status outside 0 to 4 leaves the status
            // text untouched.
            switch (status) {
                case 0:
                    mStatus.setText(context.getString(R.string.e_enroll_enroll_result_pending, enroll));
                    break;
                case 4:
                    mStatus.setText(context.getString(R.string.e_enroll_enroll_result_success, enroll));
                    getVoucherSettings(userEnroll.getUnit_id());
                    break;
                case 1:
                    mStatus.setText(R.string.e_enroll_audit_refuse);
                    break;
                case 2:
                    mStatus.setText(R.string.e_enroll_waiting_pay);
                    break;
                case 3:
                    mStatus.setText(R.string.e_enroll_had_cancen);
                    break;
            }
        }
        // Only status 4 keeps the loading view, because its content is revealed by the voucher
        // callback.
        if(userEnroll==null || userEnroll.getStatus()!=4){
            mEnrollStateView.showContent();
        }

    }

    /**
     * A result updates the link visibility and then shows content; a null or disabled setting
     * hides the link. Errors go to ErrorHandlerUtil with the state view, whose retry calls this
     * method again.
     */
    private void getVoucherSettings(String unitId) {
        EnrollVoucherSettingsStore.get(unitId).network().compose(applyIoSchedulers())
                .subscribe(new Action1<EnrollVoucherSettingVo>() {
                               @Override
                               public void call(EnrollVoucherSettingVo enrollVoucherSettingsStore) {
                                   if (enrollVoucherSettingsStore != null && enrollVoucherSettingsStore.isEnable()) {
                                       mTvViewVoucher.setVisibility(View.VISIBLE);


                                   } else {
                                       mTvViewVoucher.setVisibility(View.GONE);
                                   }
                                   mEnrollStateView.showContent();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ErrorHandlerUtil.handlerErrorView(throwable, mEnrollStateView);
                            }
                        });

    }

    /**
     * Finishes only when an activity is attached and not already finishing, so a second call does
     * nothing.
     */
    private void finish() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }


}
