/*
 * Drives the ability search screen. It loads saved keywords from SearchStore and filters them into
 * the suggestion list. On a search it stores the keyword, then fetches matching user ability exams
 * page by page from the ability service. Every request runs on the io scheduler and delivers on
 * the ui scheduler. History loads, history clearing and exam fetches go into one
 * CompositeSubscription, so a new search or unSubscribe can cancel them while they run. mHistory
 * is the in-memory copy of the saved keywords, and mKeyword and mTotalCount carry the current
 * query and its server total into later load-more calls.
 */
package com.nd.ele.android.exp.ability.vp.search;

import android.text.TextUtils;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.ability.store.SearchStore;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.ability.PagerResultUserAbilityExam;
import com.nd.ele.android.exp.data.model.ability.SearchKeywordHistory;
import com.nd.ele.android.exp.data.model.ability.UserAbilityExam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.model.CommonEmptyDataException;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class AbilitySearchPresenter implements AbilitySearchContract.Presenter {
    public static final String TAG = AbilitySearchPresenter.class.getSimpleName();
    /**
     * Number of exams requested per page; the offset sent with it is the count of items the view
     * already holds.
     */
    private static final int PAGE_SIZE = 20;
    private final AbilitySearchContract.View mView;
    private final DataLayer.AbilityService mAbilityService;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final CompositeSubscription mSubscriptions;
    /**
     * Keywords, newest first. Stays null until the store answers, and filterSearchHistory can hand
     * this same list, or a subList view of it, to the view.
     */
    private List<String> mHistory;
    private String mKeyword;
    /**
     * Total matches reported by the last page response; loadMoreEvaluations compares the shown
     * count against it to decide whether another page exists.
     */
    private int mTotalCount;

    public AbilitySearchPresenter(DataLayer.AbilityService abilityService, AbilitySearchContract.View view, BaseSchedulerProvider schedulerProvider) {
        mAbilityService = abilityService;
        mSchedulerProvider = schedulerProvider;
        mView = view;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        loadSearchHistory();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear() unsubscribes every pending request but, unlike unsubscribe(), leaves the
            // composite usable, so a later start or search can still add requests.
            mSubscriptions.clear();
        }
    }

    @Override
    public void loadMoreEvaluations(int currentCount) {
        // Example: a total of 45 with 40 shown fetches the page at offset 40; with 45 shown, the
        // indicator is turned off and nothing is requested.
        if (mTotalCount > currentCount) {
            mView.setLoadingMoreIndicator(true);
            getAndHandleUserAbilityExamList(currentCount, mKeyword);
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    @Override
    public void handleSearch(String keyword) {
        // Null or empty keywords are ignored and leave the screen as it is.
        if (!TextUtils.isEmpty(keyword)) {
            // Only clear() is ever called on the composite, so it stays open and this branch
            // cancels the previous search, page load or history request before the new one starts.
            if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
                mSubscriptions.clear();
                // A cancelled load-more never clears its own indicator.
                mView.setLoadingMoreIndicator(false);
            }
            // Kept so that load-more pages keep using this query.
            mKeyword = keyword;
            saveSearchKeyWord(keyword);
            mView.hideSoftInput();
            mView.hideKeywordHistoryList();
            mView.setLoadingIndicator(true);
            // Offset 0 marks a fresh search, so the result replaces the list instead of being
            // appended.
            getAndHandleUserAbilityExamList(0, keyword);
        }
    }

    /**
     * Mirrors a successful save in memory. New keywords go to the front, and a keyword already
     * present keeps its old position. Example: history [b, a] plus c gives [c, b, a]; adding a
     * leaves it unchanged.
     */
    private void addCache(String keyword) {
        if (mHistory == null) {
            mHistory = new ArrayList<>();
        }
        if (!mHistory.contains(keyword)) {
            mHistory.add(0, keyword);
        }
    }

    @Override
    public void loadSearchHistory() {
        // The map step comes after observeOn, so converting records to keywords happens on the ui
        // scheduler. A null store result becomes a null history, which filterSearchHistory treats
        // as nothing to show.
        Subscription subscription = SearchStore.querySearchKeyWord()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .map(new Func1<List<SearchKeywordHistory>, List<String>>() {
                    @Override
                    public List<String> call(List<SearchKeywordHistory> searchKeywordHistories) {

                        if (searchKeywordHistories != null) {

                            List<String> list = new ArrayList<String>(searchKeywordHistories.size());
                            for (SearchKeywordHistory searchKeywordHistory : searchKeywordHistories) {
                                list.add(searchKeywordHistory.getKeyword());
                            }
                            return list;
                        }
                        return null;
                    }
                })
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> strings) {
                        mHistory = strings;
                        // An empty filter shows the full history, capped at ten entries.
                        filterSearchHistory("");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, throwable.getMessage());
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void clearSearchHistory() {
        Subscription subscription = SearchStore.cleanSearchHistory()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The in-memory history and the suggestion list are reset only when the
                        // store reports that the delete succeeded.
                        if (aBoolean) {
                            mHistory.clear();
                            mView.setKeywordHistoryList(null);
                            mView.hideKeywordHistoryList();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, throwable.getMessage());
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void filterSearchHistory(String keyword) {
        if (mHistory == null || mHistory.isEmpty()) {
            mView.hideKeywordHistoryList();
            return;
        }
        List<String> list = new ArrayList<>();
        // With no keyword, the whole history is used as-is. Otherwise matching is a case-sensitive
        // substring test, so typing "ab" keeps "tab" and drops "AB".
        if (TextUtils.isEmpty(keyword)) {
            list = mHistory;
        } else {
            for (String history : mHistory) {
                if (history.indexOf(keyword) >= 0) {
                    list.add(history);
                }
            }
        }
        // At most ten suggestions are shown. With 12 matches, the first ten in history order are
        // passed.
        if (list.size() > 10) {
            mView.setKeywordHistoryList(list.subList(0, 10));
        } else {
            mView.setKeywordHistoryList(list);
        }

    }


    /**
     * The in-memory cache is updated only after the store confirms the write. A failed save leaves
     * mHistory unchanged and only logs the error.
     */
    private void saveSearchKeyWord(final String keyword) {
        SearchStore.saveSearchKey(keyword)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            addCache(keyword);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExpLog.e(TAG, throwable.getMessage());
                    }
                });
    }

    private void getAndHandleUserAbilityExamList(final int currentCount, final String keyword) {

        // Requests keyword matches for the current user, starting at offset currentCount.
        Subscription subscription = mAbilityService.getUserAbilityExams(UcManagerUtil.getUserIdLong(), keyword, currentCount, PAGE_SIZE)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerResultUserAbilityExam>() {
                    @Override
                    public void call(PagerResultUserAbilityExam pagerResultUserAbilityExam) {
                        // Any response, even a null one, ends the full-screen loading state; a
                        // null page changes nothing else.
                        mView.setLoadingIndicator(false);
                        if (pagerResultUserAbilityExam == null) {
                            return;
                        }

                        mTotalCount = pagerResultUserAbilityExam.getTotal();
                        List<UserAbilityExam> userAbilityExams = pagerResultUserAbilityExam.getUserAbilityExams();

                        // A total of zero or less empties the list and shows the no-result message
                        // as an empty-data error.
                        if (mTotalCount <= 0) {
                            mView.reloadEvaluationList(null);
                            mView.showErrorIndicator(new CommonEmptyDataException(AppContextUtil.getString(R.string.ele_exp_ability_no_search_result)));
                            return;
                        }

                        // A non-zero offset means this page came from load-more, so its items are
                        // appended; offset 0 replaces the list.
                        if (currentCount > 0) {
                            mView.setLoadingMoreIndicator(false);
                            mView.addEvaluationList(userAbilityExams);
                        } else {
                            mView.reloadEvaluationList(userAbilityExams);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures turn off the load-more indicator and pass the throwable to the
                        // view's error display.
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
