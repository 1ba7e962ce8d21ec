/*
 * Shows a paged list of one training's exams, with an optional overall-score header above it.
 * afterCreate reads the train id from the hosting activity's intent and builds the views. Resume,
 * swipe refresh and the state view's retry all reset mPageNo to 0 and call requestData, while
 * load-more increments it. Each response reaches getTrainExamList on the main thread, which
 * replaces the items for page 0, appends them for later pages, and sets the load-more footer by
 * comparing the item count with the server total. setTrainInfoIntro may arrive before or after the
 * views exist, so refreshPassWay waits until both the info and the intermediary are present.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.e.train.certification.library.intermediary.TrainExamListIntermediary;
import com.nd.hy.android.e.train.certification.library.utils.NetWorkUtil;
import com.nd.hy.android.e.train.certification.library.view.adapter.NewTrainCourseAdapter;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.RecyclerViewLoadMoreUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.model.TrainIntroExamList;
import com.nd.hy.e.train.certification.data.model.TrainUserScoreVo;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 基本资料的考试项列表
 */
public class EleEtcTrainExamListFragment extends BaseEleEtcTrainFragment implements NewTrainCourseAdapter.OnGoEnrollListener {
    /**
     * Page size sent with every request; the end of the list is decided by the server total, not
     * by a short page.
     */
    private static final int PAGE_SIZE = 20;
    @Restore("train_id")
    private String mTrainId;
    private Bundle mBundle;
    private FragmentActivity mFragmentActivity;
    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvExam;
    private RecyclerViewLoadMoreUtil mRecyclerViewLoadMoreUtil;
    private LinearLayoutManager mLayoutManager;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    private StateViewManager mStateViewManager;
    private LinearLayout mLlContent;
    private TrainExamListIntermediary mTrainExamListIntermediary;
    private NestedScrollView mNsvState;
    /**
     * Zero-based page index, incremented before a load-more request and decremented again if that
     * request fails, so the next load-more asks for the same page.
     */
    private int mPageNo;
    private View mExamHeader;
    private TextView mTvScore;
    private TextView mTvPassStandard;
    private TextView mTvCaluMethod;
    private TrainInfoIntro mTrainInfoIntro;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_train_intro_exam_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    protected void onReadyResume() {
        // Without a connection it only shows a message and keeps what is on screen; otherwise
        // every resume reloads from page 0, dropping appended pages.
        super.onReadyResume();
        boolean isNetworkConnected = NetWorkUtil.isNetworkConnected(AppContextUtil.getContext());
        if (!isNetworkConnected) {
            showMessage(R.string.ele_etc_network_exception);
            return;
        }
        mPageNo = 0;
        requestData();
    }

    private void initData() {
        mBundle = new Bundle();
        // The intent extra is read on every create, so requests use the id the activity was
        // started with.
        mTrainId = getActivity().getIntent().getStringExtra("train_id");
        mBundle.putString("train_id", mTrainId);
    }

    private void requestData() {
        getTrainExamList(getDataLayer().getmTrainCertificationService().getTrainIntroExamList(mTrainId, mPageNo, PAGE_SIZE), true);
    }

