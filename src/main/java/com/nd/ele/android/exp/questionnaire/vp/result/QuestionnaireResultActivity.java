/*
 * Shows the result screen after a questionnaire. The title comes from the launch config, two
 * backgrounds are decoded at reduced size, a button opens the analysis of the config's session,
 * and a share button appears only if the fetched result enables it. start sets mResultPending and
 * requests the result on the io scheduler, delivering it on the ui scheduler; both callbacks clear
 * the flag. onStop clears the subscriptions, and onStart repeats the request while the flag is
 * still set and nothing is subscribed. The fetched result is kept in mResult for the share event's
 * links.
 */
package com.nd.ele.android.exp.questionnaire.vp.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerActivity;
import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireResultVo;
import com.nd.ele.android.exp.data.util.ExamPlayerDependencyUtil;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class QuestionnaireResultActivity extends QuestionnaireBaseActivity {
    private static final String CONFIG = "config";
    /**
     * This uses the same key under which launch puts the config into the intent.
     */
    @Restore(CONFIG)
    private QuestionnaireResultConfig mConfig;
    private LoadingAndTipView mViewLoadingAndTip;
    private ExpComSkinHeader mShHeader;
    private ImageView mIvMainBackground;
    private ImageView mIvResultBackground;
    private TextView mTvResultValue;
    private TextView mTvResultHint;
    private TextView mTvResponse;
    private CompositeSubscription mCompositeSubscription;
    private QuestionnaireResultVo mResult;
    /**
     * Set from start until either callback runs. It tells onStart that onStop dropped the request
     * before it finished.
     */
    private boolean mResultPending;

    public static void launch(Context context, QuestionnaireResultConfig config){
        Intent intent = new Intent(context, QuestionnaireResultActivity.class);
        intent.putExtra(CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_questionnaire_activity_result;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        showDrawable();
        initEvent();

        mCompositeSubscription = new CompositeSubscription();
        start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The hasSubscriptions check prevents a second request on the first onStart after
        // afterCreate, because that request is still held in the container. It is only empty after
        // onStop has cleared it.
        if (mResultPending && null != mCompositeSubscription && !mCompositeSubscription.hasSubscriptions()) {
            start();
        }
    }

    @Override
    protected void onStop() {
        // A request still in flight is dropped when the screen stops. onStart requests the result
        // again on return.
        super.onStop();
        if (null != mCompositeSubscription){
            mCompositeSubscription.clear();
        }
    }

    private void initView() {
        mShHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mShHeader.setCenterText(mConfig.getQuestionnaireName());
        mShHeader.bindBackAction(this);
        mIvMainBackground = (ImageView) findView(R.id.iv_main_background);
        mIvResultBackground = (ImageView) findView(R.id.iv_score_result_background);
        mTvResultValue = (TextView) findView(R.id.tv_result_value);
        mTvResultHint = (TextView) findView(R.id.tv_result_hint);
        mTvResponse = (TextView) findView(R.id.tv_response);
        mViewLoadingAndTip = (LoadingAndTipView) findView(R.id.view_loading_and_tip);
    }

    private void initEvent(){
        mTvResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the analysis for the config's session, with problem type 20.
                StandardAnalyseContainerActivity.launch(QuestionnaireResultActivity.this,
                        new StandardAnalyseContainerConfig.Builder()
                                .setSessionId(mConfig.getSessionId())
                                .setProblemType(20)
                                .build());
            }
        });
    }

    private void showDrawable() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension (for example, 1080x1920 decodes to 540x960), and
        // RGB_565 stores 2 bytes per pixel instead of the 4 bytes used by ARGB_8888.
        options.inSampleSize = 2;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.ele_exp_com_bg_result, options);
        mIvMainBackground.setImageBitmap(b1);
        // The passed-result drawable is used every time, whatever the fetched result is.
        int imgId = R.drawable.ele_exp_questionnaire_score_result_passed;
        Bitmap b = BitmapFactory.decodeResource(getResources(), imgId, options);
        mIvResultBackground.setImageBitmap(b);
    }

    private void start() {
        mResultPending = true;
        setLoadingIndicator(true);
        getResult();
    }

    private void getResult() {
        Subscription subscription = getDataLayer()
                .getQuestionnaireGatewayService()
                .getQuestionnaireResult(mConfig.getQuestionnaireId())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<QuestionnaireResultVo>() {
                    @Override
                    public void call(QuestionnaireResultVo questionnaireResultVo) {
                        // The flag is cleared first so that a later onStart does not fetch again.
                        mResultPending = false;
                        // Share settings are read only when both the result and its module
                        // settings are present. The loading view is dismissed either way, and a
                        // null result is still stored.
                        if (questionnaireResultVo != null && questionnaireResultVo.getModuleSettings() != null) {
                            handleShareSetting(questionnaireResultVo.getModuleSettings());
                        }
                        setLoadingIndicator(false);
                        mResult = questionnaireResultVo;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mResultPending = false;
                        showErrorIndicator(throwable);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private void handleShareSetting(List<NewModuleSetting> moduleSettings) {
        // The share button needs module setting type 64 to be open and the share dependency to be
        // present.
        if (isTypeStatusOpen(moduleSettings, 64)) {
            if (ExamPlayerDependencyUtil.hasEleShareDependency()){
                showShareBtn();
            }
        }
    }

    /**
     * The first setting with a matching type decides the result, and later entries with the same
     * type are ignored. A null list or no match gives false.
     */
    private boolean isTypeStatusOpen(List<NewModuleSetting> newModuleSettings, int type) {
        if (newModuleSettings != null) {
            for (NewModuleSetting newModuleSetting : newModuleSettings) {
                if (newModuleSetting.getType() == type) {
                    return newModuleSetting.isStatusOpen();
                }
            }
        }
        return false;
    }

    public void showShareBtn() {
        mShHeader.bindRightView(R.drawable.ele_exp_com_selector_header_share2, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShareBtn(QuestionnaireResultActivity.this);
            }
        });
        mShHeader.getRightView().setContentDescription(getString(R.string.ele_exp_com_share));
    }

    public void clickShareBtn(Context context){
        // The share event always carries a title built from the questionnaire name. The web and
        // cmp links are added only when the result has a share link.
        MapScriptable<String, Object> event = new MapScriptable<>();
        event.put("shareTitle", context.getString(R.string.ele_exp_questionnaire_share_info, mConfig.getQuestionnaireName()));
        event.put("shareImgURL", "");
        ShareLink shareLink = mResult.getShareLink();
        if (shareLink != null) {
            event.put("shareJumpWebURL", shareLink.getWebLink());
            event.put("shareJumpCmpURL", shareLink.getCmpLink());
        }
        AppFactory.instance().triggerEvent(context, "event_ele_social_share_on_menu", event);
    }
    private void showErrorIndicator(Throwable throwable) {
        mViewLoadingAndTip.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
            @Override
            public void onRetry() {
                // A retry goes through start again, so mResultPending is set for the new request.
                start();
            }
        });
    }

    /**
     * True shows the loading view and false dismisses it.
     */
    public void setLoadingIndicator(boolean isPullRefresh) {
        if (isPullRefresh) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }
}
