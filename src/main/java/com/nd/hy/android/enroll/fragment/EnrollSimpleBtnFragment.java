/*
 * Shows a single enrollment control for one unit: an enroll button, or a payment fragment obtained
 * from a pay data provider, with a loading spinner and a reload button for a failed first load.
 * afterCreate sets mAfterCreate and calls requestData, which fetches entrance info on the io
 * scheduler and handles it on the main thread. refreshEnrollEntranceInfo then picks the button or
 * the pay view from login state, status and the enroll settings. The setters supply unit id,
 * target hash, type and cadet flag, and requestData reads them, so they need to be set before the
 * view is created. Two bus events re-run the request or confirm the enroll status.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.hy.android.enroll.model.EnrollVo;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.android.enroll.utils.EnrollStatusUtil;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.EnrollUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TriggerEventUtil;
import com.nd.hy.android.enroll.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.ElePayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 一个报名按钮
 */

public class EnrollSimpleBtnFragment extends BaseEnrollFragment {
    /**
     * Views are bound in initView; showLoading and showContent switch visibility between the
     * spinner, the reload button, the enroll button and the pay container.
     */
    private Button mBtnEnroll;
    private Button mBtnReload;
    private RelativeLayout mRlLoading;
    private FrameLayout mFlPay;
    /**
     * Cached after the first successful provider lookup, so later pay-view requests only reveal
     * the container and send a refresh event.
     */
    private Fragment payFragment;
    private String mUnitId;
    /**
     * Compared with the hash in refresh events so that only the matching instance reacts.
     */
    private int mTargetHashCode;
    private int mType;
    private boolean mIsCadet;
    /**
     * True between afterCreate and onDestroyView; requestData does nothing outside that window.
     */
    private boolean mAfterCreate;
    /**
     * Once true, later network errors leave the shown content in place instead of switching to the
     * reload button.
     */
    private boolean mIsLoadSuccess;
    /**
     * Last status from the entrance info, read by checkEnrollStatus, where the value 2 triggers an
     * enroll action call first.
     */
    private int enrollStatus;
    /**
     * The running entrance-info request; it is replaced on each requestData and cancelled when the
     * view is destroyed.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        // A missing activity falls back to the old layout.
        if (!(getActivity() == null) && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_simple_btn;
        } else {
            return R.layout.e_enroll_fragment_simple_btn_old;
        }

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Must be set before requestData, which returns early while the flag is false.
        mAfterCreate = true;
        initView();
        initListener();
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag stops later bus events from starting requests, and unsubscribing keeps
        // a late response from touching released views.
        mAfterCreate = false;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        mBtnEnroll = findViewCall(R.id.e_enroll_enroll);
        mBtnReload = findViewCall(R.id.e_enroll_reload);
        mRlLoading = findViewCall(R.id.e_enroll_loading);
        mFlPay = findViewCall(R.id.fl_pay);
    }

    private void initListener() {
        mBtnReload.setOnClickListener(view -> {
            showLoading();
            requestData();
        });
    }

    private void showLoading() {
        mBtnReload.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
        mBtnEnroll.setVisibility(View.GONE);
        mFlPay.setVisibility(View.GONE);
    }

    private void showContent(boolean showPay) {
        mBtnReload.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        // Exactly one of the enroll button and the pay container is visible.
        mBtnEnroll.setVisibility(showPay ? View.GONE : View.VISIBLE);
        mFlPay.setVisibility(showPay ? View.VISIBLE : View.GONE);
    }

    private void requestData() {
        if (!mAfterCreate) {
            return;
        }
        // The cadet path skips the entrance-info request and goes straight to the pay view with
        // null info; if no pay fragment is found, showBtnEnroll gets null.
        if (mIsCadet) {
            showPayView(null);
        } else {
            // Cancels the previous request so two responses cannot arrive out of order.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mSubscription = EnrollEntranceInfoStore.get(mUnitId).network()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entranceInfo -> {
                        // A null result changes nothing, so the view stays as it was.
                        if (entranceInfo != null) {
                            refreshEnrollEntranceInfo(entranceInfo);
                        }
                    }, throwable -> {
                        // An error before any successful load shows the reload button; after a
                        // success the existing content is kept.
                        if (!mIsLoadSuccess) {
                            // showLoading hides everything, then the spinner is swapped for the
                            // reload button, leaving only reload visible.
                            showLoading();
                            mRlLoading.setVisibility(View.GONE);
                            mBtnReload.setVisibility(View.VISIBLE);
                        }
                    });
        }

    }

    private void refreshEnrollEntranceInfo(EnrollEntranceInfo info) {
        // Set before branching so that a later failed reload keeps this content.
        mIsLoadSuccess = true;
        String displayAmount = info.getDisplayAmount();
        EnrollVo enrollVo = info.getEnrollVo();
        enrollStatus = info.getStatus();
        boolean isEnrollNumLimit = false;
        boolean isEnrollTimeLimit = false;
        boolean isEnrollAuthType = false;
        boolean isEnrollFormType = false;
        boolean isFree = false;

        boolean isLogin = UCManagerUtil.isUserLogin();
        // A logged-out user always gets the button, whatever the status.
        if (!isLogin) {
            showBtnEnroll(info);
        } else if (EnrollStatusUtil.isNeedPay(info.getStatus())) {
            showPayView(info);
        } else {
            if (enrollVo != null) {
                /**
                 * enrollNumLimitType
                 * 0:不限制
                 */
                Integer enrollNumLimitType = enrollVo.getEnrollNumLimit();
                // Null and 0 both mean no limit.
                isEnrollNumLimit = !(enrollNumLimitType == null || enrollNumLimitType == 0);

