/*
 * Loads tag statistics for one stat parameter and drives the reason-analysis view. start turns
 * loading on and calls loadData. loadData fetches on the io scheduler, converts the tag counts to
 * a CompositeReasonInfo and delivers the result on the main thread. On success it chooses between
 * the empty state and the chart plus hint; on failure it shows the error view. Each subscription
 * is kept in mSubscriptions so unSubscribe can cancel pending loads.
 */
package com.nd.ele.android.exp.wq.reason;

import com.nd.ele.android.exp.data.model.wq.TagCount;
import com.nd.ele.android.exp.data.model.wq.UserQuestionStatParam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.CompositeReasonInfo;
import com.nd.ele.android.exp.wq.model.PieData;
import com.nd.ele.android.exp.wq.utils.WqDataConvertUtil;

import java.text.DecimalFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ReasonAnalysisPresenter implements ReasonAnalysisContract.Presenter {
    private DataLayer.WqService mWqService;
    private UserQuestionStatParam mParam;
    private ReasonAnalysisContract.View mView;
    private CompositeSubscription mSubscriptions;

    public ReasonAnalysisPresenter(DataLayer dataLayer, UserQuestionStatParam param, ReasonAnalysisContract.View view) {
        mWqService = dataLayer.getWqService();
        mParam = param;
        mView = view;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        loadData();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    @Override
    public void loadData() {
        // Because map comes after observeOn, the tag-count conversion runs on the main thread, not
        // on io.
        Subscription subscriptions = mWqService.getUserTagsStat(mParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<List<TagCount>, CompositeReasonInfo>() {
                    @Override
                    public CompositeReasonInfo call(List<TagCount> tagCounts) {
                        return WqDataConvertUtil.tagCounts2CompositeReasonInfo(tagCounts);
                    }
                })
                .subscribe(new Action1<CompositeReasonInfo>() {
                    @Override
                    public void call(CompositeReasonInfo compositeReasonInfo) {
                        // Loading is switched off before any branch, so it is cleared on every
                        // success path.
                        mView.setLoadingIndicator(false);
                        if (compositeReasonInfo == null) {
                            mView.setEmptyViewVisible(true);
                            return;
                        }
                        List<PieData> pieDatas = compositeReasonInfo.getPieDatas();
                        // A null result and an empty slice list both count as no data.
                        if (pieDatas == null || pieDatas.isEmpty()) {
                            mView.setEmptyViewVisible(true);
                            return;
                        }
                        mView.setEmptyViewVisible(false);
                        mView.showReasonPieChart(pieDatas);
                        // The pattern .0 keeps one fraction digit and requires no integer digit,
                        // so 45.67 gives 45.7 and 0.5 gives .5.
                        DecimalFormat decimalFormat = new DecimalFormat(".0");
                        String percent = decimalFormat.format(compositeReasonInfo.getMaxReasonPercent());
                        mView.showHint(percent, compositeReasonInfo.getMaxReason());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // The throwable goes to the view, whose retry calls start again.
                        mView.setLoadingIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        // Kept so unSubscribe can clear it; clear leaves the composite usable for later loads.
        mSubscriptions.add(subscriptions);
    }
}
