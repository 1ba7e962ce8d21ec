/*
 * Loads the knowledge tree for one scope, flattens it into list items, marks the selected row, and
 * pushes the result to the view. start shows the loading view and then calls loadKnowledge, which
 * the view also calls on pull-to-refresh. Each request is added to a shared CompositeSubscription
 * that unSubscribe clears when the view is torn down. Both success and failure turn off the
 * loading and refresh indicators before updating the view.
 */
package com.nd.ele.android.exp.wq.catalogue.knowledge;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.data.model.wq.Knowledge;
import com.nd.ele.android.exp.data.model.wq.TagParam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.ele.android.exp.wq.model.KnowledgeInfo;
import com.nd.ele.android.exp.wq.model.KnowledgeItem;
import com.nd.ele.android.exp.wq.utils.WqDataConvertUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 知识点 目录 Presenter
 */
class WqKnowledgePresenter implements WqKnowledgeContract.Presenter {

    private static final String TAG = WqKnowledgePresenter.class.getName();

    private final WqKnowledgeContract.View mView;
    private final CompositeSubscription mSubscriptions;
    private final DataLayer.WqGatewayService mWqGatewayService;
    private final TagParam mTagParam;
    private final TagParam mSelectedTagParam;
    /**
     * Passed with each request as the user parameter.
     */
    private String mUid;

    WqKnowledgePresenter(DataLayer dataLayer
            , WqKnowledgeContract.View view
            , TagParam tagParam
            , TagParam selectedTagParam
            , String uid) {
        this.mWqGatewayService = dataLayer.getWqGatewayService();
        this.mView = view;
        this.mTagParam = tagParam;
        this.mSelectedTagParam = selectedTagParam;
        this.mUid = uid;
        // One composite collects every request so they can be cancelled together.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void loadKnowledge() {
        // With no scope, nothing is requested and no view callback runs.
        if (mTagParam == null) {
            return;
        }
        String value = mTagParam.getValue();
        // The request runs on the io scheduler. Because observeOn comes before map, the conversion
        // and the selection marking run on the main thread.
        Subscription subscription = mWqGatewayService.getKnowledge(value,
                Component.COURSE.getName(), mUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Knowledge, List<KnowledgeItem>>() {
                    @Override
                    public List<KnowledgeItem> call(Knowledge knowledge) {
                        List<KnowledgeItem> knowledgeItems =
                                WqDataConvertUtil.knowledge2KnowledgeList(knowledge);
                        // Selection is applied before the list reaches the view, so the adapter
                        // only reads the flags.
                        formatKnowledgeItem(knowledgeItems, mSelectedTagParam);
                        return knowledgeItems;
                    }
                })
                .subscribe(new Action1<List<KnowledgeItem>>() {
                    @Override
                    public void call(List<KnowledgeItem> knowledgeItems) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        // A null or empty list shows the empty view but is still handed to
                        // showKnowledge, which clears any rows shown before.
                        if (knowledgeItems == null || knowledgeItems.isEmpty()) {
                            mView.setEmptyViewVisible(true);
                        } else {
                            mView.setEmptyViewVisible(false);
                        }
                        mView.showKnowledge(knowledgeItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.setLoadingIndicator(false);
                        mView.setRefreshing(false);
                        // The error view is shown only while the fragment is attached; otherwise
                        // the failure is just logged.
                        if (mView.isAddedFragment()) {
                            mView.showErrorIndicator(throwable);
                        } else {
                            ExpLog.e(TAG, "fragment isn't add!");
                        }
                    }
                });
        // Added so unSubscribe can cancel it; earlier requests from refreshes stay in the
        // composite too.
        mSubscriptions.add(subscription);

    }

    /**
     * 格式化  选中  的chapterItem   高亮显示
     */
    private void formatKnowledgeItem(List<KnowledgeItem> chapterItemList,
                                    TagParam tagParam) {
        // Null or empty lists are left alone. Without a selected filter, the first row is selected
        // and every other row is cleared.
        if (chapterItemList != null && !chapterItemList.isEmpty()) {
            for (int i = 0; i < chapterItemList.size(); i++) {
                if (tagParam == null) {
                    if (i == 0) {
                        chapterItemList.get(i).setSelected(true);
                    } else {
                        chapterItemList.get(i).setSelected(false);
                    }

                } else {
                    KnowledgeItem knowledgeItem = chapterItemList.get(i);
                    KnowledgeInfo knowledgeInfo = knowledgeItem.getData();
                    // Rows with null info or a null knowledge id keep their current flag.
                    // Otherwise the row whose id equals the filter value is selected: with value
                    // k2 and ids a, k1, k2, only the third row is selected.
                    if (knowledgeInfo != null && knowledgeInfo.getKnowledgeId() != null) {
                        if (knowledgeInfo.getId().equals(tagParam.getValue())) {
                            knowledgeItem.setSelected(true);
                        } else {
                            knowledgeItem.setSelected(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void start() {
        // The loading view goes up first, so the list is covered while the request runs.
        mView.setLoadingIndicator(true);
        loadKnowledge();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear cancels pending requests but keeps the composite usable, so a later start can
            // subscribe again.
            mSubscriptions.clear();
        }
    }
}
