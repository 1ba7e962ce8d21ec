/*
 * Renders the introduction tab of a training: title, enrollment count, a rating-star child page,
 * course and exam counts, pass rules, enrollment and study periods, an HTML notice in a WebView, a
 * lecturer view, learning progress and the pay and enroll containers. The host pushes data in
 * through setTrainInfoIntro, setTrainProgress and setModuleSettings, and getTrainInfoIntro can
 * also load the model from TrainInfoIntroStore. Every path stores the model in mTrainInfoIntro
 * before it calls the populate methods, which read that field directly. Pay-related display also
 * depends on mEnrollInfo, which only arrives through the "ele.train.EVENT_IS_SHOW_PAY_INFO" bus
 * event. Views are looked up once in init, which either afterCreate or the first setter call runs.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.BizViewUtil;
import com.nd.hy.android.e.train.certification.library.utils.DateUtil;
import com.nd.hy.android.e.train.certification.library.utils.PayUtil;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.utils.TimeUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainAnalysisUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainEnrollUtil;
import com.nd.hy.android.e.train.certification.library.view.activity.ETrainTraineeActivity;
import com.nd.hy.android.e.train.certification.library.view.activity.EleTrainCertificationTrainIntroActivity;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.RingProgressBar;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.webview.library.WebViewDelegate;
import com.nd.hy.e.train.certification.data.model.ModuleSettings;
import com.nd.hy.e.train.certification.data.model.PreTrainDetail;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.store.PreTrainsStore;
import com.nd.hy.e.train.certification.data.store.TrainInfoIntroStore;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so a single onClick can dispatch, by view id, the clicks from
 * the expand toggle, the score row and the enrollment count.
 */
public class EleEtcTrainIntroSubFragment extends BaseEleEtcTrainFragment implements View.OnClickListener {

    public static final String TRAIN_RANK_TYPE = "train";
    public static final int URL_TYPE_CMP = 1;
    //是否开通排名功能
    public static final int RANK_OPEN = 1;
    /**
     * Train id that keys the store requests, the appraise URI, the lecturer request and the pay
     * and enroll fragments. initData overwrites it from the host activity's "train_id" intent
     * extra whenever an activity is present.
     */
    @Restore("train_id")
    private String mTrainId;

    /**
     * Latest intro model. It stays null until a setter or a store subscription delivers one.
     * populateView, showUnlockCondition and the show methods it calls use this field without a
     * null check, so they may only run after it is set.
     */
    private TrainInfoIntro mTrainInfoIntro;

    private TextView          mTvTrainTitle;
    private TextView          mTvEnrollAmount;

    private LinearLayout      mLlScore;

    private TextView          mTvLearnSituation;
    private TextView          mTvPassWayDescription;
    private LinearLayout      mLlPassWayDescription;

    private TextView          mTvStudyDuration;
    private TextView          mTvEnrollDuration;
    private LinearLayout      mLlStudyDuration;
    private LinearLayout      mLlUnlockCondition;
    private TextView          mTvUnlockContent;//解锁条件

    private LinearLayout      mLlPreTrains;

    /**
     * A WebView, despite the prefix, that renders the attention HTML. initView configures it.
     */
    private WebView           mTvDescription;
    private LinearLayout      mLlDetail;

    private TextView          mTvExpandCollapse;
    /**
     * Flipped by toggleExpandCollapse, which chooses the toggle label and arrow from it. It starts
     * collapsed.
     */
    private boolean           isExpanded          = false;

    private RingProgressBar   mRpbProgress;
    private TextView          mTvProgressPercent;
    private TextView               mTvProgress;

    private FrameLayout            mFlPlaceHolderOne;

    private FrameLayout            mFlDiscountInfoContainer;
    private FrameLayout            mFlPriceContainer;
    private FrameLayout            mFlPrice;
    private TextView               mTvFree;
    private FrameLayout            mFlDiscountAndVipContainer;
    private FrameLayout            mFlEnrollInfoContainer;

    /**
     * Set true only at the end of init. Setters that arrive before afterCreate then run init
     * themselves, and no later path repeats the view lookup or listener setup.
     */
    private boolean                hasInit             = false;

