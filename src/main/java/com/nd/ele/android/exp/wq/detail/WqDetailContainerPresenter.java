/*
 * Keeps the list of loaded questions, the current index and the server total for the detail pager,
 * and loads further pages on demand. When an index beyond the loaded list is requested, every
 * missing page up to the one holding that index is fetched in sequence. On completion the pages
 * are appended, the index is clamped to what exists, the header is updated, and after a short
 * delay the view rebuilds its pages and jumps to the index. All request subscriptions sit in one
 * composite that unSubscribe clears.
 */
package com.nd.ele.android.exp.wq.detail;

import android.util.Log;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.manager.ExpCoreManager;
import com.nd.ele.android.exp.data.model.wq.PagerResultWrongQuestion;
import com.nd.ele.android.exp.data.model.wq.UserQuestionQueryParam;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.RefreshWqDetailTotalInfo;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;
import com.nd.hy.android.commons.bus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WqDetailContainerPresenter implements WqDetailContainerContract.Presenter {
    public static final String TAG = WqDetailContainerPresenter.class.getSimpleName();
    private WqDetailContainerContract.View mView;
    private final DataLayer.WqGatewayService mWqGatewayService;
    private List<WrongQuestion> mWrongQuestionList;
    private CompositeSubscription mSubscriptions;
    private int mCurrentIndex;
    private int mTotal;
    private boolean mNeedClearOldData;
    private UserQuestionQueryParam mUserQuestionQueryParam;
    /**
     * Page arithmetic in loadMoreData assumes pages of this many questions, numbered from 0.
     */
    private static final int PAGE_SIZE = 20;

    WqDetailContainerPresenter(DataLayer dataLayer, WqDetailContainerContract.View view,
                               BaseSchedulerProvider schedulerProvider, WqDetailContainerConfig wrongQuestionConfig) {
        mWqGatewayService = dataLayer.getWqGatewayService();
        mView = view;
        if (wrongQuestionConfig != null) {
            mWrongQuestionList = wrongQuestionConfig.getWrongQuestions();
            // A config without a list still gets an empty list, so size checks and appends in
            // loadMoreData have a list to work on.
            if (mWrongQuestionList == null) {
                mWrongQuestionList = new ArrayList<>();
            }
            mCurrentIndex = wrongQuestionConfig.getCurrentIndex();
            mTotal = wrongQuestionConfig.getTotal();
            WrongQuestionConfig questionConfig = wrongQuestionConfig.getWrongQuestionConfig();
            if (questionConfig != null) {
                mUserQuestionQueryParam = questionConfig.getParam();
            }
        }
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpCoreManager.init();
        mView.showDetailFragment(mWrongQuestionList);
        //必须先更新mCurrentIndex,才能去刷新WqDetailFragment的顶部控件关于当前试题的总数
        onCurrentWqChanged(mCurrentIndex);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void onCurrentWqChanged(int index) {
        // Indexes at or past the known total are ignored. Example: with a total of 45, index 45
        // does nothing.
        if (index >= mTotal) {
            return;
        }
        // 未加载到该位置时先分页加载
        if (mWrongQuestionList == null || mWrongQuestionList.size() <= index) {
            // Example: 20 questions are loaded and index 25 is requested, so pages are fetched
            // first and the view is updated only when the load completes.
            loadMoreData(index);
        } else {
            mCurrentIndex = index;
            mView.setCardView(index, mTotal);
            mView.setCurrentPage(mCurrentIndex);
        }
    }

    @Override
    public void loadMoreData(final int index) {
        mView.setProgressDialogVisible(true);
        final List<WrongQuestion> tempList = new ArrayList<>();
        // Example: 20 loaded questions and index 45 give start page 1 and end page 2, so pages 1
        // and 2 are fetched. When the clear flag is set, fetching starts from page 0 instead.
        final int startPageNo = mWrongQuestionList.size() / PAGE_SIZE;
        final int endPageNo = index / PAGE_SIZE;
        Observable<PagerResultWrongQuestion> observable = getUserQuestions(mNeedClearOldData ? 0 : startPageNo, endPageNo);
        // Null when the start page is past the end page. Example: 40 loaded questions and index 30
        // give start 2 and end 1, so no request is sent.
        if (observable == null) {
            return;
        }
        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PagerResultWrongQuestion>() {
                    @Override
                    public void onCompleted() {
                        // Replacing the list happens only after every page has arrived, so a
                        // failed reload leaves the old list and the flag in place for the next
                        // attempt.
                        if (mNeedClearOldData) {
                            mWrongQuestionList.clear();
                        }
                        mNeedClearOldData = false;
                        mWrongQuestionList.addAll(tempList);
                        //不能直接传参数index，因为返回的数量小于需要查询的数量时，数据下标会有误
                        mCurrentIndex = Math.min(mWrongQuestionList.size() - 1, index);
                        mView.setCardView(mCurrentIndex, mTotal);
                        // The pager rebuild and page jump run 500 ms later on the main thread,
                        // while the progress dialog is hidden right away. Errors from this delayed
                        // step are ignored.
                        Observable.just(true)
                                .delay(500, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        mView.showDetailFragment(mWrongQuestionList);
                                        //需要更新WqDetailFragment顶部关于试题总数的控件
                                        EventBus.postEventSticky("ele_exp_wq_event_refresh_total", new RefreshWqDetailTotalInfo(mCurrentIndex, mTotal));
                                        mView.setCurrentPage(mCurrentIndex);
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });
                        mView.setProgressDialogVisible(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Pages collected before the error are discarded, and the loaded list and
                        // index stay as they were.
                        mView.setProgressDialogVisible(false);
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(PagerResultWrongQuestion wrongQuestion) {
                        // Empty or missing pages add nothing and leave the total unchanged.
                        // Otherwise the server total replaces the stored one on each page.
                        if (wrongQuestion == null || wrongQuestion.getItems() == null || wrongQuestion.getItems().isEmpty()) {
                            return;
                        }
                        mTotal = wrongQuestion.getTotal();
                        List<WrongQuestion> wrongQuestions = wrongQuestion.getItems();
                        tempList.addAll(wrongQuestions);
                    }
                });
        mSubscriptions.add(subscription);

    }

    private Observable<PagerResultWrongQuestion> getUserQuestions(int startPageNo, int endPageNo) {
        Observable<PagerResultWrongQuestion> observable = null;
        Log.d(TAG, "startPageNo:" + startPageNo + "; endPageNo:" + endPageNo);
        if (startPageNo > endPageNo) {
            return null;
        }
        // Chaining with concatWith requests the pages one after another in page order, each
        // starting after the previous completes, so tempList receives items in list order.
        for (int i = startPageNo; i <= endPageNo; i++) {
            if (observable == null) {
                observable = mWqGatewayService.getUserQuestions(createQueryParam(mUserQuestionQueryParam, i));
            } else {
                observable = observable.concatWith(mWqGatewayService.getUserQuestions(createQueryParam(mUserQuestionQueryParam, i)));
            }
        }
        return observable;
    }

    @Override
    public void handleAnswerCardClick() {
        // Uses the presenter's own index and total, which can be ahead of the view's copies while
        // a delayed page rebuild is still pending.
        mView.showAnswerCard(mCurrentIndex, mTotal);
    }

    @Override
    public void setNeedClearOldData(boolean needClearOldData) {
        mNeedClearOldData = needClearOldData;
    }

    private UserQuestionQueryParam createQueryParam(UserQuestionQueryParam param, int no) {
        // Copies every filter and sort field of the base query and changes only the page number,
        // so all pages come from the same query.
        return new UserQuestionQueryParam.Builder()
                .setPageSize(param.getPageSize())
                .setPageNo(no)
                .setQuestionIds(param.getQuestionIds())
                .setQuestionTags(param.getQuestionTags())
                .setQuestionSetTypes(param.getQuestionSetTypes())
                .setLatestIncludeEndTime(param.getLatestIncludeEndTime())
                .setLatestIncludeStartTime(param.getLatestIncludeStartTime())
                .setMarkKey(param.isMarkKey())
                .setMastered(param.isMastered())
                .setQuestionTagIds(param.getQuestionTagIds())
                .setSortParams(param.getSortParams())
                .setUserId(param.getUserId())
                .build();
    }
}
