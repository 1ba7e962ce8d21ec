/*
 * Loads pages of an official account's group-sent messages and turns them into chat messages for a
 * view. getMoreMessages checks the network, then requests a page on the network scheduler,
 * converts each entry to an ISDPMessage on that scheduler, and delivers the list or the error on
 * the main thread. Only one request runs at a time; release cancels the current one.
 */
package com.nd.module_im.psp.ui.presenter.impl;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.module_im.psp.ui.presenter.IPspGroupSendMsgPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsg;
import nd.sdp.android.im.contact.psp.bean.PspGroupMsgs;
import nd.sdp.android.im.core.im.messageCodec.MessageDecoder;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PspGroupSendMsgPresenter implements IPspGroupSendMsgPresenter{
    private IView mView;
    /**
     * Non-null while a request is in flight; cleared in onCompleted and onError, which re-enables
     * getMoreMessages.
     */
    private Subscription mGetMsgSub;

    public PspGroupSendMsgPresenter(IView mView) {
        this.mView = mView;
    }

    @Override
    public void getMoreMessages(long msgId, int count) {
        // A request is already running, so this call is dropped rather than queued.
        if(mGetMsgSub != null){
            return;
        }

        // With no network the view is told of the failure and no request starts; mGetMsgSub stays
        // null, so a later call can retry.
        if(!NetWorkUtils.isNetworkAvaiable(mView.getContext())){
            mView.onGetMessageFaild(new Exception("net work unavaiable"));
            return;
        }

        // A msgId of 0 becomes an empty string; any other id becomes its decimal text, for example
        // 42 becomes "42".
        String lastMsgId = "";
        if(msgId != 0) {
            lastMsgId = String.valueOf(msgId);
        }

        mGetMsgSub = MyOfficialAccounts.INSTANCE.getPspGroupMsgsObservable(mView.getPspId(), lastMsgId, count)
                .map(new Func1<PspGroupMsgs, List<ISDPMessage>>() {
                    @Override
                    public List<ISDPMessage> call(PspGroupMsgs pspGroupMsgses) {
                        List<PspGroupMsg> pspGroupMsgList = pspGroupMsgses.pspGroupMsgs;
                        List<ISDPMessage> list = new ArrayList<>();
                        // An empty page yields an empty list, which still reaches onMessageGet.
                        if(ListUtils.isEmpty(pspGroupMsgList)){
                            return list;
                        }
                        for(PspGroupMsg msg : pspGroupMsgList){
                            // Milliseconds are cut to whole seconds, then shifted into the upper
                            // 32 bits; for example, 1500 ms becomes 1 second, then 4294967296.
                            long sendTime = msg.getCreateTime() / 1000L;
                            sendTime = sendTime << 32;

                            // Each entry is decoded with the view's URI, the entry's message id
                            // and the computed time, plus fixed remaining arguments and the P2P
                            // group type value.
                            ISDPMessage message = MessageDecoder.parseChatContent(msg.getContent(), mView.getUri(),
                                    msg.getMesageId(), sendTime, 0L, "0", true, EntityGroupType.P2P.getValue());
                            list.add(message);
                        }
                        return list;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ISDPMessage>>() {
                    @Override
                    public void onCompleted() {
                        mGetMsgSub = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetMsgSub = null;
                        mView.onGetMessageFaild(e);
                    }

                    @Override
                    public void onNext(List<ISDPMessage> sdpMessages) {
                        mView.onMessageGet(sdpMessages);
                    }
                });
    }

    @Override
    public void release() {
        if(mGetMsgSub != null){
            // Cancels an unfinished request so that no callback reaches the view after release.
            mGetMsgSub.unsubscribe();
        }
    }
}
