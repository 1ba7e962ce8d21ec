/*
 * Acts as an invisible routing step for a learning unit's enrollment voucher. It checks the
 * voucher for the given unit and user over the network and sends the user onward. A returned
 * voucher opens the voucher screen. An error code for a full voucher opens the enrollment forms,
 * and an invalid voucher shows a toast and closes. Every other failure shows an error view whose
 * retry repeats the request. The forward routes finish the host activity and suppress transition
 * animation, and the request subscription is kept so it can be cancelled on destroy.
 */
package com.nd.hy.android.enroll.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.activity.EnrollVoucherActivity;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.store.EnrollmentsVouchersStore;
import com.nd.hy.android.enroll.utils.StartActivityUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnrollVoucherRouteFragment extends BaseEnrollFragment {
    private static final String UNIT_ID = "unit_id";
    private static final String USER_ID = "user_id";

    /**
     * 学习单元id
     */
    @Restore(UNIT_ID)
    private String mUnitId;

    @Restore(USER_ID)
    private long mUserId;

    private EnrollHeaderView mHeaderView;
    private StateViewManager mStateView;
    private RelativeLayout mRlContainer;
    private Subscription mSubscription;

    /**
     * Packs the unit and user ids into the arguments bundle, so they are available again if the
     * system recreates the fragment.
     */
    public static EnrollVoucherRouteFragment newInstance(String unitId, long userId) {
        EnrollVoucherRouteFragment fragment = new EnrollVoucherRouteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UNIT_ID, unitId);
        bundle.putLong(USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_voucher_route;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Views must be bound first: initEvents uses mHeaderView, and getData's error path writes
        // into mStateView.
        initViews();
        initEvents();
        getData();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending voucher request so its callbacks cannot launch activities or touch
        // views of a destroyed fragment.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        mHeaderView = findViewCall(R.id.e_enroll_head);
        mRlContainer = findViewCall(R.id.rl_container);
        // The state manager overlays loading and error states on the container. Retry switches
        // back to loading and re-runs getData, which replaces mSubscription with the new request.
        mStateView = StateViewManager.with(mRlContainer)
                                     .retry(new RetryListener() {
                                         @Override
                                         public void onRetry() {
                                             mStateView.showLoading();
                                             getData();
                                         }
                                     })
                                     .build();
        // Loading stays visible until getData either routes away or the error handler swaps in an
        // error view.
        mStateView.showLoading();
    }

    private void initEvents() {
        mHeaderView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void getData() {
        // The lookup runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch views and start activities. Any emitted voucher counts as success, whatever
        // its contents.
        mSubscription = EnrollmentsVouchersStore.get(mUnitId, mUserId)
                                .network()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<UcUserEnrollVoucherVo>() {
                                    @Override
                                    public void call(UcUserEnrollVoucherVo ucUserEnrollVoucherVo) {
                                        gotoEnrollVoucherActivity();
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        // Only business exceptions with a non-empty code are
                                        // routed. Matching is by substring, so a code such as
                                        // "X_INVALID_ENROLL_VOUCHER" also takes the invalid
                                        // branch. Other exceptions fall through to the generic
                                        // error view with retry.
                                        if (e instanceof CommonBizException) {
                                            String errorCode = ((CommonBizException) e).getCode();
                                            if (TextUtils.isEmpty(errorCode)) {
                                                ErrorHandlerUtil.handlerErrorView(e, mStateView);
                                                return;
                                            }
                                            if (errorCode.contains("INVALID_USER_ENROLL_VOUCHER_FULL")
                                                    || errorCode.contains("INVALID_ENROLL_VOUCHER")) {
                                                // The full-voucher code is tested first, so a code
                                                // containing both substrings goes to the enrollment
                                                // forms rather than to the toast.
                                                if (errorCode.contains("INVALID_USER_ENROLL_VOUCHER_FULL")) {
                                                    //已有报名单, 去查看
                                                    gotoEnrollFormsAcitivty();
                                                    if (getActivity() != null) {
                                                        getActivity().finish();
                                                    }
                                                } else if (errorCode.contains("INVALID_ENROLL_VOUCHER")) {
                                                    //报名资格异常失效, 直接退出
                                                    Toast.makeText(getContext(),
                                                            getString(R.string.e_enroll_verification_invalid_enroll_voucher),
                                                            Toast.LENGTH_LONG)
                                                         .show();
                                                    getActivity().finish();
                                                }
                                            } else {
                                                ErrorHandlerUtil.handlerErrorView(e, mStateView);
                                            }
                                        } else {
                                            ErrorHandlerUtil.handlerErrorView(e, mStateView);
                                        }
                                    }
                                });
    }

    /**
     * Starts the voucher screen for the same unit and user. The zero animations are set right
     * after the launch so the switch away from this routing screen is not animated.
     */
    private void gotoEnrollVoucherActivity() {
        EnrollVoucherActivity.launch(getContext(), mUnitId, mUserId);
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }

    private void gotoEnrollFormsAcitivty() {
        // Same zero-animation hand-off as gotoEnrollVoucherActivity, but it leads to the unit's
        // enrollment forms.
        StartActivityUtil.gotoEnrollForms(getContext(), mUnitId, 0);
        Activity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
