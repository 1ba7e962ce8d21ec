/*
 * Loads the followed anchors page by page from GetFollowAnchorsListDao, fills each entry with a
 * display name and signature from the Org user directory on the IO scheduler, and delivers results
 * to the View on the main thread. getFollowAnchorList cancels both pending loads and replaces the
 * list, while getMoreFollowAnchorList cancels only the pending page load and appends. A page with
 * fewer rows than PAGE_SIZE tells the View there is no more data. The bulk-cancel request is not
 * kept in a field, so onDestroy does not cancel it.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.text.TextUtils;

import com.nd.sdp.live.core.list.bean.FollowAnchorsList;
import com.nd.sdp.live.core.list.dao.BatchCancelConcernAnchorsDao;
import com.nd.sdp.live.core.list.dao.GetFollowAnchorsListDao;
import com.nd.sdp.live.core.list.dao.req.BatchCancelConcernAnchorsReq;
import com.nd.sdp.live.core.list.dao.resp.BatchCancelConcernAnchorsResp;
import com.nd.sdp.live.core.list.presenter.IFollowAnchorListPresenter;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.core.play.entity.SimpleAnchor;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FollowAnchorListPresenterImpl implements IFollowAnchorListPresenter {
    private IFollowAnchorListPresenter.View mView;
    /**
     * Pending first-page load; it is replaced on each refresh and cancelled by onDestroy.
     */
    private Subscription mDataSubscription;
    /**
     * Pending next-page load; it is cancelled by both load methods and by onDestroy.
     */
    private Subscription mMoreSubscription;
    private long owner_id;
    /**
     * Rows per request, and also the end-of-paging threshold: a page of 7 rows ends paging, while
     * a full page of 10 keeps it open.
     */
    private static final long PAGE_SIZE = 10L;

    public FollowAnchorListPresenterImpl(IFollowAnchorListPresenter.View view) {
        this.mView = view;
    }

    @Override
    public void getFollowAnchorList() {
        // Both pending loads are cancelled first, so that a late next-page result cannot be
        // appended after the list is reset.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }

        // Offset 0 asks for the first PAGE_SIZE rows. flatMap then turns the raw page into
        // entities carrying user names.
        mDataSubscription = getSimpleAnchor(0)
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList list) {
                        return getConcernAnchorListEntity(list);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConcernAnchorListEntity>>() {
                    @Override
                    public void call(List<ConcernAnchorListEntity> concernDetailedAnchorListEntityList) {
                        // The refresh indicator is stopped before the rows are replaced.
                        mView.refreshComplete();
                        mView.setListData(concernDetailedAnchorListEntityList);
                        // The entry count equals the item count, so a short page such as 4 of 10
                        // means nothing lies beyond it. An exactly full last page leaves paging
                        // open, and the next request then returns 0 rows.
                        if (concernDetailedAnchorListEntityList.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a failed refresh, paging is closed as well, so load-more stays off
                        // until the next refresh succeeds.
                        mView.error(throwable);
                        mView.setNoMoreData();
                        mView.refreshComplete();
                    }
                });

    }

    /**
     * The argument is a page index, and the offset is pageNo * PAGE_SIZE, so pageNo 2 requests
     * rows 20 to 29. A refresh that is still running is not cancelled here.
     */
    @Override
    public void getMoreFollowAnchorList(long pageNo) {
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mMoreSubscription = getSimpleAnchor(pageNo * PAGE_SIZE)
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList list) {
                        return getConcernAnchorListEntity(list);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConcernAnchorListEntity>>() {
                    @Override
                    public void call(List<ConcernAnchorListEntity> concernDetailedAnchorListEntityList) {
                        // Rows are appended without calling refreshComplete, because paging does
                        // not start the refresh indicator.
                        mView.addListData(concernDetailedAnchorListEntityList);
                        if (concernDetailedAnchorListEntityList.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed page closes paging until getFollowAnchorList runs again.
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }

    @Override
    public void batchCancelFollowAnchors(List<Long> broadcasterIds) {
        BatchCancelConcernAnchorsReq req = new BatchCancelConcernAnchorsReq(broadcasterIds);
        new BatchCancelConcernAnchorsDao().getObservable(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<BatchCancelConcernAnchorsResp>() {
                    @Override
                    public void call(BatchCancelConcernAnchorsResp batchCancelConcernAnchorsResp) {
                        // The response body is not inspected; the View learns only that the
                        // request finished.
                        mView.afterBatchCancelFollowAnchors();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // isUnsubscribed skips subscriptions that already completed or were cancelled.
        if (mDataSubscription != null && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()) {
            mMoreSubscription.unsubscribe();
        }
    }

    /**
     * Requests PAGE_SIZE follow records starting at offset. Because of observeOn here, the
     * caller's flatMap receives the page on the main thread.
     */
    private Observable<FollowAnchorsList> getSimpleAnchor(long offset) {
        return new GetFollowAnchorsListDao()
                .get(offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取所有列表用户
     */
    private Observable<List<ConcernAnchorListEntity>> getConcernAnchorListEntity(FollowAnchorsList myConcernAnchorsList) {
        // Wrapping the page in just(...).subscribeOn(io) makes the per-user Org lookups below run
        // on the IO scheduler instead of the main thread, where the page arrives.
        return Observable.just(myConcernAnchorsList)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList fans) {
                        List<ConcernAnchorListEntity> list = new ArrayList<>();
                        // Entries keep the order of fans.items. A null items list would throw
                        // here, and Rx routes that to the View's error handlers.
                        for (SimpleAnchor user : fans.items) {

                            ConcernAnchorListEntity anchorListEntity = new ConcernAnchorListEntity();

                            // The id and bid are set before the lookup, so that an entry whose
                            // lookup fails still carries them.
                            long anchorUid = user.getUser_id();

                            anchorListEntity.getConcernDetailedAnchorListEntity().setUser_id(anchorUid);

                            anchorListEntity.getConcernDetailedAnchorListEntity().setBid(user.getBid());

                            try {

                                // Looks up the anchor's profile by id on the IO scheduler.
                                UserInfo userInfo = Org.getIOrgManager().getUserInfo(anchorUid);

                                // When there is no profile, the entry is kept with only its id and
                                // bid.
                                if (userInfo == null) {
                                    list.add(anchorListEntity);
                                    continue;
                                }

                                // Name fallback order: nick name, then real name, then the profile
                                // uid as text. For example, an empty nick name with an empty real
                                // name and uid 12345 gives "12345".
                                String nickName = TextUtils.isEmpty(userInfo.getNickName()) ?
                                        userInfo.getRealName() : userInfo.getNickName();

                                nickName = TextUtils.isEmpty(nickName) ? userInfo.getUid() + "" : nickName;
                                anchorListEntity.getConcernDetailedAnchorListEntity().setNickName(nickName);
                                anchorListEntity.getConcernDetailedAnchorListEntity().setSignature(userInfo.getSignature());
                                list.add(anchorListEntity);
                            } catch (OrgException e) {
                                e.printStackTrace();
                                list.add(anchorListEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                list.add(anchorListEntity);
                            }

                        }
                        // The list holds one entry per anchor, even when lookups throw.
                        return Observable.just(list);
                    }
                });
    }
}
