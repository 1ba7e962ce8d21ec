/*
 * Loads the data for the prepare page. start shows loading, checks the "pk_access" action rules,
 * makes sure the server clock is initialised and synced, then fetches PkDetailV2 and pushes it to
 * the view. Each Rx request runs on the io scheduler, delivers on the ui scheduler, and adds its
 * Subscription to mSubscriptions, which unSubscribe clears when the fragment stops. Every callback
 * first checks isAddedFragment and drops the result if the fragment is detached. A fetched detail
 * sets the time-zone type, refreshes the view and updates the enrollment panel, in that order.
 */
package com.nd.ele.android.exp.pk.vp.prepare.base;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkVo;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkTimeZoneTypeHelper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePreparePresenter implements BasePrepareContract.Presenter {

    public static final String TAG = "BasePreparePresenter";

    protected final DataLayer mDataLayer;
    protected final BasePrepareContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    protected final String mExamId;

    /**
     * Holds all live requests. In RxJava 1, clear unsubscribes them but leaves the container
     * usable, so requests added after a stop still work.
     */
    protected CompositeSubscription mSubscriptions;
    protected PkDetailV2 mExamDetail;
    protected PkTimeZoneType mPkTimeZoneType;
    /**
     * Written only by checkEnrollStatue. It holds the latest answer to whether the enroll panel is
     * shown.
     */
    private boolean mIsShowEnrollBtn;


    public BasePreparePresenter(DataLayer dataLayer,
                                BasePrepareContract.View view,
                                BaseSchedulerProvider provider,
                                String examId) {
        this.mDataLayer = dataLayer;
        this.mView = view;
        this.mSchedulerProvider = provider;
        this.mExamId = examId;

        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Loading is shown first. It is hidden by a successful detail fetch, or replaced by the
        // failure view on error.
        mView.setLoadingIndicator(true);
        getActionRules();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getActionRules() {
        ActionRuleBody actionRuleBody = new ActionRuleBody("pk_access", mExamId);

        Subscription subscription = mDataLayer.getPkService().actionRules(actionRuleBody)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<ActionRules>() {
                    @Override
                    public void call(ActionRules actionRules) {
                        // When handleAction returns false, the page proceeds: the view analytics
                        // are recorded and time sync begins. When it returns true, this chain
                        // stops here.
                        if (!ActionRuleUtil.handleAction(mView.getActivity(), actionRules)) {
                            ExamPlayerAnalyticsUtil.view(mExamId);
                            syncTimerAndGetExamDetail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Errors arriving after the fragment is detached are only logged.
                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }

                        mView.showErrorIndicator(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }

    private void syncTimerAndGetExamDetail() {
        // Initialises the server clock once, with a query that asks the answer service for server
        // time. Later starts reuse that setup.
        if (!ServerTimeUtils.isHasInit()) {
            ServerTimeUtils.init(AppContextUtil.getContext(), new GetTimeable() {
                @Override
                public long queryTime() {
                    return mDataLayer.getAnswerService().getServerTime();
                }
            });
        }

        // While the timer is not ready, an asynchronous query runs first, and the detail is
        // fetched only from its callback.
        if (!ServerTimeUtils.isTimerReady()) {
            ServerTimeUtils.QueryTimeTask queryTimeTask =
                    new ServerTimeUtils.QueryTimeTask(new ServerTimeUtils.QueryTimeTask.QueryTimeCallback() {
                        @Override
                        public void onDoSuccess(Long encloseTime) {
                            if (!mView.isAddedFragment()) {
                                ExpLog.e(TAG, "fragment isn't add!");
                                return;
                            }
                            // Only a positive encloseTime counts as a successful sync. Zero or a
                            // negative value shows the sync-failure error instead of loading the
                            // detail.
                            if (encloseTime > 0) {
                                getPkDetail(0, true);
                            } else {
                                mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_pk_sync_time_fail)));
                            }
                        }

                        @Override
                        public void onDoFail(Throwable throwable) {
                            if (!mView.isAddedFragment()) {
                                ExpLog.e(TAG, "fragment isn't add!");
                                return;
                            }
                            mView.showErrorIndicator(throwable);
                            throwable.printStackTrace();
                        }
                    });

            queryTimeTask.execute();
        } else {
            // The clock is already synced, so the first detail load starts at once.
            getPkDetail(0, true);
        }
    }

    @Override
    public void getPkDetail() {
        // A plain refresh: no delay, and isFirst is false, so enter-page analytics are not
        // recorded again.
        getPkDetail(0, false);
    }

    /**
     * Emission of the result is delayed by second seconds. isFirst marks the load started by start
     * and controls enter-page analytics. Example: refreshExamDetailByErrorStatus passes 1, so the
     * result reaches the view about one second after the response.
     */
    private void getPkDetail(int second, final boolean isFirst) {

        Subscription subscription = mDataLayer.getPkGatewayService().getPkDetailsV2(mExamId)
                .delay(second, TimeUnit.SECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PkDetailV2>() {
                    @Override
                    public void call(PkDetailV2 examDetail) {
                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }

                        // A null detail is reported as a data error rather than rendered.
                        if (examDetail == null) {
                            ExpLog.e(TAG, "examDetail is null!");
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
                            return;
                        }

                        mView.setLoadingIndicator(false);
                        mExamDetail = examDetail;

                        // The time-zone type is pushed to the view before refreshView, so the view
                        // already holds it while rendering.
                        initExamTimeZoneType(mExamDetail);
                        mView.refreshView(mExamDetail);
                        checkEnrollStatue(mExamDetail);
                        if (isFirst) {
                            // Enter-page analytics are sent only for the load started by start,
                            // not for refreshes.
                            collectDataEnterPage(mExamDetail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!mView.isAddedFragment()) {
                            ExpLog.e(TAG, "fragment isn't add!");
                            return;
                        }
                        mView.showErrorIndicator(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }


    private void collectDataEnterPage(PkDetailV2 examDetail) {

        ExamPlayerAnalyticsUtil.enterHomepage(0, examDetail.getPkId());
    }

    @Override
    public void refreshExamDetailByErrorStatus() {
        // Shows the swipe spinner, then reloads with a one-second delay and without enter-page
        // analytics.
        mView.setRefreshing(true);
        getPkDetail(1, false);
    }

    private void initExamTimeZoneType(PkDetailV2 mExamDetail) {

        PkVo examDetailVo = mExamDetail.getPkVo();
        // Without a PkVo, the previous time-zone type on the view is left unchanged.
        if (examDetailVo == null) {
            return;
        }

        mPkTimeZoneType = PkTimeZoneTypeHelper.getExamTimeZoneType(examDetailVo.getStartTime()
                , examDetailVo.getEndTime());
        mView.setExamTimeZoneType(mPkTimeZoneType);
    }

    private void checkEnrollStatue(PkDetailV2 examDetail) {

        mIsShowEnrollBtn = isNeedEnroll(examDetail);
        // If enrollment is needed and the enroll component exists, the panel is refreshed when its
        // container already has children and added otherwise, and the hint is hidden. If the
        // component is missing, the hint is shown. If enrollment is not needed, both the panel and
        // the hint are hidden.
        if (mIsShowEnrollBtn) {   //显示报名面板
            mView.setEnrollVisibility(true);
            int modelType = getEnrollModelType();
            if (ComponentHelper.isEnrollComponentExist()) {
                if (mView.isEnrollContainChild()) {
                    refreshWholeEnroll(modelType);
                } else {
                    triggerWholeEnroll(modelType);
                }

                mView.setEnrollHintVisibility(false);
            } else { //报名控件不存在
                mView.setEnrollHintVisibility(true);
            }
        } else {
            mView.setEnrollHintVisibility(false);
            mView.setEnrollVisibility(false);
        }

    }

    /**
     * A null detail counts as not needing enrollment.
     */
    private boolean isNeedEnroll(PkDetailV2 examDetail) {

        boolean isNeedEnroll = false;

        if (examDetail != null) {
            isNeedEnroll = examDetail.isNeedEnroll();
        }

        return isNeedEnroll;
    }

    private void triggerWholeEnroll(int modelType) {
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("KEY_ELENROLL_CONTAINER", mView.getActivity());
        mapScriptable.put("KEY_ELENROLL_UNIT_ID", mExamId);
        // The presenter's hashCode is sent as the target here and in refreshWholeEnroll, so both
        // events carry the same target value for this instance.
        mapScriptable.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        mapScriptable.put("KEY_ELENROLL_CONTAINER_ID", mView.getEnrollContainerId());
        mapScriptable.put("type", modelType);
        // Asks the enroll component to add its panel into the view's container inside the given
        // activity.
        AppFactory.instance().triggerEvent(mView.getActivity(), "ELENROLL_ADD_ENROLL_SIMPLE", mapScriptable);
    }

    private void refreshWholeEnroll(int modelType) {
        // The container keys are omitted because the panel already exists. Only the unit, target
        // and type are sent.
        MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("KEY_ELENROLL_UNIT_ID", mExamId);
        mapScriptable.put("KEY_ELENROLL_TARGET_HASHCODE", hashCode());
        mapScriptable.put("type", modelType);
        AppFactory.instance().triggerEvent(mView.getActivity(), "ELENROLL_ENROLL_REFRESH", mapScriptable);

    }

    @Override
    public void onResume() {

    }

    private int getEnrollModelType() {
        // Always 0 here. The value is sent as "type" in both enroll events.
        return 0;
    }
}
