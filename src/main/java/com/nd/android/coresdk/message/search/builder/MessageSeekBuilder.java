/*
 * Exposes the fluent search builder by forwarding each call to a held requester and wrapping its
 * search in an RxJava Observable. before, limit, offset and filter change the current requester in
 * place. inConversation and fromServer swap in the requester they return, so in either order the
 * two calls together end at the server search within a conversation.
 */
package com.nd.android.coresdk.message.search.builder;

import com.nd.android.coresdk.message.search.filter.IMessageSoughtFilter;
import com.nd.android.coresdk.message.search.interfaces.IMessageSeekBuilder;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;
import com.nd.sdp.android.proxylayer.ProxyException;

import rx.Observable;
import rx.Subscriber;

public class MessageSeekBuilder implements IMessageSeekBuilder {
    private BaseSearchRequester mRequester = new BaseSearchRequester();

    @Override
    public IMessageSeekBuilder inConversation(String conversationId) {
        // The requester is replaced, not kept; the end time, limit and offset set earlier are
        // copied into the new one.
        mRequester = mRequester.inConversation(conversationId);
        return this;
    }

    @Override
    public IMessageSeekBuilder fromServer() {
        mRequester = mRequester.fromServer();
        return this;
    }

    @Override
    public IMessageSeekBuilder before(long time) {
        mRequester.before(time);
        return this;
    }

    @Override
    public IMessageSeekBuilder limit(int limit) {
        mRequester.limit(limit);
        return this;
    }

    @Override
    public IMessageSeekBuilder offset(long offset) {
        mRequester.offset(offset);
        return this;
    }

    /**
     * 设置结果过滤
     *
     * @param filter 过滤器
     * @return 请求者
     */
    @Override
    public IMessageSeekBuilder filter(final IMessageSoughtFilter filter) {
        mRequester.filter(filter);
        return this;
    }

    @Override
    public Observable<ISoughtResult> search(final String key) {
        // The search runs anew on each subscription, on the subscribing thread, since no scheduler
        // is set here. mRequester is read at subscribe time, so builder calls made after search
        // but before subscribing still apply. A ProxyException is printed and passed to onError,
        // with no onNext.
        return Observable.create(new Observable.OnSubscribe<ISoughtResult>() {
            @Override
            public void call(Subscriber<? super ISoughtResult> subscriber) {
                try {
                    subscriber.onNext(mRequester.doSearch(key));
                    subscriber.onCompleted();
                } catch (ProxyException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });

    }
}
