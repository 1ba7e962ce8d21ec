/*
 * Loads pages of offline exam rooms for one exam and hands them to the view, pairing each room
 * with enrollment info looked up by room id. start shows the loading indicator and calls
 * loadLeastData, which asks for the first page at offset 0. loadMoreData asks for the next page,
 * using the view's current item count as the offset. Both requests go through the same flatMap
 * function, run on the io scheduler and deliver on the ui scheduler. Their subscriptions all go
 * into one CompositeSubscription, which unSubscribe clears. refreshStatus swaps the enroll status,
 * cancels pending loads and reloads from the first page.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import android.content.Context;

import com.nd.ele.android.exp.common.utils.EnrollUtils;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregated;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class OfflineExamRoomListPresenter implements OfflineExamRoomListContract.Presenter {

    private OfflineExamRoomListContract.View mView;

    private Context mContext;
    private OfflineExamDetail mOfflineExamDetail;
    private DataLayer mDataLayer;
    private CompositeSubscription mSubscriptions;
    /**
     * Compared with 1 to build the boolean second argument of every getOfflineRooms call;
     * refreshStatus replaces it.
     */
    private int mEnrollStatus;

    /**
     * Page size for both loads: the first page asks for offset 0, limit 5, and with 5 rooms shown
     * loadMoreData asks for offset 5, limit 5.
     */
    private final static int DEFAULT_LIMIT = 5;

    public OfflineExamRoomListPresenter(Context context,
                                        OfflineExamRoomListContract
                                                .View view,
                                        DataLayer dataLayer, OfflineExamDetail offlineExamDetail, int enrollStatus) {
        this.mContext = context;
        this.mView = view;
        this.mOfflineExamDetail = offlineExamDetail;
        this.mDataLayer = dataLayer;
        this.mEnrollStatus = enrollStatus;

        // clear() on a CompositeSubscription unsubscribes its members but leaves it usable, so
        // loads started after unSubscribe are still tracked.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void setOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        mOfflineExamDetail = offlineExamDetail;
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);

        loadLeastData();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void loadLeastData() {
        // The bottom state is set to 3 before the first page is requested.
        mView.setRecyclerViewBottomState(3);

        // mOfflineExamDetail must be non-null here, because its id is read when the request is
        // built.
        Subscription subscription = mDataLayer.getOfflineExamGatewayService()
                .getOfflineRooms(mOfflineExamDetail.getId(), mEnrollStatus == 1, true,
                        0, DEFAULT_LIMIT)
                .flatMap(getFlatMapFunc())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<OfflineExamRoomAggregated>() {
                    @Override
                    public void call(OfflineExamRoomAggregated offlineExamRoomAggregated) {
                        // Both outcomes stop the refresh and loading indicators before deciding
                        // what to show.
                        mView.setRefreshing(false);
                        mView.setLoadingIndicator(false);

                        // The empty view is shown when the aggregated result is null, which
                        // happens when the pager result was null, or when total is 0.
                        if (offlineExamRoomAggregated != null
                                && offlineExamRoomAggregated.getTotal() > 0) {
                            mView.setEmptyViewVisible(false);
                            mView.showLeastRooms(offlineExamRoomAggregated.getItems());
                        } else {
                            mView.setEmptyViewVisible(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setRefreshing(false);
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        // Tracking the subscription lets unSubscribe and refreshStatus cancel a load that is still
        // in flight.
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadMoreData() {
        // The offset is the number of items the view already holds: with 10 rooms shown, the
        // request is offset 10, limit 5.
        Subscription subscription = mDataLayer.getOfflineExamGatewayService()
                .getOfflineRooms(mOfflineExamDetail.getId(), mEnrollStatus == 1, true,
                        mView.getItemCount(), DEFAULT_LIMIT)
                .flatMap(getFlatMapFunc())
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<OfflineExamRoomAggregated>() {
                    @Override
                    public void call(OfflineExamRoomAggregated offlineExamRoomAggregated) {
                        if (offlineExamRoomAggregated != null
                                && offlineExamRoomAggregated.getTotal() > 0) {
                            mView.setEmptyViewVisible(false);

                            // When total is above 0 but this page holds no rooms, the bottom state
                            // becomes 2 and nothing is appended. Otherwise the state becomes 3 and
                            // the rooms are added after the existing ones.
                            if (offlineExamRoomAggregated.getItems() == null
                                    || offlineExamRoomAggregated.getItems().size() == 0) {
                                mView.setRecyclerViewBottomState(2);
                            } else {
                                mView.setRecyclerViewBottomState(3);
                                mView.showMoreRooms(offlineExamRoomAggregated.getItems());
                            }
                        } else {
                            mView.setEmptyViewVisible(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed page only changes the bottom state to 1. The loading and
                        // refresh indicators are left alone, because loadMoreData never turned
                        // them on.
                        mView.setRecyclerViewBottomState(1);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void refreshStatus(int status) {
        // The status is stored first so the reload uses it. Pending loads are cleared before the
        // new one starts, so a result fetched with the old status cannot reach the view
        // afterwards.
        mEnrollStatus = status;
        unSubscribe();
        loadLeastData();
    }

    /**
     * Turns one pager result into an OfflineExamRoomAggregated with the same total. Each room is
     * wrapped in an item whose enrollment map starts null and is then filled from EnrollUtils by
     * room id.
     */
    private Func1<OfflineExamRoomPagerResult, Observable<OfflineExamRoomAggregated>>
            getFlatMapFunc
            () {
        return new Func1<OfflineExamRoomPagerResult, Observable<OfflineExamRoomAggregated>>() {
            @Override
            public Observable<OfflineExamRoomAggregated> call(OfflineExamRoomPagerResult
                                                                      offlineExamRoomPagerResult) {
                if (offlineExamRoomPagerResult != null) {
                    List<OfflineExamRoomDetail> itemList = offlineExamRoomPagerResult
                            .getItems();
                    List<OfflineExamRoomAggregatedItem> itemExtList =
                            new ArrayList<>();
                    int total = offlineExamRoomPagerResult.getTotal();
                    OfflineExamRoomAggregated offlineExamRoomAggregated =
                            new OfflineExamRoomAggregated
                                    (total, itemExtList);

                    // Ids are collected in page order, one per room. Duplicate room ids map to the
                    // same enrollment entry.
                    List<String> ids = new ArrayList<>();
                    // For an empty or null room list, the enrollment lookup is skipped and the
                    // result keeps the total with no items.
                    if (itemList != null && !itemList.isEmpty()) {
                        for (OfflineExamRoomDetail offlineExamRoomDetail : itemList) {
                            ids.add(offlineExamRoomDetail.getId());
                            itemExtList.add(new OfflineExamRoomAggregatedItem
                                    (offlineExamRoomDetail, null));
                        }

                        // The lookup runs synchronously inside flatMap, on the thread that emits
                        // the page, before observeOn moves results to the ui scheduler.
                        Map<String, Map<String, Object>> enrollInfoMap = EnrollUtils.getEnrollInfos
                                (mContext, ids);
                        // If the map is null, every item keeps a null enrollment map. A room id
                        // missing from the map also gets null from get.
                        if (enrollInfoMap != null) {
                            for (OfflineExamRoomAggregatedItem aggregatedItem :
                                    offlineExamRoomAggregated.getItems()) {
                                OfflineExamRoomDetail roomDetail = aggregatedItem
                                        .getOfflineExamRoomDetail();
                                if (roomDetail != null) {
                                    aggregatedItem.setEnrollStatusMap(enrollInfoMap
                                            .get(roomDetail.getId()));
                                }
                            }
                        }
                    }
                    return Observable.just(offlineExamRoomAggregated);
                }
                // A null pager result becomes a null emission, which both success handlers treat
                // as the empty case.
                return Observable.just(null);
            }
        };
    }
}