    /**
     * Map taken from the pay-info event. refreshPayInfoView reads the Boolean
     * "KEY_ELENROLL_IS_SHOW_PAY_INFO" from it and passes it to TrainEnrollUtil.getStatusTip. While
     * it is null, no pay container is shown.
     */
    private MapScriptable               mEnrollInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_trian_intro_sub_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // This runs after the base class has set up the layout, so the findView calls inside init
        // can resolve views.
        init();
    }

    /**
     * The order matters. initData fills mTrainId first, and initView must find the views before
     * initEvents attaches click listeners to them.
     */
    private void init() {
        initData();
        initView();
        initEvents();

        hasInit = true;
    }

    /**
     * Does nothing while the fragment is not attached. A null model leaves the current display and
     * the stored model unchanged.
     */
    public void setTrainInfoIntro(TrainInfoIntro trainInfoIntro) {
        if (!isAdded()) {
            return;
        }

        if (!hasInit) {
            init();
        }

        if (trainInfoIntro != null) {
            mTrainInfoIntro = trainInfoIntro;

            // The unlock section is shown before populateView. For criteria 2 and 3 this also
            // starts the pre-train network request early.
            showUnlockCondition();

            populateView();
        }
    }

    /**
     * The model replaces mTrainInfoIntro only when progress is non-null. If model is null,
     * populateProgressView returns without touching any view.
     */
    public void setTrainProgress(TrainProgress progress, TrainInfoIntro model) {
        if (!isAdded()) {
            return;
        }

        if (!hasInit) {
            init();
        }

        if (progress != null) {
            mTrainInfoIntro = model;

            populateProgressView(progress);
        }
    }

    /**
     * Fills the ring, the percentage and the progress text. When registStatus is not 2 and
     * registType is not 0, it hides only the ring and the percentage and leaves mTvProgress as it
     * was. Otherwise periodDisplayType picks the text: 0 or 1 shows the percent, 0 adds "/ total
     * hours unit", 2 shows finished and total resource counts, and any other value hides the text
     * and the ring.
     */
    private void populateProgressView(TrainProgress progress) {
        if (mTrainInfoIntro == null) {
            return;
        }

        double totalHour = progress.getDemandCourseHour();
        double learnedHour = progress.getFinishDemandCourseHour();
        ForegroundColorSpan fcsBlue = new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_4));
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_14));
        // Both conditions must hold to take the hiding branch. With registStatus 2, or with
        // registType 0, the progress is built.
        if (progress.getRegistStatus() != 2 && mTrainInfoIntro.getRegistType() != 0) {
            mRpbProgress.setVisibility(View.GONE);
            mTvProgressPercent.setVisibility(View.GONE);
        } else {
            int type = mTrainInfoIntro.getPeriodDisplayType();
            if (type == 0 || type == 1) {
                mTvProgress.setVisibility(View.VISIBLE);
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.ele_etc_progress_desc_prefix));
                sb.append(" ");
                int startLength = sb.length();
                // With INCLUSIVE_EXCLUSIVE, the blue span covers the prefix and the trailing
                // space. The red span that follows covers only the appended number and "%".
                sb.setSpan(fcsBlue, 0, startLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Example for type 0 with progress 40 and a total of 12.5: the text reads
                // "<prefix> 40% / 12.5 <unit>". The hour figure is formatted by
                // TextUtil.formatDecimal.
                sb.append(String.valueOf(progress.getProgress())).append("%");
                sb.setSpan(fcsRed, startLength, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (type == 0) {
                    int endLength = sb.length();
                    sb.append(" ").append("/").append(" ").append(TextUtil.formatDecimal(totalHour))
                            .append(" ").append(getString(R.string.ele_etc_progress_desc_unit));
                    sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_4)), endLength, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                mTvProgress.setText(sb);
            } else if (type == 2) {
                mTvProgress.setVisibility(View.VISIBLE);
                SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.ele_etc_progress_desc_prefix));
                sb.append(" ");
                int startLength = sb.length();
                sb.setSpan(fcsBlue, 0, startLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Example for type 2 with 3 finished of 10: the text reads "<prefix> 3 / 10
                // <resource unit>", with "3" in red and the " / 10 …" tail in blue.
                sb.append(String.valueOf(progress.getFinishResourceCount()));
                sb.setSpan(fcsRed, startLength, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                int endLength = sb.length();
                sb.append(" ").append("/").append(" ").append(String.valueOf(progress.getResourceTotalCount()));
                sb.append(" ").append(getString(R.string.ele_etc_progress_desc_resource_unit));
                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ele_etc_color_4)), endLength, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvProgress.setText(sb);
            } else {
                mTvProgress.setVisibility(View.GONE);
                mRpbProgress.setVisibility(View.GONE);
            }

            // The check is written as a negation, so it is also true for NaN and for zero or
            // negative totals. It runs after the type branch, so any positive total shows the ring
            // and the percentage again, whichever display type hid them above.
            if (!(totalHour > 0)) {
                mRpbProgress.setVisibility(View.GONE);
                mTvProgressPercent.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
            } else {
                mRpbProgress.setVisibility(View.VISIBLE);
                mRpbProgress.setPerCent(progress.getProgress());

                mTvProgressPercent.setVisibility(View.VISIBLE);
                mTvProgressPercent.setText(progress.getProgress() + "%");
            }
        }
    }

    /**
     * The score row follows BizViewUtil.evaluateEnabled on the model's biz view config. The
     * classmate count is shown only when the "classmate" module is open. The method reads
     * mTrainInfoIntro without a check, so a model must be set before it is called.
     */
    public void setModuleSettings(ModuleSettings moduleSettings){
        if (!isAdded()) {
            return;
        }

        if (BizViewUtil.evaluateEnabled(mTrainInfoIntro.getBizViewConfig())) {
            mLlScore.setVisibility(View.VISIBLE);
        } else {
            mLlScore.setVisibility(View.GONE);
        }

        if (moduleSettings.isTypeStatusOpen("classmate")) {
            mTvEnrollAmount.setVisibility(View.VISIBLE);
        } else {
            mTvEnrollAmount.setVisibility(View.GONE);
        }
    }

    /**
     * The same listener, this fragment, handles all three views. onClick tells them apart by view
     * id.
     */
    private void initEvents() {
        mTvExpandCollapse.setOnClickListener(this);
        mLlScore.setOnClickListener(this);
        mTvEnrollAmount.setOnClickListener(this);
    }

    /**
     * Loads the intro through the store's network(mTrainId) source and hands it to the shared
     * subscriber.
     */
    private void requestData() {
        Observable<TrainInfoIntro> observable = TrainInfoIntroStore.get(mTrainId)
                .network(mTrainId);
        getTrainInfoIntro(observable, true);
    }

    /**
     * Loads the intro through the store's query() source and hands it to the shared subscriber.
     */
    private void bindData() {
        Observable<TrainInfoIntro> observable = TrainInfoIntroStore.get(mTrainId)
                .query();

        getTrainInfoIntro(observable, false);
    }

    /**
     * Without an attached activity, mTrainId keeps whatever value it already had.
     */
    private void initData() {
        Activity parent = getActivity();
        if (parent != null) {
            mTrainId = parent.getIntent().getStringExtra("train_id");
        }
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so the view updates in the
     * success callback run on the UI thread. A null result is ignored. A failure is only logged,
     * so the view keeps its previous content.
     */
    private void getTrainInfoIntro(Observable<TrainInfoIntro> observable, final boolean isNetwork) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrainInfoIntro>() {

                    @Override
                    public void call(TrainInfoIntro trainInfoIntro) {
                        Logger.write(4, "E_TRAIN_CERTIFICATE", "getTrainInfoIntro success ");

                        if (trainInfoIntro != null) {
                            mTrainInfoIntro = trainInfoIntro;

                            showUnlockCondition();

                            populateView();
                        }

                    }

                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(6, "E_TRAIN_CERTIFICATE", "getTrainInfoIntro fail " + throwable.getMessage());
                    }
                });
    }

    /**
     * Criterion 0 hides the section. 1 shows the coin text. 2 and 3 show the "coin or pre-train"
     * and "coin and pre-train" texts and also load the pre-train list. Any other value leaves the
     * section's visibility as it was.
     */
    private void showUnlockCondition() {
        int unlockCriteria = mTrainInfoIntro.getUnlockCriteria();
        switch (unlockCriteria) {
            case 0:
                mLlUnlockCondition.setVisibility(View.GONE);
                break;
            case 1:
                mLlUnlockCondition.setVisibility(View.VISIBLE);
                mTvUnlockContent.setText(R.string.ele_etc_train_unlock_coin);
                break;
            case 2:
                mLlUnlockCondition.setVisibility(View.VISIBLE);
                mTvUnlockContent.setText(R.string.ele_etc_train_unlock_coin_or_pretrain);
                getPreTrains();
                break;
            case 3:
                mLlUnlockCondition.setVisibility(View.VISIBLE);
                mTvUnlockContent.setText(R.string.ele_etc_train_unlock_coin_and_pretrain);
                getPreTrains();
                break;
        }
    }

    /**
     * Queries the pre-trains from the network on every call. A null list leaves the current rows
     * in place, and a failure is only logged.
     */
    private void getPreTrains() {
        PreTrainsStore.get(mTrainId)
                .network(mTrainId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<UserPreTrainInfo>>() {
            @Override
            public void call(List<UserPreTrainInfo> userPreTrainInfos) {
                if (userPreTrainInfos != null) {
                    showPreTrains(userPreTrainInfos);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.write(6, "E_TRAIN_CERTIFICATE", "getPreTrans fail " + throwable.getMessage());
            }
        });
    }

    private void showPreTrains(final List<UserPreTrainInfo> userPreTrainInfos) {
        // Clears the old rows first. This method runs again on every model refresh, and without
        // the clear the rows would be duplicated.
        mLlPreTrains.removeAllViews();
        for (UserPreTrainInfo info : userPreTrainInfos) {

            View preTrainItemView = getPreTrainView(info);

            if (preTrainItemView != null) {
                mLlPreTrains.addView(preTrainItemView);
            }
        }
    }

    /**
     * Returns null for a null info, and showPreTrains skips that item. The item is inflated with a
     * null parent, so the layout params of its XML root are not applied.
     */
    private View getPreTrainView(UserPreTrainInfo info) {
        View preTrainItemView = null;

        if (info != null) {
            final PreTrainDetail preTainDetail = info.getPreTainDetail();

            preTrainItemView = LayoutInflater.from(getContext()).inflate(R.layout.ele_etc_train_pre_train_item, null);

            ImageView ivState = (ImageView) preTrainItemView.findViewById(R.id.iv_ele_etc_pre_train_state);

            TextView tvTitle = (TextView) preTrainItemView.findViewById(R.id.tv_ele_etc_pre_train_course_title);

            // The user's train status becomes the drawable level, so the image can change with the
            // status. Status 0 reads "not finished" for accessibility, and any other value reads
            // "finished".
            ivState.setImageLevel(info.getUserTrainStatus());

            if (info.getUserTrainStatus() == 0) {
                ivState.setContentDescription(getString(R.string.ele_etc_train_not_finished));
            } else {
                ivState.setContentDescription(getString(R.string.ele_etc_train_finished));
            }
            tvTitle.setText(preTainDetail.getTitle());

            // Opens the intro activity for the pre-train, passing its id and title as the
            // "train_id" and "train_title" extras, and then records an analytics event. Without an
            // activity or a detail, the tap does nothing.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity parent = getActivity();
                    if (!(preTainDetail == null || parent == null)) {
                        Intent intent = new Intent(parent, EleTrainCertificationTrainIntroActivity.class);
                        intent.putExtra("train_id", preTainDetail.getId());
                        intent.putExtra("train_title", preTainDetail.getTitle());
                        parent.startActivity(intent);
                        TrainAnalysisUtil.ele2TrainPrecourse(getContext());//培训前置课程
                    }
                }
            });

        }

        return preTrainItemView;
    }

    /**
     * Fills every section from mTrainInfoIntro. Each call also re-injects the rating page,
     * recomputes the pass rule and, when the detail block is shown, the period sections. It then
     * reloads the lecturer view and re-evaluates the pay containers.
     */
    private void populateView() {
        mTvTrainTitle.setText(mTrainInfoIntro.getTitle());
        mTvEnrollAmount.setText(String.format(getString(R.string.ele_etc_train_user_count), String.valueOf(mTrainInfoIntro.getUserCount())));
        mTvEnrollAmount.setContentDescription(getString(R.string.ele_etc_study_person, mTrainInfoIntro.getUserCount()));

        injectAppraiseStarView();

        // The course count is required plus optional courses, so 3 required and 2 optional give 5.
        int courseCount = mTrainInfoIntro.getRequireCourseCount() + mTrainInfoIntro.getOptionCourseCount();
        double totalHour = mTrainInfoIntro.getCourseHour();
        int periodDisplayType = mTrainInfoIntro.getPeriodDisplayType();

        // Four format strings cover the combinations. Hours appear only when periodDisplayType is
        // 0, and the exam count appears only when it is non-zero. For example, 5 courses,
        // periodDisplayType 0 and 2 exams use ele_etc_train_resource with "5", the formatted hours
        // and "2".
        if(mTrainInfoIntro.getExamCount() == 0){
            if(periodDisplayType != 0){
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource_no_period_no_exam), String.valueOf(courseCount)));
            }else{
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource_no_exam), String.valueOf(courseCount), TextUtil.formatDecimal(totalHour)));
            }
        }else{
            if(periodDisplayType != 0){
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource_no_period), String.valueOf(courseCount), String.valueOf(mTrainInfoIntro.getExamCount())));
            }else{
                mTvLearnSituation.setText(String.format(getString(R.string.ele_etc_train_resource), String.valueOf(courseCount), TextUtil.formatDecimal(totalHour), String.valueOf(mTrainInfoIntro.getExamCount())));
            }
        }

        showPassWayDescription();

        // The whole detail block is hidden only when both enrollment times are empty, the study
        // limit type is 2 and the attention text is empty. In every other case each of the three
        // sections decides its own visibility.
        if (TextUtils.isEmpty(mTrainInfoIntro.getRegistStartTime())
                && TextUtils.isEmpty(mTrainInfoIntro.getRegistEndTime())
                && mTrainInfoIntro.getStudyTimeLimitType() == 2
                && TextUtils.isEmpty(mTrainInfoIntro.getAttention())){

            mLlDetail.setVisibility(View.GONE);
        } else {
            mLlDetail.setVisibility(View.VISIBLE);

            showEnrollDuration();

            showStudyDuration();

            showTrainDescription();
        }

        refreshLecturerList();

        refreshPayInfoView(mTrainInfoIntro);
    }

    /**
     * Cache for the rating page. It is built once per fragment instance, so a later change of
     * title does not rebuild its URI.
     */
    Fragment appraiseStatFragment;

    /**
     * Replaces the content of fl_appraise_container through the child fragment manager on every
     * populateView, reusing the cached instance. If no fragment can be obtained, nothing is
     * injected.
     */
    private void injectAppraiseStarView() {
        Fragment fragment = getAppraiseStarViewFragment();
        if (fragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_appraise_container, fragment)
                    .commit();
        }
    }

    /**
     * The title is URI-encoded and mTrainId is inserted as it is. If getFragment returns null, the
     * cache stays null, so the next call tries again.
     */
    private Fragment getAppraiseStarViewFragment() {
        if (appraiseStatFragment == null) {
            String title = ProtocolUtils.UriEncode(mTrainInfoIntro.getTitle());
            String format = "cmp://com.nd.sdp.component.elearning-appraise-pro/stars" +
                    "?biz_code=train" +
                    "&object_id=%s" +
                    "&object_name=%s" +
                    "&show_appraise_entrance=true";
            String uriString = String.format(format, mTrainId, title);
            PageUri uri = new PageUri(uriString);
            appraiseStatFragment = AppFactory.instance().getIApfPage().getFragment(getActivity(), uri);
        }

        return appraiseStatFragment;
    }

    /**
     * Accepts the event only when "KEY_ELENROLL_TARGET_HASHCODE" equals the host activity's
     * hashCode, so pay-info events meant for other screens are ignored. Clearing the sticky event
     * keeps it from being delivered again. Without a model yet, the stored map is used by the next
     * populateView.
     */
    @ReceiveEvents(name = "ele.train.EVENT_IS_SHOW_PAY_INFO")
    private void showPayInfoView(MapScriptable ScriptableMap) {

        if (ScriptableMap != null && ScriptableMap.containsKey("KEY_ELENROLL_TARGET_HASHCODE")) {
            // The value under this key must be an Integer, because the cast and unboxing would
            // throw for any other type.
            int hashCode = (Integer) ScriptableMap.get("KEY_ELENROLL_TARGET_HASHCODE");
            Activity activity = getActivity();
            if (activity != null) {
                if (hashCode == activity.hashCode()) {
                    EventBus.clearStickyEvents("ele.train.EVENT_IS_SHOW_PAY_INFO");
                    this.mEnrollInfo = ScriptableMap;
                    if (mTrainInfoIntro != null) {
                        refreshPayInfoView(mTrainInfoIntro);
                    }
                }
            }
        }
    }

    /**
     * Every path first hides the price, discount and discount-and-VIP containers. When
     * TrainEnrollUtil.isShowEnrollContainer allows it, the enroll container is shown, and the pay
     * containers reappear only when mEnrollInfo says to show pay info. Otherwise all four
     * containers stay hidden.
     */
    private void refreshPayInfoView(TrainInfoIntro trainInfoIntro) {

        if (trainInfoIntro == null) {
            return;
        }

        int trainStatus = trainInfoIntro.getTrainStatus();
        int registType = trainInfoIntro.getRegistType();
        if (TrainEnrollUtil.isShowEnrollContainer(trainInfoIntro.getIsAccessed(), registType, trainStatus)) {
            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();

            if (mEnrollInfo != null) {
                // The map must hold a Boolean under this key, because the cast and unboxing would
                // throw for a missing value or another type.
                boolean isShowPayInfo = (Boolean) mEnrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
                if (isShowPayInfo) {
                    // isShowPayInfo is true at this point, so false is passed. The price fragment
                    // is therefore added, rather than the free label.
                    showPriceInfoView(!isShowPayInfo);

                    showDiscountInfoView();

                    showDiscountAndOpenVipView();
                }

                // The status tip replaces whatever populateProgressView put in mTvProgress, and an
                // empty tip hides that text.
                String status = TrainEnrollUtil.getStatusTip(mEnrollInfo);
                if (TextUtils.isEmpty(status)) {
                    mTvProgress.setVisibility(View.GONE);
                } else {
                    mTvProgress.setVisibility(View.VISIBLE);
                    mTvProgress.setText(status);
                }
            }

            //报名容器
            showEnrollInfoView();
        } else {
            hidePriceInfoView();
            hideDisCountInfoView();
            hideDiscountAndOpenVipView();

            hideEnrollInfoView();
        }
    }

    /**
     * Joins the parts that apply with " + " in a fixed order: required hours and optional hours,
     * then all required courses, then exams, then the overall score. For example, with
     * "period_rule_type" present and "overall_pass" true, the text reads "<required h> + <optional
     * h> + <general score>".
     */
    private void showPassWayDescription(){
        HashMap passRule = mTrainInfoIntro.getPassRule();
        StringBuilder stringBuilder = new StringBuilder();
        if(passRule != null){
            if(passRule.containsKey("period_rule_type")){
                stringBuilder.append(getString(R.string.ele_etc_pass_demand_required_hour, TextUtil.formatDecimal(mTrainInfoIntro.getDemandRequireHour())));
                stringBuilder.append(" + ");
                stringBuilder.append(getString(R.string.ele_etc_pass_demand_optional_hour, TextUtil.formatDecimal(mTrainInfoIntro.getDemandOptionHour())));
                stringBuilder.append(" + ");
            }
            if(passRule.containsKey("pass_all_required_course")){
                boolean passAllRequiredCourse = (Boolean) passRule.get("pass_all_required_course");
                if(passAllRequiredCourse){
                    stringBuilder.append(getString(R.string.ele_etc_pass_demand_required_course));
                    stringBuilder.append(" + ");
                }
            }
            if(passRule.containsKey("exam_rule_type")){
                // A "$stipulated" exam rule needs a non-empty "stipulated_exam" list. Any other
                // rule type needs BizViewUtil to report a positive exam count from the biz view
                // config.
                if(passRule.get("exam_rule_type").equals("$stipulated")){
                    if(passRule.get("stipulated_exam") != null && ((List)passRule.get("stipulated_exam")).size() > 0){
                        stringBuilder.append(getString(R.string.ele_etc_pass_demand_required_exam));
                        stringBuilder.append(" + ");
                    }
                } else {
                    if (BizViewUtil.getExamCount(mTrainInfoIntro.getBizViewConfig()) > 0) {
                        stringBuilder.append(getString(R.string.ele_etc_pass_demand_all_exam));
                        stringBuilder.append(" + ");
                    }
                }
            }
            if(passRule.containsKey("overall_pass")){
                boolean overallPass = (Boolean) passRule.get("overall_pass");
                if(overallPass){
                    stringBuilder.append(getString(R.string.ele_etc_pass_demand_general_score));
                    stringBuilder.append(" + ");
                }
            }

            // strip the trailing " + "
            if (stringBuilder.length() >= 3) {
                stringBuilder.delete(stringBuilder.length() - 3, stringBuilder.length());
            }
            mTvPassWayDescription.setText(stringBuilder.toString());
        }

        // With a null pass rule, the text view keeps its old text, but the builder is empty, so
        // the row is hidden.
        if(stringBuilder.length() == 0){
            mLlPassWayDescription.setVisibility(View.GONE);
        }else{
            mLlPassWayDescription.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the attention HTML to TextUtil.setWebView. It does nothing when the WebView or the
     * activity is absent.
     */
    private void showTrainDescription() {
        Activity activity = getActivity();
        if(mTvDescription != null && activity != null) {
            String string = mTrainInfoIntro.getAttention();
            TextUtil.setWebView(activity, mTvDescription, string);
        }
    }

    /**
     * True when toTextView is taller than fromTextView. Both heights are 0 before layout, which
     * gives false.
     */
    private boolean isLongTextView(TextView fromTextView, TextView toTextView) {
        int fh = fromTextView.getHeight();
        int th = toTextView.getHeight();

        if (th > fh) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Limit type 0 shows dates, 1 shows a day count, and any other type hides the row. Dates go
     * through DateUtil.format and are printed as "yyyy-MM-dd". Both dates give "start <to> end".
     * Only one date gives that date followed by the start or end suffix.
     */
    private void showStudyDuration() {
        Activity parent = getActivity();
        if (parent == null) {
            return;
        }
        int limitType = mTrainInfoIntro.getStudyTimeLimitType();
        if (limitType == 0 || limitType == 1) {
            if (limitType == 0) {
                String start = mTrainInfoIntro.getStudyStartTime();
                String end = mTrainInfoIntro.getStudyEndTime();

                if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                    mLlStudyDuration.setVisibility(View.GONE);
                } else {
                    StringBuilder studyDuration = new StringBuilder();
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        studyDuration
                                .append(TimeUtil.dateToString(DateUtil.format(start), "yyyy-MM-dd"))
                                .append(" ")
                                .append(parent.getString(R.string.ele_etc_train_intro_to))
                                .append(" ")
                                .append(TimeUtil.dateToString(DateUtil.format(end), "yyyy-MM-dd"));
                    } else if (!TextUtils.isEmpty(start)) {
                        studyDuration
                                .append(TimeUtil.dateToString(DateUtil.format(start), "yyyy-MM-dd"))
                                .append(" ")
                                .append(parent.getString(R.string.ele_etc_train_intro_start));
                    } else {
                        studyDuration
                                .append(TimeUtil.dateToString(DateUtil.format(end), "yyyy-MM-dd"))
                                .append(" ")
                                .append(parent.getString(R.string.ele_etc_train_intro_end));
                    }

                    if (studyDuration.length() > 0) {
                        mLlStudyDuration.setVisibility(View.VISIBLE);
                        TextUtil.setTextView(parent, mTvStudyDuration, studyDuration.toString());
                    } else {
                        mLlStudyDuration.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // One day uses the singular resource and more days use the plural one, so 30 gives
                // "30 <days>". A count of zero or less hides the row.
                int studyDays = mTrainInfoIntro.getStudyDays();
                if (studyDays > 0) {
                    StringBuilder studyDuration = new StringBuilder();
                    if (studyDays == 1) {
                        studyDuration
                                .append(studyDays)
                                .append(" ")
                                .append(parent.getString(R.string.ele_etc_train_intro_study_length_day));
                    } else {
                        studyDuration
                                .append(studyDays)
                                .append(" ")
                                .append(parent.getString(R.string.ele_etc_train_intro_study_length_days));
                    }

                    if (studyDuration.length() > 0) {
                        mLlStudyDuration.setVisibility(View.VISIBLE);
                        TextUtil.setTextView(parent, mTvStudyDuration, studyDuration.toString());
                    } else {
                        mLlStudyDuration.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLlStudyDuration.setVisibility(View.GONE);
                }

            }
        } else {
            mLlStudyDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the same date text as showStudyDuration, but after the enrollment prefix. When both
     * dates are empty, it hides only the text view, not a surrounding row.
     */
    private void showEnrollDuration() {
        Activity parent = getActivity();
        if (parent == null) {
            return;
        }
        String start = mTrainInfoIntro.getRegistStartTime();
        String end = mTrainInfoIntro.getRegistEndTime();
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            mTvEnrollDuration.setVisibility(View.GONE);
        } else {
            mTvEnrollDuration.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder(parent.getString(R.string.ele_etc_train_intro_enroll_duration_prefix));
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                builder.append(" ")
                        .append(TimeUtil.dateToString(DateUtil.format(start), "yyyy-MM-dd"))
                        .append(" ")
                        .append(parent.getString(R.string.ele_etc_train_intro_to))
                        .append(" ")
                        .append(TimeUtil.dateToString(DateUtil.format(end), "yyyy-MM-dd"));
            } else if (!TextUtils.isEmpty(start)) {
                builder.append(" ")
                        .append(TimeUtil.dateToString(DateUtil.format(start), "yyyy-MM-dd"))
                        .append(" ")
                        .append(parent.getString(R.string.ele_etc_train_intro_start));
            } else {
                builder.append(" ")
                        .append(TimeUtil.dateToString(DateUtil.format(end), "yyyy-MM-dd"))
                        .append(" ")
                        .append(parent.getString(R.string.ele_etc_train_intro_end));
            }

            TextUtil.setTextView(parent, mTvEnrollDuration, builder.toString());
        }
    }

    /**
     * Looks up every view once. It then sets up the notice WebView: scrollbars off, JavaScript on
     * so the image script can run, and a SINGLE_COLUMN layout.
     */
    private void initView() {
        mTvTrainTitle = findView(R.id.tv_ele_etc_trian_intro_tab_train_title);
        mTvEnrollAmount = findView(R.id.tv_ele_etc_train_intro_tab_enroll_amount);
        mLlScore = findView(R.id.ll_ele_etc_score);

        mTvLearnSituation = findView(R.id.tv_ele_etc_train_intro_include_learn);
        mTvPassWayDescription = findView(R.id.tv_ele_etc_train_intro_pass_way_description);
        mLlPassWayDescription = findView(R.id.ll_pass_way);
        mTvEnrollDuration = findView(R.id.tv_train_intro_enroll_duration);

        mLlStudyDuration = findView(R.id.ll_train_study_valid_time);
        mTvStudyDuration = findView(R.id.tv_train_intro_study_duration);

        mTvDescription = findView(R.id.tv_train_intro_detail);
        mTvExpandCollapse = findView(R.id.tv_train_intro_expand_collapse);

        mLlUnlockCondition = findView(R.id.ll_ele_trc_train_unlock_condition);
        mTvUnlockContent = findView(R.id.tv_ele_etc_train_unlock_content);
        mLlPreTrains = findView(R.id.ll_ele_trc_pre_trains);
        mLlDetail = findView(R.id.ll_ele_etc_detail);

        mFlPlaceHolderOne = findView(R.id.fl_placeholder_one);

        mFlDiscountInfoContainer = findView(R.id.fl_discount_info_container);
        mFlPriceContainer = findView(R.id.fl_price_container);
        mFlPrice = findView(R.id.fl_price);
        mTvFree = findView(R.id.tv_free);
        mFlDiscountAndVipContainer = findView(R.id.fl_discount_and_vip_container);
        mFlEnrollInfoContainer = findView(R.id.fl_enroll_info_container);

        mTvDescription.setHorizontalScrollBarEnabled(false);
        mTvDescription.setVerticalScrollBarEnabled(false);
        WebViewDelegate webViewDelegate = WebViewDelegate.target(mTvDescription);
        webViewDelegate.enableJavaScript();
        webViewDelegate.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                imgReset();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            private void imgReset() {
                mTvDescription.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "var img = objs[i];       " +
                        "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}" +
                        "})()");
            }
        });

        webViewDelegate.getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mRpbProgress = findView(R.id.rpb_progress);
        mTvProgressPercent = findView(R.id.tv_progress_percent);
        mTvProgress = findView(R.id.tv_progress);
    }

    /**
     * Without an activity, the state is not flipped at all. Otherwise the label and the left-hand
     * arrow drawable follow the new state.
     */
    private void toggleExpandCollapse() {
        Activity parent = getActivity();
        if (parent == null) {
            return;
        }

        isExpanded = !isExpanded;
        if (isExpanded) {
            displayExpandedView();
            mTvExpandCollapse.setText(R.string.ele_etc_train_intro_collapse);
            mTvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(R.drawable.ele_etc_train_intro_ic_arrow_up), null, null, null);
        } else {
            displayCollapsedView();
            mTvExpandCollapse.setText(R.string.ele_etc_train_intro_expand);
            mTvExpandCollapse.setCompoundDrawablesWithIntrinsicBounds(parent.getResources().getDrawable(R.drawable.ele_etc_train_intro_ic_arrow_down), null, null, null);
        }
    }

    private void displayExpandedView() {
    }

    private void displayCollapsedView() {
    }

    /**
     * defer makes the synchronous triggerEventSync call run on the io thread at subscribe time,
     * with courseId and courseName as parameters. Only the "lecturersView" of the first returned
     * map is used.
     */
    private void refreshLecturerList() {
        Observable.defer(new Func0<Observable<MapScriptable[]>>() {
            @Override
            public Observable<MapScriptable[]> call() {
                MapScriptable parms = new  MapScriptable();
                parms.put("courseId", mTrainId);
                parms.put("courseName", mTrainInfoIntro.getTitle());
                MapScriptable[] mapScriptences = AppFactory.instance().triggerEventSync(AppContextUtil.getContext(), "onGetLectureListView", parms);
                return Observable.just(mapScriptences);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MapScriptable[]>() {
            @Override
            public void call(MapScriptable[] mapScriptables) {

                if (mapScriptables != null && mapScriptables[0].get("lecturersView") != null) {

                    View view = (View) mapScriptables[0].get("lecturersView");
                    view.setBackgroundColor(AppContextUtil.getContext().getResources().getColor(android.R.color.transparent));
                    // The tag marks the lecturer view so a later refresh can find it. That refresh
                    // replaces the tagged child at the same index instead of stacking a second
                    // copy.
                    view.setTag("lecturer");

                    boolean hasExists = false;
                    if (mFlPlaceHolderOne.getChildCount() > 0) {
                        for (int i = 0; i < mFlPlaceHolderOne.getChildCount(); i++) {
                            View view1 = mFlPlaceHolderOne.getChildAt(i);
                            if (view1.getTag().equals("lecturer")) {
                                mFlPlaceHolderOne.removeViewAt(i);
                                mFlPlaceHolderOne.addView(view, i);
                                // The padding of 10dp on the left and 18dp on the top is applied
                                // only while a lecturer view is present. The else branch resets it
                                // to 0.
                                mFlPlaceHolderOne.setPadding(
                                  ResourceUtils.dpToPx(AppContextUtil.getContext(), 10.0f),
                                  ResourceUtils.dpToPx(AppContextUtil.getContext(), 18.0f),
                                  0,
                                  0
                                );
                                hasExists = true;
                                break;
                            }
                        }
                    }
                    if (!hasExists) {
                        mFlPlaceHolderOne.addView(view);
                        mFlPlaceHolderOne.setPadding(
                          ResourceUtils.dpToPx(AppContextUtil.getContext(), 10.0f),
                          ResourceUtils.dpToPx(AppContextUtil.getContext(), 18.0f),
                          0,
                          0
                        );
                    }

                } else {
                    // With no lecturer view returned, the placeholder is emptied and its padding
                    // cleared, so no blank gap remains.
                    mFlPlaceHolderOne.removeAllViews();
                    mFlPlaceHolderOne.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

    /**
     * Dispatches by view id. The expand id toggles the detail, the score row only records an
     * analytics event, and the enrollment count opens the trainee list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_train_intro_expand_collapse) {
            toggleExpandCollapse();
        } else if (id == R.id.ll_ele_etc_score) {
            TrainAnalysisUtil.ele2TrainEvacheck(getContext());//培训评价
        } else if (id == R.id.tv_ele_etc_train_intro_tab_enroll_amount) {
            Bundle bundle = new Bundle();
            bundle.putString("train_id", mTrainId);
            // Opens the trainee list with "train_id" in the bundle through the base class's nav()
            // helper, and then records an analytics event.
            nav().to(ETrainTraineeActivity.class).with(bundle).go();
            TrainAnalysisUtil.ele2TrainClassmate(getContext()); //培训项目同学
        }
    }

    /**
     * Adds the discount fragment only while the container has no children, so repeated refreshes
     * do not add it again. It goes through getFragmentManager rather than the child manager and
     * passes this fragment's hashCode to PayUtil.
     */
    private void showDiscountInfoView() {
        if (mFlDiscountInfoContainer == null) {
            return;
        }
        if (mFlDiscountInfoContainer.getChildCount() <= 0) {
            Fragment fragment = PayUtil.getDiscountInfoFragment(getContext(), mTrainId, hashCode());// 获取帐号优惠信息
            if (fragment != null) {
                FragmentTransaction transactionChild = getFragmentManager().beginTransaction();
                transactionChild.replace(R.id.fl_discount_info_container, fragment);
                transactionChild.commit();
            }
        }
        mFlDiscountInfoContainer.setVisibility(View.VISIBLE);
    }

    private void hideDisCountInfoView() {
        mFlDiscountInfoContainer.setVisibility(View.GONE);
    }

    /**
     * true shows the free label and hides the price frame. false adds the price-and-VIP fragment
     * once into fl_price and shows it. Either way, the outer price container becomes visible.
     */
    private void showPriceInfoView(boolean isFree) {
        if (mFlPrice == null || mTvFree == null || mFlPriceContainer == null) {
            return;
        }

        if (isFree) {
            mTvFree.setVisibility(View.VISIBLE);
            mFlPrice.setVisibility(View.GONE);
        } else {
            if (mFlPrice.getChildCount() <= 0) {
                Fragment fragment = PayUtil.getPriceAndVIPInfoFragment(getContext(), mTrainId, hashCode());
                if (fragment != null) {
                    FragmentTransaction transactionChild = getFragmentManager().beginTransaction();
                    transactionChild.replace(R.id.fl_price, fragment);
                    transactionChild.commit();
                }
            }
            mTvFree.setVisibility(View.GONE);
            mFlPrice.setVisibility(View.VISIBLE);
        }

        mFlPriceContainer.setVisibility(View.VISIBLE);
    }

    private void hidePriceInfoView() {
        mFlPriceContainer.setVisibility(View.GONE);
    }

    /**
     * Like showDiscountInfoView, it adds the discount-and-VIP fragment only while its container is
     * empty, and then shows the container.
     */
    private void showDiscountAndOpenVipView() {
        if (mFlDiscountAndVipContainer == null){
            return;
        }

        if (mFlDiscountAndVipContainer.getChildCount() <= 0) {
            Fragment fragment = PayUtil.getDiscountAndOpenVipFragment(getContext(), mTrainId, hashCode());//优惠和vip会员
            if (fragment != null) {
                FragmentTransaction transactionChild = getFragmentManager().beginTransaction();
                transactionChild.replace(R.id.fl_discount_and_vip_container, fragment);
                transactionChild.commit();
            }
        }

        mFlDiscountAndVipContainer.setVisibility(View.VISIBLE);
    }

    private void hideDiscountAndOpenVipView() {
        mFlDiscountAndVipContainer.setVisibility(View.GONE);
    }

    /**
     * Adds the enroll fragment from TrainEnrollUtil once, when the container is empty, and then
     * shows the container.
     */
    private void showEnrollInfoView() {
        if (mFlEnrollInfoContainer == null){
            return;
        }
        if (mFlEnrollInfoContainer.getChildCount() <= 0) {
            //报名
            Fragment fragment = TrainEnrollUtil.getEnrollInfoFragment(getContext(), mTrainId, hashCode());
            if (fragment != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_enroll_info_container, fragment);
                transaction.commit();
            }
        }
        mFlEnrollInfoContainer.setVisibility(View.VISIBLE);
    }

    private void hideEnrollInfoView() {
        mFlEnrollInfoContainer.setVisibility(View.GONE);
    }

}
