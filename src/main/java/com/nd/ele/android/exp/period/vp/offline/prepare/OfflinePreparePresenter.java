/*
 * Drives the preparation screen for an offline periodic exam. start shows a loading state and zips
 * three requests: the "online_exam_access" action rules, the exam detail and the plugin config.
 * They run on the io scheduler and deliver their combined result on the ui scheduler. That result
 * sets up the AI manager and then, unless an action rule takes over, applies the detail: it caches
 * it, seeds server time, refreshes the view and chooses between a finished label, an enroll button
 * or a response button. Separately, a passed exam triggers a one-time tip read from and later
 * saved to the AI database, and the enroll and pay views follow the latest enroll info map.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.utils.ActionRuleUtil;
import com.nd.ele.android.exp.core.utils.BizViewUtil;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.PluginConfig;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSession;
import com.nd.ele.android.exp.data.model.zip.Zip3Container;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.service.manager.ServiceManager;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

class OfflinePreparePresenter implements OfflinePrepareContract.Presenter {

    public static final String TAG = OfflinePreparePresenter.class.getName();

    private final OfflinePrepareContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    /**
     * unSubscribe uses clear(), which cancels the current requests but leaves the composite
     * usable, so start can add new subscriptions afterwards.
     */
    private CompositeSubscription mSubscriptions;
    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;
    private final DataLayer.AnswerService mAnswerService;
    private final DataLayer.AiDbService mAiDbService;

    /**
     * Taken once from the config; every gateway, plugin-config and passed-tip call is keyed by
     * this id.
     */
    private final String mOnlineExamId;
    /**
     * Stays null until a non-null detail has been handled; until then getExamId and getExamName
     * return null, getPassModel returns 0 and isNeedEnroll returns false.
     */
    private OnlineExamDetail mOnlineExamDetail;
    /**
     * Holds the last map passed to refreshEnrollInfo, so that handling a new detail can re-apply
     * it; it is null on first load.
     */
    private MapScriptable mEnrollInfo;

    OfflinePreparePresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                            DataLayer.AnswerService answerService,
                            DataLayer.AiDbService aiDbService,
                            OfflinePrepareContract.View view,
                            BaseSchedulerProvider schedulerProvider,
                            OfflinePrepareConfig config) {
        mOnlineExamGatewayService = onlineExamGatewayService;
        mAnswerService = answerService;
        mAiDbService = aiDbService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mOnlineExamId = config.getOnlineExamId();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        // The indicator is turned off only in handleOnlineExamDetail; the error paths call
        // showErrorIndicator instead of clearing it.
        mView.setLoadingIndicator(true);
        getActionRulesAndDetail();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * 获取试卷详情和执行规则信息
     */
    private void getActionRulesAndDetail() {
        // zip emits once all three sources have each emitted; if any of them fails, only the error
        // callback runs and no partial result is applied.
        Subscription subscription = Observable.zip(
                mOnlineExamGatewayService.actionRules(mOnlineExamId, "online_exam_access")
                , mOnlineExamGatewayService.getOnlineExamDetail(mOnlineExamId)
                , ServiceManager.getOnlineExamApi()
                        .getPluginConfig(mOnlineExamId, 0),
                new Func3<ActionRules, OnlineExamDetail, PluginConfig, Zip3Container<ActionRules, OnlineExamDetail, PluginConfig>>() {
                    @Override
                    public Zip3Container<ActionRules, OnlineExamDetail, PluginConfig> call(
                            ActionRules actionRules, OnlineExamDetail onlineExamDetail, PluginConfig pluginConfig) {
                        return new Zip3Container<>(actionRules, onlineExamDetail, pluginConfig);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Zip3Container<ActionRules, OnlineExamDetail, PluginConfig>>() {
                               @Override
                               public void call(
                                       Zip3Container<ActionRules, OnlineExamDetail, PluginConfig>
                                               actionRulesOnlineExamDetailContainer) {
                                   // A null container is shown as a generic business error rather
                                   // than a crash.
                                   if (actionRulesOnlineExamDetailContainer == null) {
                                       showGetDataErrorView();
                                       return;
                                   }
                                   ActionRules actionRules = actionRulesOnlineExamDetailContainer.getF();
                                   OnlineExamDetail onlineExamDetail =
                                           actionRulesOnlineExamDetailContainer.getS();

                                   // 初始化Ai相关配置
                                   PluginConfig pluginConfig = actionRulesOnlineExamDetailContainer.getT();
                                   // The plugin config must be given to the AI manager before the
                                   // tip and character flags are set and before the character is
                                   // shown; the flags come from the detail's biz view config.
                                   AIManager.getInstance().init(pluginConfig);
                                   AIManager.getInstance().setIsAiTipEnabled(
                                           BizViewUtil.aiTipEnabled(onlineExamDetail.getBizViewConfig()));
                                   AIManager.getInstance().setIsShow3DCharacter(
                                           BizViewUtil.aiCharacterEnabled(onlineExamDetail.getBizViewConfig()));
                                   AIManager.getInstance().setBizNeed(true);
                                   AIManager.getInstance().show3dCharacter();

                                   // 执行动作（弹窗规则），获取试卷详情
                                   if (!ActionRuleUtil.handleAction(mView.getActivity(), actionRules)) {
                                       handleOnlineExamDetail(onlineExamDetail);
                                       passedTip(onlineExamDetail);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getOnlineExamDetail() {
        // The button is disabled while the request runs, and this method does not re-enable it.
        // Unlike start, this refresh does not run the passed-tip check.
        mView.setResponseBtnEnable(false);
        Subscription subscription = mOnlineExamGatewayService
                .getOnlineExamDetail(mOnlineExamId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<OnlineExamDetail>() {
                               @Override
                               public void call(OnlineExamDetail onlineExamDetail) {
                                   handleOnlineExamDetail(onlineExamDetail);
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    private void handleOnlineExamDetail(OnlineExamDetail onlineExamDetail) {
        // A null detail shows the error indicator and leaves the cached detail and the loading
        // state untouched.
        if (onlineExamDetail == null) {
            showGetDataErrorView();
            return;
        }
        mView.setLoadingIndicator(false);

        mOnlineExamDetail = onlineExamDetail;
        ExamPlayerAnalyticsUtil.view(mOnlineExamId);

        // Seeds the server clock from the detail's server time, parsed by TimeUtils.formatLong.
        // The GetTimeable lets the timer fetch fresh server time from the answer service later on.
        ServerTimeUtils.init(mView.getActivity(), TimeUtils.formatLong(onlineExamDetail.getServerTime())
                , new GetTimeable() {
                    @Override
                    public long queryTime() {
                        return mAnswerService.getServerTime();
                    }
                });

        mView.refreshView(onlineExamDetail);

        // 6: the user has finished the exam
        if (mOnlineExamDetail.getPeriodicExamUserStatus() == 6) {
            mView.setResponseBtnContent(mView.getActivity()
                    .getString(com.nd.ele.android.exp.period.R.string.ele_exp_ped_finished)
                    , null, false);
        } else {
            checkEnrollStatue(onlineExamDetail);
            // Re-applies the stored map. On first load it is null, so all pay views are hidden,
            // and the enroll info view is shown only if enrollment is needed.
            refreshEnrollInfo(mEnrollInfo);
        }
    }


    private void passedTip(OnlineExamDetail onlineExamDetail) {
        if (onlineExamDetail == null) {
            return;
        }
        // getPassed is a Boolean, and null is treated as not passed, so no tip is looked up.
        if (onlineExamDetail.getPassed() != null && onlineExamDetail.getPassed()) {
            Subscription subscription = mAiDbService.getPassedTipInfo(mOnlineExamId, UcManagerUtil.getUserId())
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<ExamPassedTipInfo>() {
                        @Override
                        public void call(ExamPassedTipInfo examInfo) {
                            // Returns early only when a stored record says the tip was already
                            // shown; a missing record counts as not shown.
                            if (examInfo != null && examInfo.isShowed()) {
                                return;
                            }
                            // A new record is built with this exam id and the current user id, and
                            // its showed flag is not set here. saveExamPassedInfo marks it shown
                            // when it comes back.
                            ExamPassedTipInfo examPassedTipInfo = new ExamPassedTipInfo();
                            examPassedTipInfo.setId(mOnlineExamId);
                            examPassedTipInfo.setUserId(UcManagerUtil.getUserId());

                            Map<String, Object> param = new HashMap<>();
                            // The event parameter map carries the view's hashCode under
                            // "hash_code" and the new record under "value".
                            param.put("hash_code", mView.hashCode());
                            param.put("value", examPassedTipInfo);

                            // 15: passed-exam tip event
                            AIManager.getInstance().postEvent(AIConfig.EVENT_PASSED, param);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExpLog.e(TAG, "show passed tip : " + throwable);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void saveExamPassedInfo(ExamPassedTipInfo examPassedTipInfo) {
        if (examPassedTipInfo == null) {
            return;
        }
        // Only records for this presenter's exam are persisted; records for other exams are
        // ignored. The showed flag is set before saving, so the next passedTip call for this exam
        // and user finds it shown and posts nothing.
        if (mOnlineExamId.equals(examPassedTipInfo.getId())) {
            examPassedTipInfo.setShowed(true);
            // This subscription is not added to mSubscriptions, so unSubscribe does not cancel the
            // save.
            mAiDbService.savePassedTipInfo(examPassedTipInfo)
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe(new Action1<Boolean>() {
                        // The save result is ignored, and failures are only logged.
                        @Override
                        public void call(Boolean aBoolean) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ExpLog.e(TAG, "save passed tip : " + throwable);
                        }
                    });
        }
    }

    @Override
    public void setResponseStatue(OnlineExamDetail examDetail) {
        // Sets the response button label to the offline-exam string and passes false as the second
        // argument; nothing is read from examDetail.
        Context context = mView.getActivity();
        mView.setResponseBtnContent(context.getString(com.nd.ele.android.exp.period.R.string.ele_exp_ped_offline_exam)
                , false);
    }


    @Override
    public String getExamId() {
        // Walks detail, then session, then exam, and returns null as soon as any link is missing.
        if (mOnlineExamDetail == null) {
            return null;
        }
        PeriodicExamSession session = mOnlineExamDetail.getPeriodicExamSession();
        if (session == null) {
            return null;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        if (exam == null) {
            return null;
        }
        return exam.getId();
    }

    @Override
    public String getExamName() {
        if (mOnlineExamDetail != null && mOnlineExamDetail.getOnlineExam() != null) {
            return mOnlineExamDetail.getOnlineExam().getName();
        }
        return null;
    }

    @Override
    public int getPassModel() {
        // Walks the same chain as getExamId, but returns 0 when a link is missing; 0 is therefore
        // also returned before the detail loads.
        if (mOnlineExamDetail == null) {
            return 0;
        }
        PeriodicExamSession session = mOnlineExamDetail.getPeriodicExamSession();
        if (session == null) {
            return 0;
        }
        PeriodicExamSession.Exam exam = session.getExam();
        if (exam == null) {
            return 0;
        }
        return exam.getPassModel();
    }

    private void checkEnrollStatue(OnlineExamDetail examDetail) {
        if (isNeedEnroll()) {
            // getEnrollModelType returns 0 here, so the enroll fragment always comes from
            // EnrollUtils.getEnrollNewWholeBtn.
            int type = getEnrollModelType();
            Fragment fragment = getEnrollFragment(type);
            mView.setEnrollBtn(fragment);
        } else {
            // When no enrollment is needed, the response button fragment is shown first and then
            // given its offline-exam label.
            mView.showResponseBtnFragment();
            setResponseStatue(examDetail);
        }
    }

    private int getEnrollModelType() {
        return 0;
    }

    /**
     * 判断是否需要报名
     */
    private boolean isNeedEnroll() {
        // Returns false until a detail has been cached, so an early refreshEnrollInfo call takes
        // the hide-everything branch.
        return mOnlineExamDetail != null && mOnlineExamDetail.isNeedEnroll();
    }

    private void showGetDataErrorView() {
        mView.showErrorIndicator(new ExpBizException());
    }

    private Fragment getEnrollFragment(int type) {
        // The button is keyed by the exam id and the activity's hashCode. refreEnrollBtn passes
        // the same pair, so a refresh targets the same button.
        return EnrollUtils.getEnrollNewWholeBtn(mView.getActivity(), mOnlineExamId
                , mView.getActivity().hashCode());
    }

    @Override
    public void refreEnrollBtn() {
        EnrollUtils.refreshEnrollBtn(mView.getActivity(), mOnlineExamId
                , mView.getActivity().hashCode());
    }

    @Override
    public void refreshEnrollInfo(MapScriptable enrollInfo) {
        mEnrollInfo = enrollInfo;
        // All four pay views are hidden first and shown again only when the map asks for it. For
        // example, a map with KEY_ELENROLL_IS_SHOW_PAY_INFO set to true shows the price, discount,
        // vip and divider views and calls setPriceType(false); a null map, or one without the key,
        // leaves them hidden. In both cases the enroll info view is shown.
        if (isNeedEnroll()) {
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showPayinfoDivider(false);

            if (enrollInfo != null && enrollInfo.containsKey("KEY_ELENROLL_IS_SHOW_PAY_INFO")) {
                // The value is cast to Boolean and unboxed, so a null or non-Boolean value under
                // the key throws here.
                boolean priceInfoVisible = (Boolean) enrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (priceInfoVisible) {
                    mView.showPriceInfoView(true);
                    // priceInfoVisible is true inside this branch, so setPriceType always receives
                    // false.
                    mView.setPriceType(!priceInfoVisible);
                    //显示折扣(优惠)提示信息
                    mView.showDiscountInfoView(true);
                    //显示vip信息
                    mView.showVipInfoView(true);
                    //显示支付信息分割线
                    mView.showPayinfoDivider(true);
                }
            }
            mView.showEnrollInfoView(true);
        } else {
            // When enrollment is not needed, every enroll and pay view is hidden, the cart
            // included, whatever the map holds.
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showEnrollInfoView(false);
            mView.showPayinfoDivider(false);
            mView.showCart(false);
        }
    }

}
