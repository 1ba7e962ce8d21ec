/*
 * Shows the user's collected items as a paged tab list. requestData fetches one page of the
 * collection list, records the total for paging and hands the items to the base list's subscriber.
 * Tapping an item opens its content link through the app framework.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;

import com.nd.hy.android.elearning.mystudy.module.CollectionInfo;
import com.nd.hy.android.elearning.mystudy.module.CollectionList;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.view.base.BaseTabRecycleFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;
import com.nd.hy.android.elearning.mystudy.view.mine.adapter.EleMyCollectTabAdapter;
import com.nd.hy.android.frame.EleAppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class EleMyCollectFragment extends BaseTabRecycleFragment<CollectionInfo>{

    CollectClientApi api;


    @Override protected void afterCreate(Bundle savedInstanceState) {
        // api is assigned before the base class's afterCreate, whose first requestData uses it.
        api = new EleMyStudyServiceManager().mCollectClientApi();
        super.afterCreate(savedInstanceState);
    }

    @Override public void bindDefer() {

    }

    @Override public void requestData() {
        // The fetch runs on the IO scheduler and is mapped on the main thread. An empty string
        // list is passed as the first argument, and the page number and size come from the base
        // class.
        api.getMyCollectionList(new ArrayList<String>(),mPageNo,page_Size)
                .subscribeOn(SchedulerFactory.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CollectionList, List<CollectionInfo>>() {
                    @Override public List<CollectionInfo> call(CollectionList collectionList) {
                        // A null response maps to a null list and leaves totalCount as it was.
                        if(collectionList == null){
                            return null;
                        }
                        totalCount = collectionList.getTotal();
                        return collectionList.getItems();
                    }
                })
                .subscribe(getRequestSubscriber(false));
    }

    @Override public BaseTabAdapter<CollectionInfo> getBaseTabAdapter(boolean isNewUi) {
        return new EleMyCollectTabAdapter(getActivity(),data,this);
    }

    @Override public void onTabListItemClick(int position) {
        CollectionInfo item = mAdapter.getItem(position);
        // Nothing happens when the item, its content or its link is missing.
        if(item == null || item.getContent() == null || item.getContent().getLink() == null){
            return;
        }
        EleAppFactory.getInstance().goPage(getActivity(),item.getContent().getLink());
    }

}
