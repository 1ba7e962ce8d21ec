/*
 * Shows the enroll-or-pay action area for one unit. It loads entrance info for mUnitId off the
 * main thread, then shows either one enroll button or a double-width pay area holding buy and
 * add-to-cart child fragments from CourseV5PayUtil. A loading view stays up until the enroll
 * button is shown, the payment component is found absent, or a pay-request-success event arrives.
 * A failure before any success shows a reload view that repeats the request. setUnitId, and
 * usually setTargetHashCode and setType, must be called before the view is created, because
 * afterCreate starts the first load with whatever mUnitId holds.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.nd.hy.android.enroll.utils.EnrollComponentUtil;
import com.nd.hy.android.enroll.utils.EnrollStringUtil;
import com.nd.hy.android.enroll.utils.EnrollUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TriggerEventUtil;
import com.nd.hy.android.enroll.utils.UCManagerUtil;
import com.nd.hy.ele.common.widget.util.CourseV5PayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnrollNewWholeBtnFragment extends BaseEnrollFragment {
    private FrameLayout mFlBtnAddToCart;
    private FrameLayout mFlBtnBuy;
    private View mloading;
    private View mReload;
    /**
     * True only between afterCreate and onDestroyView; requestData checks it so an event arriving
     * while no view exists does not start a load.
     */
    private boolean afterCreate;
    private Button mBtnEnroll;
    private String mUnitId;
    /**
     * Hash supplied by the host through setTargetHashCode. refreshTargetView matches against it
     * and both AppFactory events carry it, whereas the pay events are matched against this
     * fragment's own hashCode().
     */
    private int targetHashCode;
    private LinearLayout mLlPayContainer;
    /**
     * Passed to EnrollUtil.refreshBtn; set by setType directly or through a refresh-target event.
     */
    private int type;
    private RelativeLayout mRlContainer;
    /**
     * Set by showLoadSuccess and never cleared here. After the first success, later failures no
     * longer bring up the reload view, and showBtnPay stops replacing pay children that are
     * already present.
     */
    private boolean isLoadSuccess;
    /**
     * Status from the latest entrance info, and 0 until one arrives; checkEnrollStatus branches on
     * it.
     */
    private int enrollStatus;
    private TextView mTvPayComponentNotExist;
    /**
     * Entrance-info request in flight; replaced on each requestData and cancelled in
     * onDestroyView.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        // The layout is chosen by FontSetUtil.isEnable on the activity theme; with no activity
        // attached the old layout is used.
        if(getActivity()!=null &&FontSetUtil.isEnable(getActivity().getTheme())){
            return R.layout.e_enroll_fragment_new_whole_btn;
        }else {
            return R.layout.e_enroll_fragment_new_whole_btn_old;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        afterCreate = true;
        initView();
        initListener();
        requestData();
    }

    @Override
    public void onDestroyView() {
        afterCreate = false;
        if (mSubscription != null) {
            // Cancelling here stops a late response from updating views that are about to be
            // released.
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        mRlContainer = findViewCall(R.id.rl_container);
        ViewGroup.LayoutParams layoutParams = mRlContainer.getLayoutParams();

        if (layoutParams != null) {
            // Starts at single-button width; showBtnPay later doubles it and showBtnEnroll
            // restores it.
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.e_enroll_btn_width);
            mRlContainer.setLayoutParams(layoutParams);
        }

        mLlPayContainer = findViewCall(R.id.ll_pay_container);
        mFlBtnAddToCart = findViewCall(R.id.fl_btn_add_to_cart);
        mFlBtnBuy = findViewCall(R.id.fl_btn_buy);
        mloading = findViewCall(R.id.e_enroll_loading);
        mReload = findViewCall(R.id.e_enroll_reload);
        mBtnEnroll = findViewCall(R.id.e_enroll_btn_enroll);
        mTvPayComponentNotExist = findViewCall(R.id.paycomponent_not_exist);
    }

    private void initListener() {
        mReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps reload for loading during the retry; another failure brings reload back
                // through showLoadFail.
                mReload.setVisibility(View.GONE);
                mloading.setVisibility(View.VISIBLE);
                requestData();
            }
        });
    }

    private void requestData() {
        // With no live view or no unit id this does nothing, so a refresh event that arrives
        // before afterCreate only updates type and the load happens later in afterCreate.
        if (!afterCreate) {
            return;
        }
        if (TextUtils.isEmpty(mUnitId)) {
            return;
        }
        // Dropping the previous subscription keeps an older, slower response from overwriting a
        // newer one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = EnrollEntranceInfoStore.get(mUnitId).network()
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Action1<EnrollEntranceInfo>() {
                                   @Override
                                   public void call(EnrollEntranceInfo enrollEntranceInfo) {

                                       // A null result leaves every view as it was, including the
                                       // loading view.
                                       if (enrollEntranceInfo != null) {
                                           refreshEnrollEntranceInfo(enrollEntranceInfo);
                                       }

                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       showLoadFail();
                                   }
                               });

    }

    @ReceiveEvents(name = "EVENT_NAME_REFRESH_TARGET_VIEW")
    public void refreshTargetView(EnrollTargetDate enrollTargetDate) {
        // Matched against the host-set targetHashCode, so only the fragment the host tagged for
        // this unit reacts.
        if (!enrollTargetDate.getUnitId().equals(mUnitId) ||
            enrollTargetDate.getTargetHashCode() != targetHashCode) {
            return;
        }
        // Cleared only after the unit and hash match, so events meant for other instances are left
        // in place.
        EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
        setType(enrollTargetDate.getType());
        requestData();
    }

    @ReceiveEvents(name = "EVENT_NAME_PAY_REQUEST_SUCCESS")
    public void refreshPayRequestSuccess(EnrollTargetDate enrollTargetDate) {
        // Pay events must carry this fragment's own hashCode(), the same value handed to
        // CourseV5PayUtil when the child pay fragments were created.
        if (!enrollTargetDate.getUnitId().equals(mUnitId) ||
            enrollTargetDate.getTargetHashCode() != hashCode()) {
            return;
        }
        EventBus.clearStickyEvents("EVENT_NAME_PAY_REQUEST_SUCCESS");
        // When the pay area is shown and the payment component exists, this handler is the only
        // path here that hides the loading view.
        showLoadSuccess();
    }

    @ReceiveEvents(name = "EVENT_NAME_PAY_REQUEST_FAIL")
    public void refreshPayRequestFail(EnrollTargetDate enrollTargetDate) {
        if (!enrollTargetDate.getUnitId().equals(mUnitId) ||
            enrollTargetDate.getTargetHashCode() != hashCode()) {
            return;
        }
        EventBus.clearStickyEvents("EVENT_NAME_PAY_REQUEST_FAIL");
        showLoadFail();
    }

    @ReceiveEvents(name = "EVENT_NAME_CHECK_ENROLL_STATUS")
    public void checkEnrollStatus(final EnrollTargetDate enrollTargetDate) {
        if (!enrollTargetDate.getUnitId().equals(mUnitId) ||
            enrollTargetDate.getTargetHashCode() != hashCode()) {
            return;
        }
        EventBus.clearStickyEvents("EVENT_NAME_CHECK_ENROLL_STATUS");
        // Captured before the async call so both callbacks use it; with no context nothing is
        // triggered at all.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        // With status 2 from the latest entrance info, an ActionEnrollStore network call runs
        // first: success reloads the entrance info and reports true, and failure reports false
        // with the error message. Any other status, including 0 before the first load, reports
        // true at once.
        if (enrollStatus == 2) {
            ActionEnrollStore.get(mUnitId).network()
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Action1<UserEnroll>() {
                                 @Override
                                 public void call(UserEnroll userEnroll) {
                                     requestData();//刷新界面状态
                                     TriggerEventUtil.triggerBeforePay(context, mUnitId, true, null, enrollTargetDate.getPayType());
                                 }
                             }, new Action1<Throwable>() {
                                 @Override
                                 public void call(Throwable throwable) {
                                     String message = throwable.getMessage();
                                     TriggerEventUtil.triggerBeforePay(context, mUnitId, false, message,enrollTargetDate.getPayType());
                                 }
                             });
        } else {
            TriggerEventUtil.triggerBeforePay(context, mUnitId, true, null, enrollTargetDate.getPayType());
        }

    }

    /**
     * Must be set before the view is created; requestData does nothing while it is empty, and
     * every event handler compares against it.
     */
    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }


    public void setTargetHashCode(int targetHashCode) {
        this.targetHashCode = targetHashCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void showLoadSuccess() {
        isLoadSuccess = true;
        mReload.setVisibility(View.GONE);
        mloading.setVisibility(View.GONE);

    }

    private void showLoadFail() {
        // Once any load has succeeded, a failure keeps the current buttons on screen instead of
        // showing the reload view.
        if (!isLoadSuccess) {
            mReload.setVisibility(View.VISIBLE);
            mloading.setVisibility(View.GONE);
        }
    }

    /**
     * A logged-out user always gets the enroll button and status 6 always gets the pay area.
     * Otherwise pay is shown only when the display amount is non-empty and none of the four
     * enrollVo restrictions is set; a null enrollVo counts as no restrictions.
     */
    private void refreshEnrollEntranceInfo(EnrollEntranceInfo enrollEntranceInfo) {
        boolean isShowPayInfo = false;
        String displayAmount = enrollEntranceInfo.getDisplayAmount();
        EnrollVo enrollVo = enrollEntranceInfo.getEnrollVo();
        enrollStatus = enrollEntranceInfo.getStatus();
        // Both areas are hidden first so only the branch chosen below becomes visible.
        mLlPayContainer.setVisibility(View.GONE);
        mBtnEnroll.setVisibility(View.GONE);
        int enrollNumLimit = 0;
        int enrollTimeLimit = 0;
        int enrollAudit = 0;
        int enrollForm = 0;
        boolean isShowBtnEnroll = false;
        if (!UCManagerUtil.isUserLogin()) {
            showBtnEnroll(enrollEntranceInfo);
            isShowBtnEnroll = true;
        } else if (enrollStatus == 6) {
            isShowPayInfo = true;
            showBtnPay();
        } else {
            if (enrollVo != null) {
                // Each restriction becomes a 0/1 flag, and a null field counts as unset. The
                // number limit counts when non-zero, the other three only when equal to 1, so a
                // time limit type of 2 leaves its flag at 0.
                Integer enrollNumLimitObj = enrollVo.getEnrollNumLimit();
                //                    报名人数限制
                if (enrollNumLimitObj != null && enrollNumLimitObj != 0) {
                    enrollNumLimit = 1;
                }
                //                    报名时间限制
                Integer enrollTimeLimitObj = enrollVo.getEnrollTimeLimitType();
                if (enrollTimeLimitObj != null && enrollTimeLimitObj == 1) {
                    enrollTimeLimit = 1;
                }
                //                    审核报名
                Integer enrollAuditObj = enrollVo.getEnrollAuditType();
                if (enrollAuditObj != null && enrollAuditObj == 1) {
                    enrollAudit = 1;
                }
                Integer enrollFormTypeObj = enrollVo.getEnrollFormType();
                if(enrollFormTypeObj != null && enrollFormTypeObj==1){
                    enrollForm=1;
                }
            }
            // Pay info is reported as shown whenever there is a display amount, even if the enroll
            // button wins below. For example, amount "99" with an enroll number limit of 50 sets
            // enrollNumLimit to 1, so the enroll button appears while isShowPayInfo stays true.
            isShowPayInfo = !EnrollStringUtil.isEmpty(displayAmount);
            if (enrollForm == 0 && enrollNumLimit == 0 && enrollTimeLimit == 0 && enrollAudit == 0 && !EnrollStringUtil.isEmpty(displayAmount)) {
                //必须支付
                showBtnPay();

            } else {
                showBtnEnroll(enrollEntranceInfo);
                isShowBtnEnroll = true;
            }
        }

        // Only the enroll branch hides loading here; the pay branch leaves that to showBtnPay or
        // to the pay-success event.
        if (isShowBtnEnroll) {
            showLoadSuccess();
        }
        // Sent after every non-null load, tagged with the host's targetHashCode so listeners can
        // tell which fragment it concerns.
        MapScriptable<String, Object> eventMap = new MapScriptable<>();
        eventMap.put("KEY_ELENROLL_IS_SHOW_PAY_INFO", isShowPayInfo);
        eventMap.put("KEY_ELENROLL_TARGET_HASHCODE", targetHashCode);
        eventMap.put("KEY_ELENROLL_STATUS", enrollEntranceInfo.getStatus());
        AppFactory.instance()
                  .triggerEvent(getContext(), "ELENROLL_IS_SHOW_PAY_INFO", eventMap);


    }

    private void showBtnEnroll(EnrollEntranceInfo enrollEntranceInfo) {
        // Announces false through ELENROLL_SHOW_BUY_BTN before the single enroll button is shown
        // at normal width.
        triggerShowBuyBtnEvent(false);
        mBtnEnroll.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mRlContainer.getLayoutParams();

        if (layoutParams != null) {
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.e_enroll_btn_width);
            mRlContainer.setLayoutParams(layoutParams);
        }
        EnrollUtil.refreshBtn(this, enrollEntranceInfo, mUnitId, type, mBtnEnroll);
    }

    private void showBtnPay() {

        triggerShowBuyBtnEvent(true);
        mLlPayContainer.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mRlContainer.getLayoutParams();

        if (layoutParams != null) {
            // Twice the single-button width, to fit both pay slots.
            layoutParams.width = 2 * getResources().getDimensionPixelSize(R.dimen.e_enroll_btn_width);
            mRlContainer.setLayoutParams(layoutParams);
        }
        final Context context = getContext();
        // With no context, the width and visibility set above still apply, but no pay children are
        // added.
        if (context == null) {
            return;
        }
        if (EnrollComponentUtil.isPaymentComponentExist()) {
            // Children are added to empty containers, or replaced while no load has succeeded,
            // so repeated refreshes do not stack fragments.
            if (mFlBtnBuy.getChildCount() == 0 || !isLoadSuccess) {
                addBuyBtn(context);
            }
            if (mFlBtnAddToCart.getChildCount() == 0 || !isLoadSuccess) {
                addAddToCartBtn(context);
            }
            mTvPayComponentNotExist.setVisibility(View.GONE);
        } else {
            // Without the payment component a notice is shown and loading is cleared at once,
            // because no child pay fragment is added.
            mTvPayComponentNotExist.setVisibility(View.VISIBLE);
            showLoadSuccess();
        }


    }

    /**
     * Carries the host's targetHashCode, not this fragment's hashCode(), along with the show flag.
     */
    private void triggerShowBuyBtnEvent(boolean isShow) {
        MapScriptable<String, Object> eventMap = new MapScriptable<>();
        eventMap.put("KEY_ELENROLL_IS_SHOW_BUY_BTN", isShow);
        eventMap.put("KEY_ELENROLL_TARGET_HASHCODE", targetHashCode);
        AppFactory.instance()
                  .triggerEvent(getContext(), "ELENROLL_SHOW_BUY_BTN", eventMap);
    }

    private void addAddToCartBtn(final Context context) {
        // Created with this fragment's hashCode(), the value the pay event handlers compare
        // against.
        Fragment addCartFragment = CourseV5PayUtil.getAddCartFragment(mUnitId, hashCode());
        // Clears any views left in the slot; if CourseV5PayUtil returns null, the slot stays
        // empty.
        mFlBtnAddToCart.removeAllViews();
        if (addCartFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_btn_add_to_cart, addCartFragment);
            // commitAllowingStateLoss lets this run from an async callback even after the host's
            // state is saved, at the cost that the change may be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same steps as addAddToCartBtn, applied to the buy slot.
     */
    private void addBuyBtn(final Context context) {
        Fragment buyFragment = CourseV5PayUtil.getBuyFragment(mUnitId, hashCode());
        mFlBtnBuy.removeAllViews();
        if (buyFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_btn_buy, buyFragment);
            transaction.commitAllowingStateLoss();
        }

    }


}
