/*
 * A subscription tab on the same paged list base as the collection tab; its requestData emits a
 * single null list to the base subscriber.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;

import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.view.base.BaseTabRecycleFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class EleMySubscribeFragment extends BaseTabRecycleFragment<String> {

    CollectClientApi api;
    /**
     * The API client is created only after the base afterCreate returns, so nothing called from
     * inside that base call may use api. requestData here does not touch it.
     */
    @Override protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        EleMyStudyServiceManager eleMyStudyServiceManager = new EleMyStudyServiceManager();
        api = eleMyStudyServiceManager.mCollectClientApi();
    }

    @Override public void bindDefer() {

    }

    @Override public void requestData() {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(null);
            }
        }).subscribe(getRequestSubscriber(false));
    }

    @Override public BaseTabAdapter<String> getBaseTabAdapter(boolean isNewUi) {
        return null;
    }

    @Override public void onTabListItemClick(int position) {
    }
}
