/*
 * Loads two lists for a member-selection view on a background scheduler and hands the results back
 * on the main thread. The first is recent contacts from a search type. The second is the
 * selectable contact entry items, built from the org-tree flag plus JSON supplied by key-value
 * data providers. Each load keeps its own Subscription, so a repeated call cancels the earlier
 * one, and quit cancels both. The view is held for the presenter's lifetime and gets showPending
 * before and dismissPending after each asynchronous load.
 */
package com.nd.module_im.group.presenter.impl;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.group.bean.ISelectContactItem;
import com.nd.module_im.group.bean.impl.SelectContactItem_Org;
import com.nd.module_im.group.bean.impl.SelectContactItem_Provider;
import com.nd.module_im.group.presenter.ISelectMemeberPresenter;
import com.nd.module_im.search_v2.type.ISearchType;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SelectMemeberPresenter implements ISelectMemeberPresenter {

    /**
     * Active recent-contact load; it is unsubscribed when a new load starts or on quit.
     */
    private Subscription mLoadRecentContactSub;
    private Subscription mLoadSelectContactItemSub;

    private IView mView;

    public SelectMemeberPresenter(IView view) {
        mView = view;
    }

    @Override
    public void loadRecentContact(final ISearchType mSearchType) {
        // Cancel any earlier load so that a stale result cannot reach the view after a newer one.
        if(mLoadRecentContactSub != null) {
            mLoadRecentContactSub.unsubscribe();
        }

        mView.showPending();

        mLoadRecentContactSub = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Runs on the IO scheduler; the result is passed on as an Object and cast to List
                // in onNext.
                Object result = mSearchType.searchRecentList(mView.getContext(),"",false);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the pending indicator is hidden and the error is reported,
                        // because onCompleted is not called after onError.
                        e.printStackTrace();
                        mView.dismissPending();
                        mView.onLoadRecentContactFaild(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.onLoadRecentContactSucs((List) o);
                    }
                });
    }

    @Override
    public void loadSelectContactItem() {
        // Built here and captured by both the background work and the error fallback, so the
        // fallback emits whatever had been added before a failure.
        final List<ISelectContactItem> items = new ArrayList<>();
        // The org-tree entry, when visible, comes first, ahead of any provider entries.
        if(CompPage_OrgTree.getOrgTreeVisable()){
            items.add(new SelectContactItem_Org());
        }


        final String providerFilter = mView.getSelectContactItemFilter();

        // With no filter there is nothing to query, so the result is delivered synchronously and
        // no pending indicator is shown.
        if(TextUtils.isEmpty(providerFilter)){
            mView.onLoadSelectContactItemSucs(items);
            return;
        }

        if(mLoadSelectContactItemSub != null) {
            mLoadSelectContactItemSub.unsubscribe();
        }

        mView.showPending();

        mLoadSelectContactItemSub = Observable.create(new Observable.OnSubscribe<List<ISelectContactItem>>() {
            @Override
            public void call(Subscriber<? super List<ISelectContactItem>> subscriber) {

                // Each matching provider's "GetContactSelectItem" value is parsed as a JSON array
                // of objects carrying "cmp" and "titleResId".
                List<IKvDataProvider> providerList = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(providerFilter);

                if(providerList != null) {
                    for(IKvDataProvider provider : providerList) {
                        String json = provider.getString("GetContactSelectItem");
                        if (TextUtils.isEmpty(json)) {
                            Logger.e("DynTitleMenuUtils", "empty json");
                        } else {
                            try {
                                JSONArray jsonArray = new JSONArray(json);
                                for (int j = 0, size2 = jsonArray.length(); j < size2; j++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(j);

                                    String cmp = jsonObj.optString("cmp");
                                    int titleResId = jsonObj.optInt("titleResId");
                                    // Entries with no component, or with titleResId 0 (what optInt
                                    // returns when the key is absent or not numeric), are logged
                                    // and skipped; for example {"cmp":"x"} is dropped.
                                    if(TextUtils.isEmpty(cmp) || titleResId == 0){
                                        Logger.e("GetContactSelectItem", "json " + json);
                                        continue;
                                    }
                                    items.add(new SelectContactItem_Provider(titleResId, cmp));
                                }

                            } catch (Exception e) {
                                // A malformed array stops parsing that provider's value but keeps
                                // the entries already added, and the loop moves on to the next
                                // provider.
                                e.printStackTrace();
                            }
                        }
                    }

                }
                subscriber.onNext(items);
                subscriber.onCompleted();
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends List<ISelectContactItem>>>() {
            @Override
            public Observable<? extends List<ISelectContactItem>> call(Throwable throwable) {
                // Any error thrown during the query becomes a normal emission of the partly filled
                // list, so the subscriber still completes and dismisses pending.
                return Observable.just(items);
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ISelectContactItem>>() {
                    @Override
                    public void onCompleted() {
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ISelectContactItem> o) {
                        mView.onLoadSelectContactItemSucs(o);
                    }
                });
    }

    @Override
    public void quit(){
        // Cancels both loads so that no further callbacks reach the view.
        if(mLoadRecentContactSub != null) {
            mLoadRecentContactSub.unsubscribe();
        }
        if(mLoadSelectContactItemSub != null) {
            mLoadSelectContactItemSub.unsubscribe();
        }
    }
}
