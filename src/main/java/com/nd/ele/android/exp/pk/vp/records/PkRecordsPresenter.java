/*
 * Loads the signed-in user's PK summary and pages of that user's records for one PK, then turns
 * the results into view calls. start shows the loading indicator and fires both requests.
 * loadNewestData and loadMoreData share loadPkRecordList, differing only in offset: 0 for the
 * newest page, and the view's item count for more. Every request goes into one
 * CompositeSubscription that unSubscribe clears, so pending results stop reaching the view.
 * viewPkItemDetail routes a tapped row by its display code to a toast, the match page or the
 * result page.
 */
package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.pk.R;
import com.nd.ele.android.exp.pk.common.helper.PkGoPageHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PkRecordsPresenter implements PkRecordsContract.Presenter{
    private static final String RESULT = "pager";
    /**
     * Page size for every search. With a total of 45, pages start at offsets 0, 20 and 40, and the
     * last page brings 5 rows.
     */
    private static final int LIMIT = 20;

    private final PkRecordsContract.View mView;
    private CompositeSubscription mSubscriptions;

    private DataLayer.PkGatewayService mPkGatewayService;
    private String mPkId;
    /**
     * Applied with compose to both requests before subscribing.
     */
    private Observable.Transformer mTransformer;

    public PkRecordsPresenter(PkRecordsContract.View view, DataLayer.PkGatewayService pkGatewayService, String pkId,
                              Observable.Transformer transformer) {
        this.mView = view;
        this.mPkGatewayService = pkGatewayService;
        this.mPkId = pkId;
        this.mTransformer = transformer;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        loadUserData();
        loadNewestData();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes the pending requests but keeps the composite usable, so start can
            // run again later.
            mSubscriptions.clear();
        }
    }

    @Override
    public void loadNewestData() {
        String userId = UcManagerUtil.getUserId();
        loadPkRecordList(userId, 0);
    }

    @Override
    public void loadMoreData() {
        String userId = UcManagerUtil.getUserId();
        // The next page starts after the rows already shown, which assumes the view's count equals
        // the records loaded so far.
        loadPkRecordList(userId, mView.getItemCount());
    }

    private void loadPkRecordList(String userId, final int offset) {
        // Matches records where the user is either side, limited to this PK. For user 7 the filter
        // is "(defender eq 7 or challenger eq 7) and pk_id eq " followed by the PK id, then
        // URI-encoded.
        String paramFilter = new StringBuffer("(defender eq ").append(userId)
                .append(" or challenger eq ").append(userId).append(") and pk_id eq ").append(mPkId).toString();
        String filter = Uri.encode(paramFilter);

        String paramSort = new StringBuffer("update_time ").append("desc").toString();
        String sort = Uri.encode(paramSort);

        Subscription sub = mPkGatewayService.getPkSearch(filter, sort, offset, LIMIT, RESULT, null).compose(mTransformer)
                .subscribe(new Subscriber<PagerContainer<PkRecord>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setRefreshing(false);
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(e);
                    }

                    @Override
                    public void onNext(PagerContainer<PkRecord> pkRecordPagerContainer) {
                        // A null result or a zero total shows the empty view and clears the list,
                        // even when the request was for a further page.
                        if (pkRecordPagerContainer == null || pkRecordPagerContainer.getTotal() == 0) {
                            mView.setLoadingIndicator(false);
                            mView.setRefreshing(false);
                            mView.setEmptyViewVisible(true);
                            mView.showNewestPkRecords(null);

                        } else {
                            mView.setLoadingIndicator(false);
                            mView.setRefreshing(false);
                            mView.setEmptyViewVisible(false);

                            // A non-zero total with no items only clears the indicators; the list
                            // and the bottom state are left as they were.
                            if (pkRecordPagerContainer.getItems() != null && pkRecordPagerContainer.getItems().size() > 0) {
                                if (offset == 0) {
                                    mView.showNewestPkRecords(pkRecordPagerContainer.getItems());
                                } else {
                                    mView.showMorePkRecords(pkRecordPagerContainer.getItems());
                                }

                                // 显示底部的状态，Loading还是End
                                if (offset + pkRecordPagerContainer.getItems().size() >= pkRecordPagerContainer.getTotal()) {
                                    // Offset 20 plus 20 rows against a total of 45 gives 40 < 45,
                                    // so state 3 keeps loading enabled; offset 40 plus 5 reaches
                                    // 45, giving the end state 2.
                                    mView.setRecyclerViewBottomState(2);
                                } else {
                                    mView.setRecyclerViewBottomState(3);
                                }
                            }
                        }
                    }
                });

        mSubscriptions.add(sub);
    }

    @Override
    public void loadUserData() {
        Subscription subscription = mPkGatewayService.getPkUser(mPkId, UcManagerUtil.getUserIdLong())
                .compose(mTransformer).subscribe(new Subscriber<PkUser>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the person panel with null and raises no error
                        // indicator.
                        mView.showPersonInfo(null);
                    }

                    @Override
                    public void onNext(PkUser pkUser) {
                        mView.showPersonInfo(pkUser);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void viewPkItemDetail(Context context, ClickedItemInfo item){
        if (item == null) {
            return;
        }

        int status = item.getStatus();

        // Codes come from the adapter row. 1 and 2 show a toast with the matching waiting text; 3
        // opens the match page with the rival id as a string. Every other code, including 0, 4, 5
        // and 6, opens the result page by record id.
        switch (status){
            case 1:
                CommonToast.show(context,  context.getString(R.string.ele_exp_pk_wait_toast,
                        context.getString(R.string.ele_exp_pk_wait_finishing)), Toast.LENGTH_SHORT);
                break;

            case 2:
                CommonToast.show(context,  context.getString(R.string.ele_exp_pk_wait_toast,
                        context.getString(R.string.ele_exp_pk_wait_inviting)), Toast.LENGTH_SHORT);
                break;

            case 3:
                PkGoPageHelper.goPagePkMatch(context, item.getPkId(), String.valueOf(item.getRivalId()));
                break;

            default:
                PkGoPageHelper.goPagePkResult(context, item.getPkRecordId());
        }
    }
}
