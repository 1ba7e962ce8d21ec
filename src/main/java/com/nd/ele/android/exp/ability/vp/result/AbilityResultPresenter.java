/*
 * Loads a training result through the data layer's ability gateway, subscribing on the io
 * scheduler and delivering on the ui scheduler. It drives the view's loading, error, menu and
 * report states. The loaded result is cached in mAbilityResult for the history, redo and share
 * menu actions. Subscriptions go into one CompositeSubscription. unSubscribe clears it without
 * closing it, so start can be called again after a stop.
 */
package com.nd.ele.android.exp.ability.vp.result;

import android.content.Context;
import android.content.Intent;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.vp.history.AbilityHistoryListActivity;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareActivity;
import com.nd.ele.android.exp.ability.vp.prepare.AbilityPrepareConfig;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.AbilityResult;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 训练结果
 */
class AbilityResultPresenter implements AbilityResultContract.Presenter {

    public static final String TAG = "AbilityResultPresenter";
    private final DataLayer mDataLayer;
    private final AbilityResultContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final AbilityResultConfig mResultConfig;
    /**
     * RxJava 1 clear cancels the held subscriptions but keeps the composite usable, unlike
     * unsubscribe, which would make later additions cancel at once.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Null until the first successful load, and replaced on each later one.
     */
    private AbilityResult mAbilityResult;


    AbilityResultPresenter(DataLayer dataLayer, AbilityResultContract.View view,
                           BaseSchedulerProvider schedulerProvider, AbilityResultConfig resutlConfig) {
        mDataLayer = dataLayer;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mResultConfig = resutlConfig;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        getResult();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void getResult() {
        // The loading view is shown before the request. It is hidden only by the page-finished
        // callback in the view or replaced by an error view.
        mView.setLoadingIndicator(true);
        Subscription subscription = mDataLayer.getAbilityGatewayService().
                getResult(mResultConfig.getSessionId(), mResultConfig.getUserLatestAnswerTime())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<AbilityResult>() {
                    @Override
                    public void call(AbilityResult result) {
                        // A null result is treated as a data error rather than stored, so the menu
                        // actions keep the previous result, if any.
                        if (result == null) {
                            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_data_get_data_error)));
                            return;
                        }
                        mAbilityResult = result;
                        // The menu is built before the report is loaded, from the module settings
                        // carried in the same result.
                        mView.initHeaderMenuPopWindow(result.getModuleSettings());
                        mView.refreshView(mAbilityResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });
        // Tracked so that unSubscribe from the view's onStop cancels it.
        mSubscriptions.add(subscription);
    }

    @Override
    public String getExamName() {
        AbilityExam.Exam exam = mAbilityResult.getExam();
        return exam != null ? exam.getName() : null;
    }

    @Override
    public void clickShareBtn(Context context) {
        MapScriptable params = new MapScriptable();
        // The exam name is formatted into the share title string. When the result has no exam,
        // null is passed as the argument.
        params.put("shareTitle", context.getString(R.string.ele_exp_ability_exam_share_info, getExamName()));
        params.put("shareImgURL", "");
        ShareLink shareLink = mAbilityResult.getShareLink();
        // Without a share link only the title and the empty image URL are sent with the event.
        if (shareLink != null) {
            params.put("shareJumpWebURL", shareLink.getWebLink());
            params.put("shareJumpCmpURL", shareLink.getCmpLink());
        }
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", params);
    }

    @Override
    public void clickHistoryBtn(Context context) {
        // Does nothing until a result with an exam has loaded. FLAG_ACTIVITY_CLEAR_TOP reuses an
        // existing history screen in the task and closes whatever is above it.
        if(mAbilityResult != null){
            AbilityExam.Exam exam = mAbilityResult.getExam();
            if(exam != null){
                AbilityHistoryListActivity.launch(context,
                        new AbilityHistoryListActivity.Config
                                .Builder()
                                .setOnlineExamId(exam.getId())
                                .setPassModel(exam.getPassModel())
                                .build(),
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
    }

    @Override
    public void clickRedoBtn(Context context) {
        if (mAbilityResult != null) {
            // Redo uses the id from getAbilityExam, not from getExam, which history uses. It
            // reopens the prepare screen with CLEAR_TOP, so screens above an existing prepare
            // screen are closed.
            AbilityExam abilityExam = mAbilityResult.getAbilityExam();
            AbilityPrepareActivity.launch(context,
                    new AbilityPrepareConfig.Builder().setAbilityExamId(abilityExam.getId()).build(),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
