/*
 * Loads one offline exam's detail and decides which view sections and panels are visible. start
 * renders the detail passed to the constructor without a request, while requestData fetches fresh
 * detail on the io scheduler, delivers it on the ui scheduler, stores it, re-renders and posts two
 * sticky events carrying it. handleOfflineExamDetail chooses the enroll and pay panels from the
 * exam status and the need-enroll flag, replaying the last enroll info map given to
 * refreshEnrollInfo. Each request subscription is collected so unSubscribe can drop them all.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare.intro;

import android.content.Context;

import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class OfflineExamIntroPresenter implements OfflineExamIntroContract.Presenter {

    private Context mContext;

    private OfflineExamIntroContract.View mView;
    private DataLayer.OfflineExamGatewayService mOfflineExamGatewayService;

    private OfflineExamDetail mOfflineExamDetail;
    private CompositeSubscription mSubscriptions;
    private String mOfflineExamId;

    /**
     * Last enroll info map passed to refreshEnrollInfo; it is replayed on every reload so that the
     * pay panels keep their state, and it is reset to null when the status is 2.
     */
    private MapScriptable mEnrollInfo;



    /**
     * The detail must be non-null because its id is read at once; that id is fixed for this
     * presenter and used by every later request.
     */
    public OfflineExamIntroPresenter(Context context, OfflineExamIntroContract.View view,
                                     DataLayer.OfflineExamGatewayService offlineExamGateway,
                                     OfflineExamDetail offlineExamDetail) {
        this.mContext = context;
        this.mView = view;
        this.mOfflineExamGatewayService = offlineExamGateway;
        this.mOfflineExamDetail = offlineExamDetail;
        mOfflineExamId = mOfflineExamDetail.getId();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void refreshEnrollInfo(MapScriptable enrollInfo) {
        this.mEnrollInfo = enrollInfo;

        // Pay panels appear only when enrollment is required and a map was given; all four are
        // hidden first, then shown only if the map's flag is true.
        if (isNeedEnroll() && enrollInfo != null) {
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showPayinfoDivider(false);
            if (enrollInfo == null || !enrollInfo.containsKey("KEY_ELENROLL_IS_SHOW_PAY_INFO")) {
                return;
            }
            boolean isShowPayInfo = (Boolean) enrollInfo.get("KEY_ELENROLL_IS_SHOW_PAY_INFO");
            if (isShowPayInfo) {
                mView.showPriceInfoView(true);
                // Always passes false here, because this branch runs only when the flag is true,
                // so the paid price fragment is shown.
                mView.setPriceType(!isShowPayInfo);
                mView.showDiscountInfoView(true);
                mView.showVipInfoView(true);
                mView.showPayinfoDivider(true);
            }
        } else {
            mView.showPriceInfoView(false);
            mView.showDiscountInfoView(false);
            mView.showVipInfoView(false);
            mView.showPayinfoDivider(false);

        }
    }

    @Override
    public void requestData() {

        Subscription subscription = mOfflineExamGatewayService.getOfflineExamDetail(mOfflineExamId)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<OfflineExamDetail>() {
                    @Override
                    public void call(OfflineExamDetail offlineExamDetail) {
                        // Stored before rendering so that isNeedEnroll, called through
                        // handleOfflineExamDetail, reads the fresh detail.
                        mOfflineExamDetail = offlineExamDetail;
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        handleOfflineExamDetail(offlineExamDetail);
                        // Posted as sticky events so that subscribers registering later still
                        // receive the new detail.
                        EventBus.postEventSticky("ele_exp_ped_after_refresh_offline_exam_detail", offlineExamDetail);
                        EventBus.postEventSticky("ele_exp_ped_refresh_room_list", offlineExamDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        mView.showErrorIndicator(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void start() {
        handleOfflineExamDetail(mOfflineExamDetail);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    private void handleOfflineExamDetail(OfflineExamDetail offlineExamDetail) {
        // A null detail is shown as an error instead of being rendered.
        if (offlineExamDetail == null) {
            mView.showErrorIndicator(new ExpBizException());
            return;
        }

        ExamPlayerAnalyticsUtil.view(mOfflineExamId);

        mView.refreshView(offlineExamDetail);

        // Status 2 hides the enroll panel and, through refreshEnrollInfo(null), clears the stored
        // map and hides all pay panels.
        if (offlineExamDetail.getExamStatus() == 2) {
            refreshEnrollInfo(null);
            mView.showEnrollInfoView(false);
        } else {
            if (offlineExamDetail.isNeedEnroll()) {
                mView.showEnrollInfoView(true);
            } else {
                mView.showEnrollInfoView(false);
            }
            // Replays the stored map so that a reload keeps the pay panels in their last state.
            refreshEnrollInfo(mEnrollInfo);
        }
    }

    /**
     * 当前线下考试是否需要报名
     */
    private boolean isNeedEnroll() {
        return mOfflineExamDetail != null && mOfflineExamDetail.isNeedEnroll();

    }
}
