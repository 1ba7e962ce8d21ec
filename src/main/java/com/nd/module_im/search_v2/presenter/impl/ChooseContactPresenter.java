/*
 * Loads the conversation list once, orders it newest first and turns it into contacts for a
 * picker. loadRecentContact takes the first list from the IM SDK's conversation stream and sorts
 * it by the larger of two time values per conversation. It then drops conversations the filter
 * rejects or that cannot be converted, and hands the result to the view on the main thread. Only
 * one load is kept alive at a time through mLoadSub, which quit also cancels.
 */
package com.nd.module_im.search_v2.presenter.impl;

import com.nd.module_im.im.viewmodel.topLevel.ISortValue;
import com.nd.module_im.im.viewmodel.topLevel.MsgTimeValue;
import com.nd.module_im.im.viewmodel.topLevel.TopTimeValue;
import com.nd.module_im.search_v2.action.IContactFilter;
import com.nd.module_im.search_v2.helper.Conv2ContactHelper;
import com.nd.module_im.search_v2.pojo.IContact;
import com.nd.module_im.search_v2.presenter.IChooseContactPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ChooseContactPresenter implements IChooseContactPresenter {
    private IView mView;
    private Subscription mLoadSub;

    /**
     * Holds the time sources compared for each conversation; the constructor fills it with the top
     * time and the message time, and getSortValue takes the larger.
     */
    private List<ISortValue> mSortValues = new ArrayList<ISortValue>();

    public ChooseContactPresenter(IView view){
        mView = view;
        mSortValues.add(new TopTimeValue());
        mSortValues.add( new MsgTimeValue());
    }

    @Override
    public void quit() {
        if(mLoadSub != null) {
            mLoadSub.unsubscribe();
        }
    }

    /**
     * Starts from 0, so a conversation whose values are all negative sorts as 0; for example,
     * values 5 and 9 give 9.
     */
    private long getSortValue(IConversation conv){
        long result = 0;
        for(ISortValue sortValue : mSortValues){
            result = Math.max(result, sortValue.getValue(conv));
        }
        return result;
    }

    @Override
    public void loadRecentContact(final IContactFilter convFilter) {
        // Cancels any earlier load so that an older result cannot reach the view after a newer
        // request.
        if(mLoadSub != null){
            mLoadSub.unsubscribe();
        }

        // take(1) uses only the first emitted conversation list and then completes the stream.
        mLoadSub =  _IMManager.instance.getObservableConversations().take(1).map(new Func1<List<IConversation>, List<IContact>>() {
            @Override
            public List<IContact> call(List<IConversation> convs) {

                // Sorts in descending order, so a larger sort value comes first; for example,
                // values 9 and 5 put the conversation with 9 ahead.
                Collections.sort(convs, new Comparator<IConversation>() {
                    @Override
                    public int compare(IConversation lhs, IConversation rhs) {
                        final long a = getSortValue(lhs);
                        final long b = getSortValue(rhs);

                        if(a > b){
                            return -1;
                        }
                        else if(a == b){
                            return 0;
                        }
                        else {
                            return 1;
                        }
                    }
                });


                List<IContact> contacts = new ArrayList<IContact>();
                if(convs != null){
                    for(IConversation conv : convs){
                        // When a filter is present, only conversations for which isFilter returns
                        // true are kept; a null filter keeps all of them.
                        if(convFilter != null && !convFilter.isFilter(conv)){
                            continue;
                        }

                        IContact contact = Conv2ContactHelper.getFromConv(conv);
                        if(contact == null){
                            continue;
                        }

                        contacts.add(contact);
                    }
                }
                return contacts;
            }
        }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<List<IContact>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.onLoadRecentContactFaild(e);
                    }

                    @Override
                    public void onNext(List<IContact> iContacts) {
                        mView.onLoadRecentContactSucs(iContacts);
                    }
                });
    }
}
