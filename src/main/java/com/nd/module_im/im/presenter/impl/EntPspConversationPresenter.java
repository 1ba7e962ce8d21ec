/*
 * Builds the folded list of enterprise public-account conversations that pass
 * ConversationUtils.isEntPspAndDisturb against the cached enterprise account list, and pushes
 * diffs of that list to the view. Each emission of the SDK's conversation observable is filtered
 * and sorted on the I/O scheduler, then diffed against the view's current list on the main thread.
 * An account-status observer registered in init restarts the load when a matching account changes.
 * quit removes the observer and ends the load.
 */
package com.nd.module_im.im.presenter.impl;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;
import nd.sdp.android.im.contact.psp.observer.IOAStatusObserver;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.psp.PspCacheManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class EntPspConversationPresenter implements IFoldedConversationPresenter {

    private IView mView;

    private final RecentConversationFactory mRecentConversationFactory;
    /**
     * The running load; null or unsubscribed means none is running. refresh and quit both
     * unsubscribe it and set it to null.
     */
    private Subscription mGetEntPsps;

    public EntPspConversationPresenter(IView view) {
        mView = view;
        mRecentConversationFactory = RecentConversationFactory.getInstance();
    }

    @Override
    public void init() {
        OAObserverManager.getInstance().addOAStatusObserver(mIOAStatusObserver);
    }

    @Override
    public void quit() {
        OAObserverManager.getInstance().removeOAStatusObserver(mIOAStatusObserver);
        if (mGetEntPsps != null) {
            mGetEntPsps.unsubscribe();
            mGetEntPsps = null;
        }
    }

    @Override
    public void getFoldedConversations() {
        // Only one load runs at a time. A refresh ends the running load first, so a new one
        // starts.
        if (mGetEntPsps != null && !mGetEntPsps.isUnsubscribed()) {
            return;
        }

        mGetEntPsps = _IMManager.instance.getObservableConversations()
                .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                    @Override
                    public List<IRecentConversation> call(List<IConversation> conversationList) {
                        // The enterprise account list is read once per emission and shared by the
                        // check for every conversation in that emission.
                        List<OfficialAccountDetail> entPspList = PspCacheManager.getInstance().getPspByTag
                                (OfficialAccountType.TYPE_ENT);
                        List<IRecentConversation> recentConversationVMS = new ArrayList<>();

                        for (IConversation conversation : conversationList) {
                            // Conversations whose last message time is 0 are left out, as are
                            // those the check rejects. For example, a matching account
                            // conversation that has never had a message is not shown.
                            if (conversation.getLastMsgTime() == 0 ||
                                    !ConversationUtils.isEntPspAndDisturb(entPspList, conversation.getConversationId())) {
                                continue;
                            }

                            try {
                                // A factory failure drops only that one item.
                                recentConversationVMS.add(mRecentConversationFactory.create(conversation));
                            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                e.printStackTrace();
                            }
                        }

                        Collections.sort(recentConversationVMS);
                        return recentConversationVMS;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RxDiffUtil.diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
                    @Override
                    public List<IRecentConversation> getList() {
                        return mView.getList();
                    }
                }))
                .subscribe(new Action1<Pair<DiffUtil.DiffResult, List<IRecentConversation>>>() {
                    @Override
                    public void call(Pair<DiffUtil.DiffResult, List<IRecentConversation>> pair) {
                        mView.updateList(pair);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed. The load then ends, and the next
                        // getFoldedConversations call or a matching account change starts another
                        // one.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Without the unsubscribe, the guard in getFoldedConversations would keep the old load and no
     * new pass would start.
     */
    private void refresh() {
        if (mGetEntPsps != null) {
            mGetEntPsps.unsubscribe();
            mGetEntPsps = null;
        }
        getFoldedConversations();
    }

    private void refreshListForPspChage(long pspId) {
        // Only a change to an account that passes the same enterprise check triggers a reload;
        // changes to other accounts are ignored.
        if (isEntPspAndDisturbByPspId(pspId)) {
            refresh();
        }
    }

    private boolean isEntPspAndDisturbByPspId(long pspId) {
        // The account is looked up by psp id. An unknown id gives null, so the method returns
        // false and no reload happens.
        OfficialAccountDetail anyDetail = MyOfficialAccounts.INSTANCE.getOfficialAccount(pspId);
        return anyDetail != null &&
                ConversationUtils.isEntPspAndDisturb(anyDetail.getType(), anyDetail.getConv_id());
    }

    /**
     * Only account changes are acted on; every other status event leaves the list as it is.
     */
    private IOAStatusObserver mIOAStatusObserver = new IOAStatusObserver() {

        @Override
        public void onOfficialAccountCanceled(long l) {
            // do nothing
        }

        @Override
        public void onOfficialAccountChanged(OfficialAccountDetail officialAccountDetail) {
            refreshListForPspChage(officialAccountDetail.getPsp_id());
        }

        @Override
        public void onOfficialAccountUnsubed(OfficialAccountDetail officialAccountDetail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountMenuChanged(OfficialAccountDetail officialAccountDetail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountLogoChanged(OfficialAccountDetail officialAccountDetail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountSubed(OfficialAccountDetail officialAccountDetail) {
            // do nothing
        }

        @Override
        public void onOfficialAccountUnCollect(OfficialAccountDetail officialAccountDetail) {
            // do nothing
        }
    };
}
