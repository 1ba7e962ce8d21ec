/*
 * Shows a continue-studying reminder: a greeting, a tip chosen by the study-info type, highlighted
 * totals of study days, completed courses and stars, and a list of courses. afterCreate looks up
 * the views, wires the confirm button and builds the list adapter before it starts loading,
 * because the load's result handler writes to those views and that adapter. The study info comes
 * from ContinueStudyStore on the IO scheduler and is delivered to showContent on the main thread.
 * The subscription is dropped in onDestroyView. Tapping confirm, or choosing a course through
 * goStudy, finishes the host activity.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.module.CourseVos;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.ContinueStudyStore;
import com.nd.hy.android.elearning.mystudy.util.DimensUtils;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.ContinueStudyCourseAdapter;
import com.nd.hy.android.elearning.mystudy.widget.stateview.EleMyStudyCommonStateView;
import com.nd.hy.android.frame.EleAppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

public class ContinueStudyRemindFragment extends BaseFragment implements View.OnClickListener, ContinueStudyCourseAdapter.OnClickGoStudyListener {

    private TextView mTvTitle;
    private TextView mTvDays;
    private TextView mTvStatus;
    private RecyclerView mRvRemindList;
    private TextView mTvConfirm;
    private TextView mTvContinueTip;
    private LinearLayoutManager mLayoutManager;
    private ContinueStudyCourseAdapter mAdapter;
    /**
     * Replaced wholesale by the list from each loaded EleContinueStudyInfo, which is also handed
     * to the adapter.
     */
    private List<CourseVos> dataList = new ArrayList<>();
    private EleMyStudyCommonStateView mCommonStateView;
    private EleContinueStudyInfo mEleContinueStudyInfo;
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_continue_study_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initEvents();
        initList();
        bindDefer();
    }

    private void bindDefer() {
        // Loading stays shown until a non-null result reaches showContent; a null result or an
        // error leaves it in place.
        mCommonStateView.showLoading();
        // defer postpones the store call until subscription, so it runs on the IO scheduler chosen
        // below rather than on the calling thread.
        Observable<EleContinueStudyInfo> eleContinueStudyInfoObservable = Observable.defer(new Func0<Observable<EleContinueStudyInfo>>() {
            @Override
            public Observable<EleContinueStudyInfo> call() {
                return ContinueStudyStore.get().bindContinueStudyInfo(0);
            }
        });
        mSubscription = eleContinueStudyInfoObservable.subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EleContinueStudyInfo>() {
                    @Override
                    public void call(EleContinueStudyInfo eleContinueStudyInfo) {
                        if (eleContinueStudyInfo != null) {
                            showContent(eleContinueStudyInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here stops a late result from calling showContent after the views are
        // gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void showContent(EleContinueStudyInfo eleContinueStudyInfo) {
        mCommonStateView.showContent();
        mEleContinueStudyInfo = eleContinueStudyInfo;
        mTvTitle.setText(String.format(getString(R.string.ele_mystudy_remind_study_title), eleContinueStudyInfo.getDisplayName()));
        // Any type other than these three leaves the tip text unchanged.
        if ("morethen".equals(eleContinueStudyInfo.getType())) {
            mTvContinueTip.setText(getString(R.string.ele_mystudy_remind_more_then_tip));
        } else if ("lessthen".equals(eleContinueStudyInfo.getType())) {
            mTvContinueTip.setText(getString(R.string.ele_mystudy_remind_less_then_tip));
        } else if ("no".equals(eleContinueStudyInfo.getType())) {
            mTvContinueTip.setText(getString(R.string.ele_mystudy_remind_no_tip));
        }
        String continueDayNumber = String.valueOf(eleContinueStudyInfo.getTotalStudyDay());
        String Tv1= String.format(getString(R.string.ele_mystudy_remind_days_prefix),continueDayNumber);

        // e is the digit count of the day total, used as the highlight length; 12 days gives 2.
        int e = continueDayNumber.length();
        String completeNumber = String.valueOf(eleContinueStudyInfo.getTotalCompleteCourse());
        String receiveNumber = String.valueOf(eleContinueStudyInfo.getTotalReceiveStar());
        String Tv2= String.format(getString(R.string.ele_mystudy_remind_study_status), completeNumber ,receiveNumber);

        int completeLength=completeNumber.length();
        int reserve=receiveNumber.length();

        // Only the language code is compared below, so regional variants of a language take the
        // same branch.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        SpannableString spannableString=new SpannableString(Tv1);
        SpannableString spannableString1=new SpannableString(Tv2);
        // Highlight offsets depend on the layout of the localized format strings
        if (!TextUtils.isEmpty(language) && !language.endsWith("zh")) {
            // A language that is neither Chinese nor English gets no colour or size spans at all.
            if (language.endsWith("en")){
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color14));
                // With 12 days, the colour span and the 24-dip size span cover characters 9 to 11
                // of the English days text.
                spannableString.setSpan(colorSpan, 9, 9+e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DimensUtils.dip2px(getActivity(), 24));
                spannableString.setSpan(sizeSpan, 9, 9+e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)),13, 13+completeLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The star span starts 19 characters after the completed count: with
                // completeNumber "5" and receiveNumber "30" it covers 33 to 35, after the
                // completed span at 13 to 14.
                spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color19)), 13+completeLength+19, 13+completeLength+19+reserve, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }else {
            // Reached for Chinese or when the locale has no language code; here the days number is
            // taken to start at index 11.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color14));
            spannableString.setSpan(colorSpan, 11, 11+e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DimensUtils.dip2px(getActivity(), 24));
            spannableString.setSpan(sizeSpan, 11, 11+e, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color14)), 4, 4+completeLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The star span starts at a fixed 12 whatever the completed count's length, so "30"
            // stars cover 12 to 14.
            spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color19)), 4+8, 4+8+reserve, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        mTvDays.setText(spannableString);
        mTvStatus.setText(spannableString1);
        // The adapter gets the new list and type before notifyDataSetChanged redraws every row.
        dataList = eleContinueStudyInfo.getItem();
        mAdapter.setmDataList(dataList);
        mAdapter.setType(eleContinueStudyInfo.getType());
        mAdapter.notifyDataSetChanged();
    }

    private void initList() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The fragment itself is the adapter's go-study callback, so a course choice lands in
        // goStudy.
        mAdapter = new ContinueStudyCourseAdapter(getActivity(), this);
        mRvRemindList.setLayoutManager(mLayoutManager);
        mRvRemindList.setHasFixedSize(false);
        mRvRemindList.setAdapter(mAdapter);
        mRvRemindList.setVisibility(View.VISIBLE);
    }

    private void initEvents() {
        mTvConfirm.setOnClickListener(this);
    }

    private void initView() {
        mTvTitle = (TextView) findViewCall(R.id.tv_ele_mystudy_remind_title);
        mTvDays = (TextView) findViewCall(R.id._tv_ele_mystudy_remind_days);
        mTvStatus = (TextView) findViewCall(R.id.tv_ele_mystudy_remind_status);
        mRvRemindList = (RecyclerView) findViewCall(R.id.rv_ele_mystudy_remind_course_list);
        mTvConfirm = (TextView) findViewCall(R.id.tv_ele_mystudy_remind_confirm);
        mTvContinueTip = (TextView) findViewCall(R.id.tv_continue_tip);
        mCommonStateView = (EleMyStudyCommonStateView) findViewCall(R.id.ele_fl_common_state_learning);
    }

    public static ContinueStudyRemindFragment newInstance() {
        return new ContinueStudyRemindFragment();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_ele_mystudy_remind_confirm) {
            // Confirm only closes the host activity.
            getActivity().finish();
        }
    }

    @Override
    public void goStudy(CourseVos bean) {
        // The page URL is the component URI with the course id appended. An empty URI skips
        // navigation, but the activity still finishes.
        String cmpUri = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false).getCmpUri();
        if (!TextUtils.isEmpty(cmpUri)) {
            String localUrl = cmpUri + bean.getCourseId();
            EleAppFactory.getInstance().goPage(getActivity(), localUrl);
        }
        getActivity().finish();
    }
}