                /**
                 * enrollTimeLimitType
                 * 0:不限制
                 * 1:按自定义时间限制
                 */
                Integer enrollTimeLimitType = enrollVo.getEnrollTimeLimitType();
                isEnrollTimeLimit = (enrollTimeLimitType != null && enrollTimeLimitType == 1);
                /**
                 * enrollAuditType
                 * 0:不限制
                 * 1:活动只有审核通过才能报名
                 */
                Integer enrollAuditType = enrollVo.getEnrollAuditType();
                isEnrollAuthType = (enrollAuditType != null && enrollAuditType == 1);

                /**
                 *enrollFormType
                 * 0:沿用之前活动报名表
                 * 1:新增个性化报名表设置
                 */
                Integer enrollFormType = enrollVo.getEnrollFormType();
                isEnrollFormType = (enrollFormType != null && enrollFormType == 1);
            }
            // Any enabled restriction or an empty amount selects the button. For example, numLimit
            // 0 with timeLimit 1 gives true even with an amount set. Only all four off plus a
            // non-empty amount reaches the pay view. With a null enrollVo all four stay false, so
            // the amount alone decides.
            isFree = isEnrollNumLimit || isEnrollTimeLimit || isEnrollAuthType || isEnrollFormType || EnrollStringUtil.isEmpty(displayAmount);
            if (isFree) {
                showBtnEnroll(info);
            } else {
                showPayView(info);
            }

        }
    }

    private void showBtnEnroll(EnrollEntranceInfo info) {
        showContent(false);
        // EnrollUtil fills the button's state from the info, unit id and type.
        EnrollUtil.refreshBtn(this, info, mUnitId, mType, mBtnEnroll);
    }

    public void setUnitId(String unitId) {
        this.mUnitId = unitId;
    }

    public void setTargetHashCode(int targetHashCode) {
        this.mTargetHashCode = targetHashCode;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setIsCadet(boolean isCadet) {
        this.mIsCadet = isCadet;
    }

    /**
     * 刷新页面
     */
    @ReceiveEvents(name = {"EVENT_NAME_REFRESH_TARGET_VIEW"})
    public void refreshTargetView(EnrollTargetDate enrollTargetDate) {
        // Both unit id and target hash must match.
        if (enrollTargetDate.getUnitId().equals(mUnitId)
                && enrollTargetDate.getTargetHashCode() == mTargetHashCode) {
            //清除刷新事件的粘性事件
            EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
            // Type and cadet flag are updated before requestData so the new request uses them.
            setType(enrollTargetDate.getType());
            setIsCadet(enrollTargetDate.isCadet());
            requestData();
        }
    }

    private void showPayView(EnrollEntranceInfo entranceInfo) {
        // The same map is sent with the refresh event and passed to the provider lookup.
        MapScriptable data = new MapScriptable();
        data.put("unit_id", mUnitId);
        data.put("context", getContext());
        data.put("is_cadet", mIsCadet);
        if (payFragment != null) {
            showContent(true);
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EVENT_NOTIFY_PAY_REFRESH_PAY_VIEW", data);
        } else {
            // defer runs getDataProvider at subscription time on the io thread rather than on the
            // caller's thread.
            Observable.defer(new Func0<Observable<KvDataProviderBase>>() {
                @Override
                public Observable<KvDataProviderBase> call() {
                    return Observable.just(ElePayUtil.getDataProvider());
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataProviderBase -> {
                        if (dataProviderBase == null) {
                            showBtnEnroll(entranceInfo);
                            return;
                        }
                        // Only a Fragment result is used; any other object, or an error, falls
                        // back to the enroll button.
                        Object object = dataProviderBase.getObject("ENROLL_GET_PAY_INFO", data);
                        if (object instanceof Fragment) {
                            payFragment = (Fragment) object;
                            FragmentManager fragmentManager = getFragmentManager();
                            // With no fragment manager the fragment is still cached but stays
                            // hidden; the next call takes the cached branch above.
                            if (fragmentManager != null) {
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.replace(R.id.fl_pay, payFragment);
                                // Allows the commit after state has been saved, at the cost of
                                // losing this transaction on restore.
                                fragmentTransaction.commitAllowingStateLoss();
                                showContent(true);
                            }
                        } else {
                            showBtnEnroll(entranceInfo);
                        }
                    }, throwable -> showBtnEnroll(entranceInfo));
        }
    }

    @ReceiveEvents(name = {"EVENT_NAME_CHECK_ENROLL_STATUS"})
    public void checkEnrollStatus(EnrollTargetDate enrollTargetDate) {
        // Only the unit id is checked here, so every instance showing this unit reacts.
        if (enrollTargetDate.getUnitId().equals(mUnitId)) {
            EventBus.clearStickyEvents("EVENT_NAME_CHECK_ENROLL_STATUS");
            Context context = getContext();
            if (context != null) {
                // Status 2 first calls the enroll action. On success it reloads the entrance info
                // and reports true; on failure it reports false with the error message.
                if (enrollStatus == 2) {
                    ActionEnrollStore.get(mUnitId).network()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<UserEnroll>() {
                                @Override
                                public void call(UserEnroll userEnroll) {
                                    requestData();
                                    TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, true, null);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    String msg = throwable.getMessage();
                                    TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, false, msg);
                                }
                            });
                } else {
                    //其他状态直接通知报名成功
                    TriggerEventUtil.notifyPayEnrollStatus(context, mUnitId, true, null);
                }
            }
        }
    }
}
