/*
 * Loads the level games of one business course from the gateway in pages of 20 and passes them to
 * the list view. Each item becomes a CommonLevelGame whose start flag compares the user's study
 * progress with the level's progress condition. mPageNo is the shared paging state: refresh resets
 * it to 0, onLoadingMore raises it only while fewer items are shown than the server total, and the
 * error path lowers it again. A page number above 0 marks a result as load more, so it is appended
 * instead of replacing the list. Requests run on the io scheduler and results are handled on the
 * ui scheduler.
 */
package com.nd.ele.android.barrier.main.vp.list;

import android.net.Uri;

import com.nd.ele.android.barrier.data.model.BusinessCourseLevelGame;
import com.nd.ele.android.barrier.data.model.CommonLevelGame;
import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl;
import com.nd.ele.android.mvp.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class BusinessCourseBarrierListPresenter extends BaseBarrierPresenterImpl<BarrierListContract.View>
        implements BarrierListContract.Presenter<BarrierListContract.View> {

    private static final int PAGE_SIZE = 20;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mBusinessCourseId;
    private final int mUserStudyProgress;
    /**
     * Index of the page last requested; 0 means the next result replaces the list.
     */
    private int mPageNo;
    /**
     * Total from the last non-empty response; it is 0 until one arrives, so onLoadingMore requests
     * nothing before the first page.
     */
    private int mTotalCount;

    BusinessCourseBarrierListPresenter(BaseSchedulerProvider schedulerProvider,
                                              String businessCourseId,
                                              int userStudyProgress) {

        mSchedulerProvider = schedulerProvider;
        mBusinessCourseId = businessCourseId;
        mUserStudyProgress = userStudyProgress;
    }

    @Override
    public void start() {
        // The spinner goes on before the first request, and the result or error callback turns it
        // off through the view.
        getView().setLoadingIndicator(true);
        refresh();
    }

    @Override
    public void refresh() {
        mPageNo = 0;
        getLevelGameList(mPageNo);
    }

    private void getLevelGameList(int pageNo) {
        // The whole filter text is URL-encoded with Uri.encode before it is passed to the service.
        String encodedFilter = "business_course_id eq " + mBusinessCourseId + " and enabled eq true";
        encodedFilter = Uri.encode(encodedFilter);
        // Offset of the page; e.g. page 2 skips 40 items and asks for the next 20.
        int skipCount = pageNo * PAGE_SIZE;
        addSubscription(getBusinessCourseGatewayService().getLevelGameList(encodedFilter,
                skipCount, PAGE_SIZE, null)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<BusinessCourseLevelGame>>() {
                    @Override
                    public void call(PagerContainer<BusinessCourseLevelGame> pagerContainer) {
                        getView().setLoadingIndicator(false);
                        // An empty response on any page reaches the view as the empty-course
                        // message rather than as data.
                        if (isPagerContainerEmpty(pagerContainer)) {
                            getView().showErrorIndicator(R.string.ele_bar_main_course_barrier_empty);
                        } else {
                            mTotalCount = pagerContainer.getTotal();
                            List<BusinessCourseLevelGame> newData = pagerContainer.getItems();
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
                        // A failed next page undoes the increment made by onLoadingMore, so the
                        // next attempt asks for the same page; e.g. if page 2 fails, mPageNo goes
                        // back to 1.
                        if (isLoadingMore()) {
                            mPageNo--;
                        }
                        getView().showErrorIndicator(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onLoadingMore(int itemCount) {
        // Example: a total of 45 with 40 shown requests page 2 (skip 40); with 45 shown, only the
        // indicator is cleared.
        if (itemCount < mTotalCount) {
            getView().setLoadingMoreIndicator(true);
            mPageNo++;
            getLevelGameList(mPageNo);
        } else {
            getView().setLoadingMoreIndicator(false);
        }
    }

    /**
     * 获取禁止开始关卡成功提示语
     *
     * @param commonLevelGame 公共层实体类
     * @return 禁止开始原因
     */
    @Override
    public String getForbidStartBarrierMsg(CommonLevelGame commonLevelGame) {
        // Formats the insufficient-progress text with the progress this level requires.
        return AppContextUtil.getString(R.string.ele_bar_main_study_progress_insufficient,
                commonLevelGame.getProgressCondition());
    }


    private boolean isPagerContainerEmpty(PagerContainer<BusinessCourseLevelGame> pagerContainer) {
        // Null, a total of 0 or less, and a null or empty item list all count as empty.
        return pagerContainer == null || pagerContainer.getTotal() <= 0
                || pagerContainer.getItems() == null || pagerContainer.getItems().isEmpty();
    }

    private boolean isLoadingMore() {
        return mPageNo > 0;
    }

    private List<CommonLevelGame> transferCommonLevelGames(List<BusinessCourseLevelGame> data) {
        if (data == null) {
            // Null in gives null out, and the view's list methods ignore null.
            return null;
        }
        List<CommonLevelGame> commonDataList = new ArrayList<CommonLevelGame>();
        for (BusinessCourseLevelGame single : data) {
            // A level can start when the stored progress is at least its condition; e.g. progress
            // 60 with condition 80 gives false.
            boolean canStart = mUserStudyProgress >= single.getProgressCondition();
            CommonLevelGame commonData = new CommonLevelGame(single.getLevelGame(),
                    canStart, single.getProgressCondition());
            commonDataList.add(commonData);
        }
        return commonDataList;
    }

}
