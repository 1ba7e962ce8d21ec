/*
 * Keeps a view's list of conversations with subscription-type official accounts up to date.
 * getFoldedConversations subscribes to the IM conversation stream. On the IO scheduler it keeps
 * only conversations that have a last-message time and belong to a sub-type account, then sorts
 * them. On the main thread it diffs them against the view's current list and passes the diff and
 * new list to updateList. init registers an official-account observer whose change callback
 * restarts the stream for SUB accounts; quit removes it and ends the stream.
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

public class SubPspConversationPresenter implements IFoldedConversationPresenter {
    private IView mView;
    /**
     * Holds the live conversation stream; null or unsubscribed means none is running.
     */
    private Subscription mGetSubPsps;
    private final RecentConversationFactory mRecentConversationFactory;

    public SubPspConversationPresenter(IView view) {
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
        if (mGetSubPsps != null) {
            mGetSubPsps.unsubscribe();
            mGetSubPsps = null;
        }
    }

    @Override
    public void getFoldedConversations() {
        // While the conversation stream is still subscribed, a call does not start a second one. A
        // refresh ends the running stream first, so a new one starts.
        if (mGetSubPsps != null && !mGetSubPsps.isUnsubscribed()) {
            return;
        }
        mGetSubPsps = _IMManager.instance.getObservableConversations()
                .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                    @Override
                    public List<IRecentConversation> call(List<IConversation> conversations) {
                        // The sub-type account list is read from the cache on every emission, so
                        // accounts cached later are picked up on the next conversation update.
                        List<OfficialAccountDetail> pspByTag =
                                PspCacheManager.getInstance().getPspByTag(OfficialAccountType.TYPE_SUB);
                        List<IRecentConversation> conversationss = new ArrayList<>();
                        for (IConversation conversation : conversations) {
                            // Conversations with a zero last-message time are left out of the
                            // folded list.
                            if (conversation.getLastMsgTime() == 0) {
                                continue;
                            }
                            if (ConversationUtils.isSubPsp(pspByTag, conversation.getConversationId())) {
                                try {
                                    conversationss.add(mRecentConversationFactory.create(conversation));
                                } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Ordering comes from IRecentConversation's own compareTo.
                        Collections.sort(conversationss);
                        return conversationss;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RxDiffUtil.<IRecentConversation>diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
                    @Override
                    public List<IRecentConversation> getList() {
                        return mView.getList();
                    }
                }))
                .subscribe(new Action1<Pair<DiffUtil.DiffResult, List<IRecentConversation>>>() {
                    @Override
                    public void call(Pair<DiffUtil.DiffResult, List<IRecentConversation>> diffResultListPair) {
                        mView.updateList(diffResultListPair);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only printed. The ended stream then reports isUnsubscribed,
                        // so the next getFoldedConversations call starts a new one.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Ending and nulling the current subscription is needed, or the guard in
     * getFoldedConversations would skip the restart.
     */
    private void refresh() {
        if (mGetSubPsps != null) {
            mGetSubPsps.unsubscribe();
            mGetSubPsps = null;
        }
        getFoldedConversations();
    }

    private void refreshListForPspChage(long id) {
        if (isSubPspByPspId(id)) {
            refresh();
        }
    }

    /**
     * Unknown ids return null from MyOfficialAccounts and count as not sub-type, so no refresh
     * happens.
     */
    private boolean isSubPspByPspId(long psdId) {
        OfficialAccountDetail account = MyOfficialAccounts.INSTANCE.getOfficialAccount(psdId);
        return account != null && account.getType().equals("SUB");
    }

    /**
     * Of all callbacks, only onOfficialAccountChanged acts; subscribe, cancel, menu, logo,
     * unsubscribe and uncollect events leave the list alone.
     */
    private IOAStatusObserver mIOAStatusObserver = new IOAStatusObserver() {

        @Override
        public void onOfficialAccountSubed(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountCanceled(long l) {
        }

        @Override
        public void onOfficialAccountMenuChanged(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountChanged(OfficialAccountDetail officialAccountDetail) {
            refreshListForPspChage(officialAccountDetail.getPsp_id());
        }

        @Override
        public void onOfficialAccountLogoChanged(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountUnsubed(OfficialAccountDetail officialAccountDetail) {

        }

        @Override
        public void onOfficialAccountUnCollect(OfficialAccountDetail officialAccountDetail) {

        }


    };

}
