/*
 * Shows the enrollment entry area of a learning unit. It fetches entrance info, then decides
 * whether to show an enroll button, a pay button, enrollment details, payment details, or several
 * of these. Payment views are not built here: a separate payment component is asked through
 * TriggerEventUtil to inject them into three container layouts. That component reports back
 * through bus events matched by unit id and by this fragment's hashCode. The loading, reload and
 * main views are switched as a set, and once loading succeeds later failures are ignored. The host
 * sets unit id, type and target hash code through setters, and requestData runs only while the
 * view exists.
 */
package com.nd.hy.android.enroll.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import com.nd.hy.android.enroll.utils.TimeUtil;
import com.nd.hy.android.enroll.utils.TriggerEventUtil;
import com.nd.hy.android.enroll.utils.UCManagerUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnrollWholeBtnFragment extends BaseEnrollFragment {

    /**
     * Vertical gap in pixels, read once per instance from the application context and truncated to
     * int. It is used as the top margin of the amount and cost rows.
     */
    private final int SPACE = (int) AppContextUtil.getContext().getResources().getDimension(R.dimen.e_enroll_info_space);

    private String mUnitId;
    /**
     * Whether the info rows are expanded. setView sets it to true, and it is kept across refreshes
     * because showEnrollInfo reads it.
     */
    private boolean mIsSignOpen;
    /**
     * Status from the last entrance info. checkEnrollStatus enrolls first when it is 2, and
     * refreshEnrollEntranceInfo goes straight to payment when it is 6.
     */
    private int enrollStatus;
    /**
     * Latch: showLoadSuccess sets it and nothing here clears it, so afterwards showLoadFail does
     * nothing.
     */
    private boolean isLoadSuccess;
    /**
     * Forwarded to EnrollUtil.refreshBtn. setType changes it, including from the target-view
     * refresh event.
     */
    private int type;
    /**
     * Hash code supplied by the host. refreshTargetView accepts only events carrying it, whereas
     * the payment events must carry this fragment's own hashCode.
     */
    private int targetHashCode;
    /**
     * True between afterCreate and onDestroyView. Outside that window requestData is a no-op, so
     * events cannot start a request when there are no views.
     */
    private boolean afterCreate;

    /**
     * Main content, loading and reload views. showLoadSuccess, showLoadFail and the reload click
     * toggle them together.
     */
    private View mMain;
    private View mloading;
    private View mReload;
    /**
     * mInfoPay, mBtnPay and mAddPrice are containers the payment component fills by view id in
     * addPay. Their child count tells whether it was already added.
     */
    private FrameLayout mInfoPay;
    private FrameLayout mBtnPay;
    private Button mBtnEnroll;

    private TextView mTime;
    private TextView mAmount;
    private TextView mCost;
    private FrameLayout mAddPrice;

    private ImageView mSign;
    private LinearLayout mInfo;
    private View mInfoEnroll;
    private TextView mTvPayComponentNotExist;
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        // Uses the newer layout when the activity theme enables the font setting, and the older
        // one otherwise. Both are bound by the same ids in initView.
        if (getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_whole_btn;
        }
        return R.layout.e_enroll_fragment_whole_btn_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Set before requestData runs, whose guard would otherwise return at once.
        afterCreate = true;
        initView();
        initListener();
        setView();
        requestData();
    }

    @Override
    public void onDestroyView() {
        afterCreate = false;
        // Clearing the flag and the subscription stops a late response or bus event from writing
        // into views that no longer exist.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        mMain = findViewCall(R.id.e_enroll_main);
        mloading = findViewCall(R.id.e_enroll_loading);
        mReload = findViewCall(R.id.e_enroll_reload);
        mInfoPay = findViewCall(R.id.e_enroll_info_pay);
        mAddPrice = findViewCall(R.id.e_enroll_add_price);
        mInfoEnroll = findViewCall(R.id.e_enroll_info_enroll);
        mBtnPay = findViewCall(R.id.e_enroll_btn_pay);
        mBtnEnroll = findViewCall(R.id.e_enroll_btn_enroll);
        mTime = findViewCall(R.id.e_enroll_time);
        mAmount = findViewCall(R.id.e_enroll_enroll_amount);
        mCost = findViewCall(R.id.e_enroll_cost);
        mSign = findViewCall(R.id.e_enroll_sign);
        mInfo = findViewCall(R.id.e_enroll_info);
        mTvPayComponentNotExist = findViewCall(R.id.paycomponent_not_exist);
    }

    private void initListener() {
        //点击展开缩起
        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign(!mIsSignOpen);
            }
        });
        //点击重新加载
        mReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload returns to the loading state before the new request. A failure brings
                // back the reload view only if nothing has loaded yet.
                mReload.setVisibility(View.GONE);
                mloading.setVisibility(View.VISIBLE);
                mMain.setVisibility(View.GONE);
                requestData();
            }
        });
    }

    private void setView() {
        mIsSignOpen = true;
    }

    private void requestData() {
        // Events can arrive before afterCreate or after onDestroyView; in both cases nothing is
        // fetched.
        if (!afterCreate) {
            return;
        }
        // Cancels any earlier request so only the latest response reaches
        // refreshEnrollEntranceInfo.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = EnrollEntranceInfoStore.get(mUnitId)
                               .network()
                               .subscribeOn(Schedulers.io())
                               .observeOn(AndroidSchedulers.mainThread())
                               .subscribe(new Action1<EnrollEntranceInfo>() {
                                   @Override
                                   public void call(EnrollEntranceInfo enrollEntranceInfo) {
                                       // A null result leaves the views unchanged, so on a first
                                       // load the loading view stays up.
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
        // Ignores events for other units or other hosts. The sticky event is cleared only once it
        // is accepted. The handler then applies the new type and refetches, which rebuilds the
        // buttons.
        if (!enrollTargetDate.getUnitId().equals(mUnitId)) {
            return;
        }
        if (enrollTargetDate.getTargetHashCode() != targetHashCode) {
            return;
        }
        EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
        setType(enrollTargetDate.getType());
        requestData();
    }

    @ReceiveEvents(name = "EVENT_NAME_PAY_REQUEST_SUCCESS")
    public void refreshPayRequestSuccess(EnrollTargetDate enrollTargetDate) {
        if (!enrollTargetDate.getUnitId().equals(mUnitId)) {
            return;
        }
        if (enrollTargetDate.getTargetHashCode() != hashCode()) {
            return;
        }
        EventBus.clearStickyEvents("EVENT_NAME_PAY_REQUEST_SUCCESS");
        showLoadSuccess();
    }

    @ReceiveEvents(name = "EVENT_NAME_PAY_REQUEST_FAIL")
    public void refreshPayRequestFail(EnrollTargetDate enrollTargetDate) {
        if (!enrollTargetDate.getUnitId().equals(mUnitId)) {
            return;
        }
        if (enrollTargetDate.getTargetHashCode() != hashCode()) {
            return;
        }
        EventBus.clearStickyEvents("EVENT_NAME_PAY_REQUEST_FAIL");
        showLoadFail();
    }

    @ReceiveEvents(name = "EVENT_NAME_CHECK_ENROLL_STATUS")
    public void checkEnrollStatus(final EnrollTargetDate enrollTargetDate) {
        if (!enrollTargetDate.getUnitId().equals(mUnitId)) {
            return;
        }
        if (enrollTargetDate.getTargetHashCode() != hashCode()) {
            return;
        }
        EventBus.clearStickyEvents("EVENT_NAME_CHECK_ENROLL_STATUS");
        // The context is captured before the async call and the callbacks use that reference. With
        // no context, no answer is sent at all.
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (enrollStatus == 2) {
            ActionEnrollStore.get(mUnitId)
                             .network()
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(new Action1<UserEnroll>() {
                                 @Override
                                 public void call(UserEnroll userEnroll) {
                                     requestData();
                                     TriggerEventUtil.triggerBeforePay(context, mUnitId, true, null, enrollTargetDate
                                             .getPayType());
                                 }
                             }, new Action1<Throwable>() {
                                 @Override
                                 public void call(Throwable throwable) {
                                     String errString = throwable.getMessage();
                                     TriggerEventUtil.triggerBeforePay(context, mUnitId, false, errString, enrollTargetDate.getPayType());
                                 }
                             });
        } else {
            TriggerEventUtil.triggerBeforePay(context, mUnitId, true, null, enrollTargetDate.getPayType());
        }
    }

    public void setTargetHashCode(int targetHashCode) {
        this.targetHashCode = targetHashCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every event handler compares incoming unit ids with this value, and requestData passes it to
     * the store, so it must be set before the view is created.
     */
    public void setUnitId(String mUnitId) {
        this.mUnitId = mUnitId;
    }

    /**
     * 报名入口信息加载成功
     */
    private void showLoadSuccess() {
        // Recorded before the views switch, so later failures from reloads or payment events leave
        // this content in place.
        isLoadSuccess = true;
        mReload.setVisibility(View.GONE);
        mloading.setVisibility(View.GONE);
        mMain.setVisibility(View.VISIBLE);
    }

    /**
     * 报名入口信息加载失败
     */
    private void showLoadFail() {
        if (isLoadSuccess) {
            return;
        }
        mReload.setVisibility(View.VISIBLE);
        mloading.setVisibility(View.GONE);
        mMain.setVisibility(View.GONE);
    }

    /**
     * 刷新入口信息
     */
    private void refreshEnrollEntranceInfo(EnrollEntranceInfo enrollEntranceInfo) {
        boolean pay = false;
        boolean enroll = false;
        boolean chooseTeam = false;
        boolean signInfo = false;
        //是否有截止时间
        boolean isCloseTime = false;
        //是否有人数限制
        boolean isLimit = false;

        String disPlayAmount = enrollEntranceInfo.getDisplayAmount();
        EnrollVo enrollVo = enrollEntranceInfo.getEnrollVo();
        // Stored for checkEnrollStatus, which runs later when payment is about to start.
        enrollStatus = enrollEntranceInfo.getStatus();

        //初始化默认,不展示
        mInfoPay.setVisibility(View.GONE);
        mAddPrice.setVisibility(View.GONE);
        mInfoEnroll.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        mBtnEnroll.setVisibility(View.GONE);
        // Logged-out users get only the details and a full-width enroll button (price flag false).
        // Loading ends here because no payment component is involved.
        if (!UCManagerUtil.isUserLogin()) {
            //未登录状态时，只加载报名信息
            showEnrollInfo(enrollEntranceInfo);
            showBtnEnroll(enrollEntranceInfo, false);
            showLoadSuccess();
            return;
        } else if (enrollStatus == 6) {
            showBtnPay();
            showPayInfo(true);
            return;
        }

        if (null != enrollVo) {
            Integer enrollNumLimit = enrollVo.getEnrollNumLimit();
            // A null or zero number limit means unlimited; a non-zero value rules out direct
            // payment.
            if (null != enrollNumLimit && enrollNumLimit != 0) {
                isLimit = true;
            }

            Integer enrollTimeLimitType = enrollVo.getEnrollTimeLimitType();
            // Time limit, audit and form types each set their flag only for the value 1; null or
            // any other value leaves it false.
            if (null != enrollTimeLimitType && enrollTimeLimitType == 1) {
                isCloseTime = true;
            }

            Integer enrollAuditType = enrollVo.getEnrollAuditType();
            if (null != enrollAuditType && enrollAuditType == 1) {
                chooseTeam = true;
            }

            Integer enrollFormType = enrollVo.getEnrollFormType();
            if (null != enrollFormType && enrollFormType == 1) {
                signInfo = true;
            }
        }

        // pay needs a displayed amount and neither a number nor a time limit. enroll adds the
        // conditions of no audit and no form, so enroll implies pay. Example: amount shown, no
        // limits, audit type 1 gives pay true and enroll false. The enroll button then gets
        // WRAP_CONTENT width, and showPayInfo(false) calls addPay.
        if (!isLimit && !isCloseTime && !EnrollStringUtil.isEmpty(disPlayAmount)) {
            pay = true;
        }

        if (!isLimit && !isCloseTime && !chooseTeam && !signInfo && !EnrollStringUtil.isEmpty(disPlayAmount)) {
            enroll = true;
        }

        //报名入口按钮
        if (enroll) {
            // With enroll true the pay button takes the enroll button's place.
            showBtnPay();
        } else {
            showBtnEnroll(enrollEntranceInfo, pay);
        }

        // When payment info is loaded, loading ends only through the payment component's events or
        // its absence. Otherwise the details are shown and loading ends here.
        if (pay) {
            //加载支付入口, 加载结果由支付事件通知
            showPayInfo(enroll);
        } else {
            //加载报名信息
            showEnrollInfo(enrollEntranceInfo);
            showLoadSuccess();
        }
    }

    /**
     * 加载报名信息
     */
    private void showEnrollInfo(EnrollEntranceInfo enrollEntranceInfo) {
        boolean initInfo = false;
        //有无时间信息
        boolean isTime = false;
        //有无报名费用信息
        boolean isCost = false;

        mInfoEnroll.setVisibility(View.VISIBLE);
        Context context = getContext();
        Date start = enrollEntranceInfo.getStart();
        Date end = enrollEntranceInfo.getEnd();
        mTime.setVisibility(View.GONE);
        // The time row needs both dates. If either is missing the row stays hidden and the amount
        // row below gets no top margin.
        if ((null != start) && (null != end)) {
            String startTime = TimeUtil.timeToSimpleStr2(start);
            String endTime = TimeUtil.timeToSimpleStr2(end);
            mTime.setText(context.getString(R.string.e_enroll_time_info, startTime, endTime));
            mTime.setVisibility(View.VISIBLE);
            isTime = true;
            initInfo = true;
        }

        //报名人数
        int amount = enrollEntranceInfo.getEnrolledCount();
        int limit = enrollEntranceInfo.getLimit();
        StringBuffer sb = new StringBuffer();
        sb.append(context.getString(R.string.e_enroll_amount_enrolled, amount));
        // The limit part is appended only for a positive limit, joined with a slash. For example,
        // 12 enrolled of 50 gives the enrolled text, "/", then the limit text; a limit of 0 gives
        // only the enrolled text.
        if (limit > 0) {
            sb.append("/");
            sb.append(context.getString(R.string.e_enroll_amount_limit, limit));
        }
        mAmount.setText(sb.toString());
        mAmount.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams parmas1 = (LinearLayout.LayoutParams) mAmount.getLayoutParams();
        // The margin goes above the amount only when the time row sits above it.
        if (initInfo) {
            parmas1.topMargin = SPACE;
        } else {
            parmas1.topMargin = 0;
        }

        //报名费用
        String disPlayAmount = enrollEntranceInfo.getDisplayAmount();
        mCost.setVisibility(View.GONE);
        // The cost row always gets the SPACE margin, because the amount row is always shown above
        // it.
        if (!EnrollStringUtil.isEmpty(disPlayAmount)) {
            mCost.setText(disPlayAmount);
            LinearLayout.LayoutParams parmas2 = (LinearLayout.LayoutParams) mCost.getLayoutParams();
            parmas2.topMargin = SPACE;
            mCost.setVisibility(View.VISIBLE);
            isCost = true;
        }
        //报名人数始终展示
        int signSize = 1;

        // signSize counts visible rows, starting from the always-shown amount. Time plus cost
        // gives 3; amount alone gives 1.
        if (isCost) {
            signSize++;
        }
        if (isTime) {
            signSize++;
        }

        // With a single row the toggle is hidden and the rows are forced open, which also resets
        // mIsSignOpen. With more rows, the saved expand state decides.
        if (signSize <= 1) {
            mIsSignOpen = true;
            mSign.setImageResource(R.drawable.e_enroll_sign_pack);
            mSign.setVisibility(View.GONE);
            mInfo.setVisibility(View.VISIBLE);
        } else {
            mSign.setVisibility(View.VISIBLE);
            if (mIsSignOpen) {
                mInfo.setVisibility(View.VISIBLE);
            } else {
                mInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载支付信息
     */
    private void showPayInfo(boolean isAfterEnroll) {
        // The payment containers are made visible before the context check, so they show even when
        // there is no context.
        mInfoPay.setVisibility(View.VISIBLE);
        mAddPrice.setVisibility(View.VISIBLE);
        Context context = getContext();
        if (null == context) {
            return;
        }
        if (EnrollComponentUtil.isPaymentComponentExist()) {
            // isAfterEnroll true means showBtnPay ran earlier in the same refresh and already
            // added or refreshed the component. Calling addPay again would empty all three
            // containers and request them anew.
            if (!isAfterEnroll) {
                // Children in the info container mean the component was injected before, so it is
                // only told to refresh for this unit and hashCode.
                if (mInfoPay.getChildCount() != 0) {
                    //        有支付组件存在,刷新数据
                    TriggerEventUtil.triggerRefreshPay(context, mUnitId, hashCode());
                } else {
                    addPay(context);
                }
            }

            mTvPayComponentNotExist.setVisibility(View.GONE);
        } else {
            // Without the payment component a notice is shown and loading ends, since no payment
            // event will arrive.
            mTvPayComponentNotExist.setVisibility(View.VISIBLE);
            //没有支付组件,无法加载数据直接关闭进度条
            showLoadSuccess();
        }
    }

    /**
     * 加载报名按钮
     */
    private void showBtnEnroll(EnrollEntranceInfo enrollEntranceInfo, boolean isAmount) {
        mBtnEnroll.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = mBtnEnroll.getLayoutParams();
        // Width changes only when layout params exist. MATCH_PARENT is used when no price is
        // shown.
        if (null != layoutParams) {
            if (isAmount) {
                // WRAP_CONTENT is used when a price sits beside the button.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
        EnrollUtil.refreshBtn(this, enrollEntranceInfo, mUnitId, type, mBtnEnroll);
    }

    /**
     * 加载支付按钮
     */
    private void showBtnPay() {
        // Uses the pay button container's children to choose between refresh and add. addPay fills
        // all three containers together, so either path serves the whole payment area.
        mBtnPay.setVisibility(View.VISIBLE);
        Context context = getContext();
        if (null == context) {
            return;
        }
        if (EnrollComponentUtil.isPaymentComponentExist()) {
            if (mBtnPay.getChildCount() != 0) {
                //        有支付组件存在,刷新数据
                TriggerEventUtil.triggerRefreshPay(context, mUnitId, hashCode());
            } else {
                addPay(context);
            }

            mTvPayComponentNotExist.setVisibility(View.GONE);
        } else {
            mTvPayComponentNotExist.setVisibility(View.VISIBLE);
            //没有支付组件,无法加载数据直接关闭进度条
            showLoadSuccess();
        }
    }

    /**
     * Works only when the context is a FragmentActivity; otherwise nothing is added and loading
     * continues. The three containers are emptied, then the payment component is asked to fill
     * each by view id. Each request is tagged with this fragment's hashCode, which later payment
     * and status events must carry.
     */
    private void addPay(Context context) {
        if (context instanceof FragmentActivity) {
            final FragmentActivity activity = (FragmentActivity) context;
            final int targetHashCode = hashCode();
            //          有支付组件存在,添加组件
            mInfoPay.removeAllViews();
            mAddPrice.removeAllViews();
            mBtnPay.removeAllViews();

            TriggerEventUtil.triggerPayInfo(activity, mUnitId, targetHashCode, R.id.e_enroll_info_pay);
            TriggerEventUtil.triggerAddPrice(activity, mUnitId, targetHashCode, R.id.e_enroll_add_price);
            TriggerEventUtil.triggerBtnPay(activity, mUnitId, targetHashCode, R.id.e_enroll_btn_pay);
        }
    }

    /**
     * 点击展开缩起
     *
     * @param signOpen 是否展开
     */
    private void sign(boolean signOpen) {
        // The state is stored as well as applied, so showEnrollInfo keeps the choice across
        // reloads. The content description names the action the icon offers next.
        mIsSignOpen = signOpen;
        if (mIsSignOpen) {
            mSign.setImageResource(R.drawable.e_enroll_sign_pack);
            mSign.setContentDescription(getString(R.string.e_enroll_narrow));
            mInfo.setVisibility(View.VISIBLE);
        } else {
            mSign.setImageResource(R.drawable.e_enroll_sign_open);
            mSign.setContentDescription(getString(R.string.e_enroll_expand));
            mInfo.setVisibility(View.GONE);
        }
    }
}
