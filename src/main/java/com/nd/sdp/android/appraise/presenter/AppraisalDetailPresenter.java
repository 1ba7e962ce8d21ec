/*
 * Drives the appraisal detail screen: it loads the praise list and a paged comment list, sends
 * praise and unpraise requests, and clears cached lists on demand. start uses the Operation to
 * decide which lists to fetch. Each fetch reads from a cache DAO or from the gateway repository,
 * depending on CacheDaoConfig, then fills user names in a flatMap step, applies RxUtil's
 * schedulers and pushes the result into the AppraisalDetailView. getCommentList, onLoadMore and
 * appendCommentListItem share mPageNum and mTotalCount as paging state, and the reply handlers use
 * them to drop outdated pages.
 */
package com.nd.sdp.android.appraise.presenter;

import android.util.Log;

import com.nd.sdp.android.appraise.cachedao.CommentListCacheDao;
import com.nd.sdp.android.appraise.cachedao.PraiseListCacheDao;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoClearManager;
import com.nd.sdp.android.appraise.cachedao.mgr.CacheDaoConfig;
import com.nd.sdp.android.appraise.constract.AppraisalDetailView;
import com.nd.sdp.android.appraise.http.repo.AppraiseApiRepository;
import com.nd.sdp.android.appraise.http.repo.AppraiseGatewayRepository;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.model.appraisal.PraiseBody;
import com.nd.sdp.android.appraise.model.appraisal.PraiseList;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.RxUtil;
import com.nd.sdp.android.appraise.utils.dataConvert.AppraisalDataConvertUtil;
import com.nd.sdp.android.lemon.rx.LemonRxPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class AppraisalDetailPresenter extends LemonRxPresenter<AppraisalDetailView> {

    private static final String LOG_TAG = "AppraisalDetailPresenter";
    /**
     * Comment pages are numbered from 1. A request for page 1 is a refresh, and any higher page is
     * a load-more.
     */
    private static final int FIRST_PAGE_NUM = 1;
    /**
     * Items asked for per comment page, in both the cache path and the gateway path.
     */
    private static final int COMMENT_PAGE_SIZE = 20;

    /**
     * Package-private so the members injector in this package can assign it. It stays null until
     * injection runs, and only the non-cache list fetches use it.
     */
    @Inject
    AppraiseGatewayRepository mAppraiseGatewayRepository;

    /**
     * Used only by onPraise and onUnPraise, and null until injected.
     */
    @Inject
    AppraiseApiRepository mAppraiseApiRepository;

    /**
     * Number of the comment page most recently requested. Reply handlers compare their own page
     * against it to spot replies a newer request has replaced.
     */
    private int mPageNum = FIRST_PAGE_NUM;
    /**
     * Comment total from the last non-empty page, plus one for each appendCommentListItem call.
     * onLoadMore compares the shown item count against it.
     */
    private int mTotalCount;

    /**
     * Built empty. The repository fields are assigned after construction by the members injector,
     * as AppraisalDetailPresenter_Factory does.
     */
    @Inject
    public AppraisalDetailPresenter(){}

    public void start(int appraisalType, Operation operation, String userId,
                      final String appraisalId) {
        // show stays true only when the Operation is null or allows neither praise nor comment for
        // this user and type. In that case nothing is fetched, so the pull-to-refresh spinner is
        // stopped here because no reply handler will stop it.
        boolean show = true;
        if ( operation != null && operation.isPraiseAble(userId, appraisalType) ) {
            show = false;
            getPraiseList(appraisalId);
        }
        // The two checks are independent, so both lists can be loaded by one call.
        if ( operation != null && operation.isCommentAble(userId, appraisalType) ) {
            show = false;
            getCommentList(appraisalId);
        }
        if ( show ) {
            getView().setSwipeRefreshLayoutIndicator(false);
        }
    }

    /**
     * Paging is reset before the fetch, so a later page still on its way is dropped when it
     * arrives. Page 1 replaces the shown list instead of being appended to it.
     */
    public void getCommentList(final String appraisalId) {
        mPageNum = FIRST_PAGE_NUM;
        getCommentList(appraisalId, FIRST_PAGE_NUM);
    }

    /**
     * No paging state is kept for praises. Each call fetches again with fixed arguments and hands
     * the items to setPraiseList.
     */
    public void getPraiseList(final String appraisalId) {
        // Turns each received PraiseList into a one-item source that carries the list after
        // fillPraiseListUserName and then completes. It also logs whether this step runs on the
        // main thread.
        Function<PraiseList, ObservableSource<PraiseList>> function = new Function<PraiseList, ObservableSource<PraiseList>>() {
            @Override
            public ObservableSource<PraiseList> apply(@io.reactivex.annotations.NonNull final PraiseList praiseList)
                    throws Exception {
                return new ObservableSource<PraiseList>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull Observer<? super PraiseList> observer) {
                        CommonUtils.logIsMainThread(LOG_TAG, "getPraiseList :: flatMap");
                        observer.onNext(AppraisalDataConvertUtil.fillPraiseListUserName(praiseList));
                        observer.onComplete();
                    }
                };
            }
        };
        Observable<PraiseList> observable ;
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            //有 gateWay cache 的时候
            PraiseListCacheDao praiseListCacheDao = new PraiseListCacheDao(appraisalId);
            observable = praiseListCacheDao.getPraiseList(FIRST_PAGE_NUM, FIRST_PAGE_NUM, 32, false)
                    .flatMap(function)
                    .compose(RxUtil.<PraiseList>applySchedulers());
        } else {
            observable = mAppraiseGatewayRepository.getPraiseList(1, appraisalId, FIRST_PAGE_NUM, 32, false)
                    .flatMap(function)
                    .compose(RxUtil.<PraiseList>applySchedulers());
        }
        // An empty load and a failed load both hide the praise section rather than show an empty
        // one.
        Disposable disposable = observable.subscribe(new Consumer<PraiseList>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull PraiseList praiseList) throws Exception {
                if (!isPraiseListEmpty(praiseList)) {
                    getView().setPraiseVisible(true);
                    getView().setPraiseList(praiseList.getItems());
                } else {
                    getView().setPraiseVisible(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws
                    Exception {
                Log.e(LOG_TAG, "getPraiseList :: error-->", throwable);
                getView().setPraiseVisible(false);
            }
        });
        addToDestroyDisposables(disposable);
    }

    /**
     * On success, only the button state for this id is switched to praised; the praise list is not
     * reloaded. On failure, the ErrorHandlerUtil message is shown as a toast and the button is
     * left as it was.
     */
    public void onPraise(final String appraisalId) {
        PraiseBody praiseBody = PraiseBody.createAppraisal(appraisalId);
        Disposable disposable = mAppraiseApiRepository.praise(praiseBody)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws
                            Exception {
                        getView().setPraiseBtn(appraisalId, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable)
                            throws Exception {
                        Log.e(LOG_TAG, "onPraise :: error-->", throwable);
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });
        addToDestroyDisposables(disposable);
    }

    /**
     * Mirrors onPraise: on success the button for this id is set back to unpraised, and failures
     * show a toast.
     */
    public void onUnPraise(final String appraisalId) {
        Disposable disposable = mAppraiseApiRepository.deletePraise(1, appraisalId)
                .compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws
                            Exception {
                        getView().setPraiseBtn(appraisalId, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable)
                            throws Exception {
                        Log.e(LOG_TAG, "onUnPraise :: error-->", throwable);
                        getView().showToast(ErrorHandlerUtil.errorHandle(throwable));
                    }
                });
        addToDestroyDisposables(disposable);
    }

    /**
     * The next page is loaded only while fewer items are shown than the last reported total. For
     * example, 20 shown of 45 requests page 2, and 45 of 45 just turns the indicator off. mPageNum
     * advances before the request and steps back if the request fails.
     */
    public void onLoadMore(String appraisalId, int currentItemCount) {
        if (currentItemCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            mPageNum++;
            getCommentList(appraisalId, mPageNum);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    /**
     * Adds one item locally, without a fetch. Example: with a total of 45 and 20 items shown, the
     * total becomes 46 and 21 items are shown, so onLoadMore still sees 21 < 46 and keeps paging.
     */
    public void appendCommentListItem(CommentList.Item item) {
        mTotalCount++;
        getView().appendCommentList(item);
        getView().setCommentTimes(mTotalCount);
    }

    /**
     * Shared by the refresh path and the load-more path. pageNum is captured for each call so its
     * reply handler knows which page it answers, while mPageNum is read only when the reply
     * arrives.
     */
    private void getCommentList(
            final String appraisalId,
            final int pageNum
    ) {
        // Same user-name filling step as for praises, applied to the comment list.
        Function<CommentList, ObservableSource<CommentList>> function = new Function<CommentList,
                ObservableSource<CommentList>>() {
            @Override
            public ObservableSource<CommentList> apply(@io.reactivex.annotations.NonNull final
                                                       CommentList commentList) throws
                    Exception {
                return new ObservableSource<CommentList>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull Observer<? super
                            CommentList> observer) {
                        CommonUtils.logIsMainThread(LOG_TAG, "getCommentList :: flatMap");
                        observer.onNext(AppraisalDataConvertUtil.fillCommentListUserName
                                (commentList));
                        observer.onComplete();
                    }
                };
            }
        };
        Observable<CommentList> observable;
        if (CacheDaoConfig.INSTANCE().isCacheDaoEnable()) {
            // The cache path and the gateway path take the same page number and COMMENT_PAGE_SIZE,
            // so paging behaves the same in both.
            CommentListCacheDao commentListCacheDao = new CommentListCacheDao(appraisalId);
            observable =  commentListCacheDao.getCommentList(pageNum, COMMENT_PAGE_SIZE,
                    false)
                    .flatMap(function)
                    .compose(RxUtil.<CommentList>applySchedulers());
        } else {
            observable = mAppraiseGatewayRepository.getCommentList(appraisalId, pageNum,
                    COMMENT_PAGE_SIZE, false)
                    .flatMap(function)
                    .compose(RxUtil.<CommentList>applySchedulers());
        }

        Disposable disposable = observable.subscribe(new Consumer<CommentList>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull CommentList commentList) throws
                    Exception {
                // A later page that a newer request has replaced is outdated and is dropped.
                if (pageNum > FIRST_PAGE_NUM && pageNum != mPageNum) {
                    getView().setLoadingMoreIndicator(false);
                    return;
                }
                // A first-page reply clears the list and its total and stops the pull-to-refresh
                // spinner. Later pages append and stop the load-more spinner.
                if (pageNum > FIRST_PAGE_NUM) {
                    getView().setLoadingMoreIndicator(false);
                } else {
                    getView().setSwipeRefreshLayoutIndicator(false);
                    getView().clearCommentList();
                    mTotalCount = 0;
                }
                if (!isCommentListEmpty(commentList)) {
                    // mTotalCount changes only on a non-empty page. An empty later page shows 0
                    // but keeps the earlier total for onLoadMore.
                    mTotalCount = commentList.getTotal();
                    getView().addCommentList(commentList.getItems());
                    getView().setCommentTimes(commentList.getTotal());
                } else {
                    // Example: if page 1 comes back with a total of 0, the list is cleared,
                    // mTotalCount is reset to 0 and the view shows 0 comments.
                    getView().setCommentTimes(0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws
                    Exception {
                // Errors are logged. A failed later page stops the load-more spinner and steps
                // mPageNum back so that the same page is requested again; a failed first page
                // stops the pull-to-refresh spinner.
                Log.e(LOG_TAG, "getCommentList :: error-->", throwable);
                if (pageNum > FIRST_PAGE_NUM) {
                    getView().setLoadingMoreIndicator(false);
                    // This check keeps a failed page that a refresh has already replaced from
                    // moving mPageNum below 1. For example, a refresh sets mPageNum to 1, then
                    // page 2 fails; since 2 is not 1, mPageNum stays at 1 instead of dropping to
                    // 0.
                    if (pageNum == mPageNum) {
                        mPageNum--;
                    }
                } else {
                    getView().setSwipeRefreshLayoutIndicator(false);
                }
            }
        });
        addToDestroyDisposables(disposable);
    }

    /**
     * A list counts as empty when its total is zero or negative, even if items are present. So a
     * total of 0 with three items still hides the praise section.
     */
    private boolean isPraiseListEmpty(PraiseList praiseList) {
        return praiseList == null
                || praiseList.getTotal() <= 0
                || praiseList.getItems() == null
                || praiseList.getItems().isEmpty();
    }

    /**
     * Same test for comments. An empty result adds nothing and shows 0 comments.
     */
    private boolean isCommentListEmpty(CommentList commentList) {
        return commentList == null
                || commentList.getTotal() <= 0
                || commentList.getItems() == null
                || commentList.getItems().isEmpty();
    }

    /**
     * Cold Observable: the comment cache for this appraisal is cleared only when something
     * subscribes. It then emits true once and completes, and an exception thrown while clearing
     * reaches the subscriber as an error instead.
     */
    public Observable<Boolean> clearCommentListCache(final String appraisalId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull
                                          ObservableEmitter<Boolean> emitter) throws Exception {
                CacheDaoClearManager.clearCacheDaoForCommentList(appraisalId);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(RxUtil.<Boolean>applySchedulers());
    }

    /**
     * Same as clearCommentListCache, applied to the praise list cache.
     */
    public Observable<Boolean> clearPraiseListCache(final String appraisalId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean>
                                              emitter) throws Exception {
                CacheDaoClearManager.clearCacheDaoForPraiseList(appraisalId);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).compose(RxUtil.<Boolean>applySchedulers());
    }
}
