/*
 * Loads replay chat history from an injected source on the io scheduler and gives it to the view
 * on the main thread. Non-empty results are reversed first, while empty results and errors each
 * get their own view callback. Only one load runs at a time, and destroy cancels it and drops the
 * source so later calls do nothing.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroy;
import com.torsavio.chatroom.core.im.presenter.IReplayChatHistroyFragmentPresenter;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 历史聊天记录界面的业务逻辑
 */
public class ReplayChatHistroyFragmentPresenter implements IReplayChatHistroyFragmentPresenter {
    private static final String TAG = "ReplayChatHistroyFragmentPresenter";
    IReplayChatHistroy mReplayChatHistroy = null;

    public Subscription mHistroyMessageSubscribe;
    private IView mViewCallback;

    public ReplayChatHistroyFragmentPresenter(IView iView, IReplayChatHistroy replayChatHistroy) {
        mViewCallback = iView;
        mReplayChatHistroy = replayChatHistroy;
    }

    @Override
    public void getHistroyMessage(int timeScope, int messageCount) {
        if (mReplayChatHistroy == null) {
            return;
        }
        // A new request cancels the previous one, so results from an older call never reach the
        // view.
        if (mHistroyMessageSubscribe != null) {
            mHistroyMessageSubscribe.unsubscribe();
        }
        mHistroyMessageSubscribe = mReplayChatHistroy.getHistoryMessages(timeScope, messageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ISDPMessage>>() {
                    @Override
                    public void call(List<ISDPMessage> sdpMessages) {
                        //按照时间降序排序的
                        if (sdpMessages != null && sdpMessages.size() > 0) {
                            // Reversing in place turns the descending list into oldest-first
                            // before the view receives it; a null or empty result goes to
                            // hasNoHistroyData instead.
                            Collections.reverse(sdpMessages);
                            mViewCallback.addHistroyData(sdpMessages);
                        } else {
                            mViewCallback.hasNoHistroyData();
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //获取历史消息错误
                        mViewCallback.getHistroyDataError();

                    }
                });

    }

    @Override
    public void destroy() {
        if (mHistroyMessageSubscribe != null) {
            mHistroyMessageSubscribe.unsubscribe();
        }
        // With the source set to null, any later getHistroyMessage call returns at once.
        mReplayChatHistroy = null;
    }
}
