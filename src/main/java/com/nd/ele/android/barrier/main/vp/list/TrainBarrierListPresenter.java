/*
 * Loads the level games of one train from the gateway in pages of 20 and passes them to the list
 * view. Each item is wrapped in a CommonLevelGame built from its level game alone, with no
 * progress check here. mPageNo holds the paging state: refresh resets it to 0, onLoadingMore
 * raises it while fewer items are shown than the server total, and a failed later page lowers it
 * again. Any page above 0 is appended, and page 0 replaces the list. Requests run on the io
 * scheduler and results are handled on the ui scheduler.
 */
package com.nd.ele.android.barrier.main.vp.list;

import android.net.Uri;

import com.nd.ele.android.barrier.data.model.CommonLevelGame;
import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.data.model.TrainLevelGame;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl;
import com.nd.ele.android.mvp.schedulers.BaseSchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class TrainBarrierListPresenter extends BaseBarrierPresenterImpl<BarrierListContract.View>
        implements BarrierListContract.Presenter<BarrierListContract.View> {

    private static final int PAGE_SIZE = 20;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mTrainId;
    /**
     * Page last requested; 0 means the next result replaces the list rather than extending it.
     */
    private int mPageNo;
    /**
     * Server total from the last non-empty response, stored before conversion and compared by
     * onLoadingMore with the shown count.
     */
    private int mTotalCount;

    TrainBarrierListPresenter(BaseSchedulerProvider schedulerProvider,
                                     String trainId) {
        mSchedulerProvider = schedulerProvider;
        mTrainId = trainId;
    }

    @Override
    public void start() {
        // The spinner goes on before the first request, and the callbacks below clear it.
        getView().setLoadingIndicator(true);
        refresh();
    }

    @Override
    public void refresh() {
        mPageNo = 0;
        getLevelGameList(mPageNo);
    }

    private void getLevelGameList(int pageNo) {
        // The whole filter text is URL-encoded with Uri.encode before the call.
        String encodedFilter = "train_id eq " + mTrainId + " and enabled eq true";
        encodedFilter = Uri.encode(encodedFilter);
        // e.g. page 1 skips 20 items and asks for the next 20.
        int skipCount = pageNo * PAGE_SIZE;
        addSubscription(getTrainGatewayService().getLevelGameList(encodedFilter,
                skipCount, PAGE_SIZE, null)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<TrainLevelGame>>() {
                    @Override
                    public void call(PagerContainer<TrainLevelGame> pagerContainer) {
                        getView().setLoadingIndicator(false);
                        // An empty response, even on a later page, reaches the view as the
                        // empty-train message.
                        if (isPagerContainerEmpty(pagerContainer)) {
                            getView().showErrorIndicator(R.string.ele_bar_main_train_barrier_empty);
                        } else {
                            mTotalCount = pagerContainer.getTotal();
                            List<TrainLevelGame> newData = pagerContainer.getItems();
                            List<CommonLevelGame> commonDataList = transferCommonLevelGames(newData);
                            if (isLoadingMore()) {
                                getView().setLoadingMoreIndicator(false);
                                getView().loadMoreBarrierList(commonDataList);
                            } else {
                                getView().refreshBarrierList(commonDataList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On a failed later page the counter steps back, so the next load more
                        // retries the same offset.
                        if (isLoadingMore()) {
                            mPageNo--;
                        }
                        getView().showErrorIndicator(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onLoadingMore(int itemCount) {
        // Example: a total of 30 with 20 shown requests page 1 (skip 20); with 30 shown, only the
        // indicator is cleared.
        if (itemCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            mPageNo++;
            getLevelGameList(mPageNo);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    private boolean isPagerContainerEmpty(PagerContainer<TrainLevelGame> pagerContainer) {
        // Null, a total of 0 or less, and a null or empty item list are handled alike.
        return pagerContainer == null || pagerContainer.getTotal() <= 0
                || pagerContainer.getItems() == null || pagerContainer.getItems().isEmpty();
    }

    private boolean isLoadingMore() {
        return mPageNo > 0;
    }

    private List<CommonLevelGame> transferCommonLevelGames(List<TrainLevelGame> data) {
        if (data == null) {
            return null;
        }
        List<CommonLevelGame> commonDataList = new ArrayList<CommonLevelGame>();
        for (TrainLevelGame single : data) {
            // Uses the single-argument CommonLevelGame constructor; no progress condition is
            // passed for train levels.
            CommonLevelGame commonData = new CommonLevelGame(single.getLevelGame());
            commonDataList.add(commonData);
        }
        return commonDataList;
    }

    /**
     * 获取禁止开始关卡成功提示语
     *
     * @param commonLevelGame 公共层实体类
     * @return 禁止开始原因
     */
    @Override
    public String getForbidStartBarrierMsg(CommonLevelGame commonLevelGame) {
        // No forbid message is built for train levels; the result is always null.
        return null;
    }

}