    private void getTrainExamList(Observable<TrainIntroExamList> examListObservable, final boolean isNetwork) {
        // Fetches on the io scheduler and delivers on the main thread, so both callbacks may touch
        // views directly.
        examListObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TrainIntroExamList>() {
            @Override
            public void call(TrainIntroExamList trainIntroExamList) {
                Logger.write(Log.INFO, "E_TRAIN_CERTIFICATE", "getTrainExamList success");
                // Every success first stops the spinner and switches to the list, so the empty
                // checks below only need to switch back to the state view.
                mSrlContainer.setRefreshing(false);
                mStateViewManager.showContent();
                mNsvState.setVisibility(View.GONE);
                mLlContent.setVisibility(View.VISIBLE);

                // A null response is shown as empty and returns before the footer is updated.
                if (trainIntroExamList == null) {
                    mStateViewManager.showEmpty();
                    mLlContent.setVisibility(View.GONE);
                    mNsvState.setVisibility(View.VISIBLE);
                    return;
                }

                // The total counts exams across all pages; zero shows the empty state but still
                // falls through to the footer check, where any item count is at least 0.
                int totalNum = trainIntroExamList.getTotal();
                if (totalNum == 0) {
                    mStateViewManager.showEmpty();
                    mLlContent.setVisibility(View.GONE);
                    mNsvState.setVisibility(View.VISIBLE);
                } else {
                    List<TrainIntroExam> items = trainIntroExamList.getExams();
                    // Page 0 replaces the items so refresh, retry and resume do not duplicate
                    // rows; later pages append.
                    if (mPageNo == 0) {
                        mTrainExamListIntermediary.setItems(items);
                    } else {
                        mTrainExamListIntermediary.addItems(items);
                    }
                    mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
                }

                // 2: all items loaded, 3: more pages available
                if (mTrainExamListIntermediary.getItemCount() >= totalNum) {
                    // Example with a total of 45: pages 0 and 1 leave 20 and 40 items and set
                    // state 3, page 2 brings 45 and sets state 2.
                    mRecyclerViewLoadMoreUtil.setBottomState(2);
                } else {
                    mRecyclerViewLoadMoreUtil.setBottomState(3);
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getTrainExamList fail " + throwable.getMessage());
                // A failed first page leaves mPageNo at 0; a failed later page rolls back one page
                // and re-arms the footer so scrolling retries it.
                if (mPageNo > 0) {
                    mPageNo--;
                    mRecyclerViewLoadMoreUtil.setBottomState(3);
                }
                mSrlContainer.setRefreshing(false);
                mSrlContainer.setRefreshing(false);
                // Failure also switches to the list, so after a failed first load the loading view
                // gives way to the current, possibly empty, list rather than an error view.
                mStateViewManager.showContent();
                mNsvState.setVisibility(View.GONE);
                mLlContent.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        mFragmentActivity = getActivity();
        mSrlContainer = findView(R.id.srl_exam_list);
        mRvExam = findView(R.id.rv_exam_list);
        mLlContent = findView(R.id.ll_content);
        mNsvState = findView(R.id.nsv_state);
        mExamHeader = findView(R.id.header_exam);
        mTvScore = findView(R.id.tv_general_score);
        mTvPassStandard = findView(R.id.tv_pass_standard);
        mTvCaluMethod = findView(R.id.tv_calculate_method);

        mStateViewManager = StateViewManager.in((FrameLayout) findView(R.id.fl_common_state)).showModel(StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener() {
            @Override
            public void onRetry() {
                // Retry reloads from page 0 and shows the spinner until a callback clears it.
                mSrlContainer.setRefreshing(true);
                mPageNo = 0;
                requestData();
            }
        }).build();
        // Starts in the loading state with the list hidden until the first response.
        mStateViewManager.showLoading();
        mNsvState.setVisibility(View.VISIBLE);
        mLlContent.setVisibility(View.GONE);

        // initRecyclerView must run first: initEvents registers on the load-more helper and
        // refreshPassWay needs the intermediary it creates.
        initRecyclerView();
        initEvents();

        // Applies any info that setTrainInfoIntro stored before the views existed.
        refreshPassWay();
    }

    private void initEvents() {
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSrlContainer.setRefreshing(true);
                mPageNo = 0;
                requestData();
            }
        });

        mRecyclerViewLoadMoreUtil.setOnLoadMoreListener(new RecyclerViewLoadMoreUtil.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageNo++;
                requestData();
            }
        });
    }


    private void initRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mFragmentActivity);
        mTrainExamListIntermediary = new TrainExamListIntermediary(mFragmentActivity);
        // The intermediary holds the exam rows; the header/footer adapter wraps it and the
        // load-more helper is given the same adapter and RecyclerView.
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(
                mLayoutManager, mTrainExamListIntermediary);
        mRecyclerViewLoadMoreUtil = new RecyclerViewLoadMoreUtil(
                mFragmentActivity, mRvExam, mRecyclerViewHeaderFooterAdapter);

        mRvExam.setLayoutManager(mLayoutManager);
        mRvExam.setAdapter(mRecyclerViewHeaderFooterAdapter);
    }

    /**
     * Enrollment, check and unlock events only rebind the current rows; nothing is requested
     * again.
     */
    @ReceiveEvents(name = "ENROLL_SUCCESS")
    private void reLoadData() {
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @ReceiveEvents(name = "CHECK_PASSED")
    private void resetView() {
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @ReceiveEvents(name = "UNLOCK_SECCESS")
    private void reLoad() {
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void goEnroll() {
        // Enrolls on the server; on success stores an enrolled flag in a preferences file named
        // from the user id and train id, so the flag is per user and per train.
        getDataLayer().getmTrainCertificationService().trainInfoEnroll(mTrainId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String aVoid) {
                        SharedPreferences preferences
                                = mFragmentActivity.getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + mTrainId, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("is_train_enroll", true);
                        // commit writes synchronously, so the flag is saved before the rows are
                        // rebound.
                        editor.commit();

                        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any failure shows the same network message, whatever the cause.
                        showMessage(R.string.ele_etc_network_exception);
                    }
                });
    }

    /**
     * May be called before the views are built; the info is kept and applied by initView's call to
     * refreshPassWay.
     */
    public void setTrainInfoIntro(TrainInfoIntro trainInfoIntro) {
        mTrainInfoIntro = trainInfoIntro;
        refreshPassWay();
    }

    private void refreshPassWay() {
        // A null intermediary means initRecyclerView has not run yet; the call from initView
        // applies the info later.
        if (mTrainInfoIntro == null || mTrainExamListIntermediary == null) {
            return;
        }
        refreshGeneralScore(mTrainInfoIntro);
        mTrainExamListIntermediary.setTrainInfo(mTrainInfoIntro);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }

    private void refreshGeneralScore(TrainInfoIntro trainInfoIntro) {
        if (trainInfoIntro.getPassRule() == null) {
            return;
        }
        // The "overall_pass" rule decides whether the score header is shown at all.
        Boolean isUserScore = (Boolean) trainInfoIntro.getPassRule().get("overall_pass");
        mExamHeader.setVisibility(isUserScore ? View.VISIBLE : View.GONE);
        TrainUserScoreVo trainUserScoreVo = trainInfoIntro.getTrainUserScoreVo();

        if (trainUserScoreVo != null) {
            // The assessment value picks the colour: 1 shows "--" without a mark, 2 and every
            // other value show the total mark in different colours.
            if (trainUserScoreVo.getAssessment() == 1) {
                mTvScore.setTextColor(getResources().getColor(R.color.ele_etc_color_2));
                mTvScore.setText("--");
            } else if (trainUserScoreVo.getAssessment() == 2) {
                mTvScore.setTextColor(getResources().getColor(R.color.ele_etc_color_20));
                mTvScore.setText(getString(R.string.ele_etc_exam_score,
                        trainUserScoreVo.getTotalMark()));
            } else {
                mTvScore.setTextColor(getResources().getColor(R.color.ele_etc_color_16));
                mTvScore.setText(getString(R.string.ele_etc_exam_score,
                        trainUserScoreVo.getTotalMark()));
            }

            // Pass line formatted from the total score and the pass grade.
            mTvPassStandard.setText(getString(R.string.ele_etc_exam_item_qualify,
                    trainUserScoreVo.getTotalScore(), trainUserScoreVo.getPassGrade()));

            if (trainUserScoreVo.getExam() != null) {
                // Builds the formula after the prefix text, e.g. exams A at 40 and B at 60 give
                // "A×40+B×60+" before the trim below; a null exam list leaves the text unchanged.
                StringBuilder builder = new StringBuilder();
                builder.append(getString(R.string.ele_etc_exam_item_combination));
                int prefixLength = builder.length();
                for (TrainUserScoreVo.ExamBean examBean : trainUserScoreVo.getExam()) {
                    builder.append(examBean.getExamName()).append("×")
                            .append(examBean.getPercentage()).append("+");
                }
                // Trims the trailing "+" only when at least one exam was appended, so an empty
                // list leaves just the prefix.
                if (builder.length() > prefixLength) {
                    builder.delete(builder.length() - 1, builder.length());
                }
                mTvCaluMethod.setText(builder.toString());
            }
        }
    }
}
