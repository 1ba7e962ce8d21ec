/*
 * Loads the current user's fans page by page, turns each fan into a display entity filled with
 * name, signature and gender from the org user service, and pushes the entities to the view. It
 * also follows or unfollows a single fan. The first-page load and the load-more request each own
 * one subscription field, and starting a new load of one kind unsubscribes the previous load of
 * that kind, so only the latest response of each kind reaches the view. Pages are requested by
 * item offset, and a page shorter than PAGE_SIZE marks the end of the list. Unfollowing first asks
 * for confirmation in a dialog built on the stored context; following goes straight to the
 * request. onDestroy cancels both list loads.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.FollowAnchorsList;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.sdp.live.core.list.dao.FollowsBatchOperationDao;
import com.nd.sdp.live.core.list.dao.GetFollowsNumDao;
import com.nd.sdp.live.core.list.dao.GetMyFansListDao;
import com.nd.sdp.live.core.list.dao.req.FollowsBatchOperationReq;
import com.nd.sdp.live.core.list.dao.resp.FollowsBatchOperationResp;
import com.nd.sdp.live.core.list.presenter.IMyFansListPresenter;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.core.play.entity.SimpleAnchor;
import com.nd.smartcan.frame.exception.DaoException;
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

public class MyFansListPresenterImpl implements IMyFansListPresenter {
    /**
     * Sent as the limit with each page request, and also used as the threshold for deciding that a
     * page is the last one.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * First-page load; replaced on each refresh.
     */
    private Subscription mDataSubscription;
    /**
     * Load-more request, kept separate so that a refresh and a load-more can be cancelled
     * independently.
     */
    private Subscription mMoreSubscription;
    private View mView;
    private Context mContext;

    public MyFansListPresenterImpl(View view, Context context) {
        mView = view;
        mContext = context;
    }

    @Override
    public void getFollowAnchorList() {
        // Cancelling the earlier refresh keeps its late result from overwriting the new list.
        if(null!=mDataSubscription){
            mDataSubscription.unsubscribe();
        }
        // The refresh indicator starts before the request, and both callbacks end it through
        // refreshComplete.
        mView.setRefreshing();
        mDataSubscription = getSimpleFans(0)
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList followAnchorsList) {
                        // The org lookups inside getConcernAnchorListEntity run on the io
                        // scheduler that it subscribes on, so the view receives a fully enriched
                        // list in a single emission.
                        return getConcernAnchorListEntity(followAnchorsList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConcernAnchorListEntity>>() {
                               @Override
                               public void call(final List<ConcernAnchorListEntity> followAnchorsLists) {
                                   mView.refreshComplete();
                                   mView.setListData(followAnchorsLists);
                                   // A page shorter than PAGE_SIZE is treated as the last one,
                                   // e.g. 7 of 10 stops further loading. The size is counted after
                                   // enrichment.
                                   if (followAnchorsLists.size() < PAGE_SIZE) {
                                       mView.setNoMoreData();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failure also marks the list as having no more data, so paging
                                // stops until the next refresh.
                                mView.error(throwable);
                                mView.setNoMoreData();
                                mView.refreshComplete();
                            }
                        })
        ;

    }

    /**
     * 分页获取用户粉丝列表
     *
     * @param offset 网络请求分页参数
     */
    private Observable<FollowAnchorsList> getSimpleFans(int offset) {
        // offset is an item count, not a page number; the dao receives it together with PAGE_SIZE.
        return new GetMyFansListDao()
                .get(offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据id获取用户关注数量信息
     *
     * @param userId 用户id
     */
    public static Observable<FollowsNum> getFollowNum(long userId) {
        // Builds the follow-count request for one user; subscribing to it is left to the caller.
        return new GetFollowsNumDao(userId)
                .get()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void getMoreFollowAnchorList(int page) {
        if (null != mMoreSubscription) {
            mMoreSubscription.unsubscribe();
        }
        // Page n starts at item n*PAGE_SIZE, e.g. page 2 requests offset 20, which covers items 20
        // to 29. Nothing here checks whether the caller counts pages from 0 or 1.
        mMoreSubscription = getSimpleFans(page * PAGE_SIZE)
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList followAnchorsList) {
                        return getConcernAnchorListEntity(followAnchorsList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ConcernAnchorListEntity>>() {
                               @Override
                               public void call(final List<ConcernAnchorListEntity> followAnchorsLists) {
                                   // Appends rather than replaces, and unlike a refresh it leaves
                                   // the refresh indicator alone.
                                   mView.addListData(followAnchorsLists);
                                   if (followAnchorsLists.size() < PAGE_SIZE) {
                                       mView.setNoMoreData();
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed load-more marks the end of the list, so the user has to
                                // refresh to try again.
                                mView.error(throwable);
                                mView.setNoMoreData();
                            }
                        })
        ;
    }


    private Observable<List<ConcernAnchorListEntity>> getConcernAnchorListEntity(FollowAnchorsList
                                                                                         followAnchorsList) {

        // Wrapping the page in just(...) with subscribeOn(io) moves the per-fan user lookups,
        // which are synchronous calls, off the main thread.
        return Observable.just(followAnchorsList)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<FollowAnchorsList, Observable<List<ConcernAnchorListEntity>>>() {
                    @Override
                    public Observable<List<ConcernAnchorListEntity>> call(FollowAnchorsList followAnchorsList) {
                        List<ConcernAnchorListEntity> resultList = new ArrayList<>();
                        // Exactly one entity is added per fan, in server order, so the result size
                        // equals the number of items the server returned whatever the lookups do;
                        // the PAGE_SIZE check in the callers depends on this.
                        for (SimpleAnchor simpAnchor : followAnchorsList.items) {
                            ConcernAnchorListEntity interator = new ConcernAnchorListEntity();
                            long user_id = simpAnchor.getUser_id();

                            interator.getConcernDetailedAnchorListEntity().setUser_id(user_id);
                            interator.getConcernDetailedAnchorListEntity()
                                    .setFollow_mutual(simpAnchor.isFollow_mutual());

                            // A mutual follow gets status 3, and a one-way follow gets status 2.
                            if (simpAnchor.isFollow_mutual()) {
                                //双向关注
                                interator.getConcernDetailedAnchorListEntity()
                                        .setFollow_status(3L);
                            } else {
                                //单向关注
                                interator.getConcernDetailedAnchorListEntity()
                                        .setFollow_status(2L);
                            }
                            interator.getConcernDetailedAnchorListEntity().setBid(simpAnchor.getBid());

                            // If user info is null or the lookup throws, the fan is kept with only
                            // id, follow status and bid.
                            try {
                                UserInfo uInfo = Org.getIOrgManager().getUserInfo(user_id);
                                if (null == uInfo) {
                                    resultList.add(interator);
                                    continue;
                                }
                                // The name falls back from nickname to real name, and then to the
                                // numeric uid as text when both are empty, so the entity never
                                // gets an empty name from this path.
                                String userName = TextUtils.isEmpty(uInfo.getNickName()) ? uInfo.getRealName() :
                                        uInfo.getNickName();
                                if (TextUtils.isEmpty(userName)) {
                                    userName = uInfo.getUid() + "";
                                }
                                interator.getConcernDetailedAnchorListEntity().setNickName(userName);
                                interator.getConcernDetailedAnchorListEntity().setSignature
                                        (uInfo.getSignature());
                                interator.getConcernDetailedAnchorListEntity().setGender(uInfo.getGender());

                                resultList.add(interator);
                            } catch (OrgException e) {
                                e.printStackTrace();
                                resultList.add(interator);
                            } catch (DaoException e) {
                                e.printStackTrace();
                                resultList.add(interator);
                            } catch (Exception e) {
                                e.printStackTrace();
                                resultList.add(interator);
                            }
                        }
                        return Observable.just(resultList);
                    }
                })
                ;
    }

    /**
     * 批量取消,添加关注
     * <p>当完成批量操作后进行内部页面更新
     *
     * @param followState 关注人的状态
     * @param fansId      关注人的id
     */
    @Override
    public void batchCancelFollowAnchors(final int followState, final long fansId) {
        // The batch request always carries a one-element list holding fansId.
        final ArrayList<Long> follows = new ArrayList<>();
        follows.add(fansId);
        // States 1 and 3 lead to an unfollow that needs confirmation, while 0 and 2 follow at
        // once; any other value does nothing. The same state is passed to FollowsBatchOperationDao
        // and back to the view.
        if(followState == 1 || followState == 3){
            new MaterialDialog.Builder(mContext)
                    .content(R.string.live_no_more_concern)
                    .positiveText(R.string.live_common_confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The request starts only after the user confirms; the negative button
                            // just dismisses the dialog.
                            dialog.dismiss();
                            FollowsBatchOperationReq req = new FollowsBatchOperationReq(follows);
                            new FollowsBatchOperationDao(followState)
                                    .getObservable(req)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<FollowsBatchOperationResp>() {
                                                   @Override
                                                   public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                                       // A null response is ignored without telling the
                                                       // view, so the view updates only after a non-null
                                                       // reply.
                                                       if (null != followsBatchOperationResp) {
                                                           mView.afterBatchCancelFollowAnchors(followState,
                                                                   fansId);
                                                       }
                                                   }
                                               },
                                            new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    mView.error(throwable);
                                                }
                                            });
                        }
                    })
                    .negativeText(R.string.live_common_cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else if(followState == 0 || followState == 2){
            //在粉丝列表点击"关注"
            FollowsBatchOperationReq req = new FollowsBatchOperationReq(follows);
            new FollowsBatchOperationDao(followState)
                    .getObservable(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<FollowsBatchOperationResp>() {
                                   @Override
                                   public void call(FollowsBatchOperationResp followsBatchOperationResp) {
                                       if (null != followsBatchOperationResp) {
                                           mView.afterBatchCancelFollowAnchors(followState,
                                                   fansId);
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    mView.error(throwable);
                                }
                            });
        }
    }

    @Override
    public void onDestroy() {
        // Follow requests are not kept in fields, so only the two list loads can be cancelled
        // here.
        if (null != mDataSubscription && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        if (null != mMoreSubscription && !mMoreSubscription.isUnsubscribed()) {
            mMoreSubscription.unsubscribe();
        }
    }

}
