/*
 * Adapts the core SDK message seek builder to the IM SDK search builder interface. Each option
 * method forwards to the one MessageSeekBuilder held in mBuilder and returns this, so calls chain
 * and their settings build up in that inner builder until search runs. search turns each inner
 * result into a SearchMessageResultList, and filter wraps the caller's filter so that it judges
 * SearchedMessage objects.
 */
package nd.sdp.android.im.core.im.search;

import com.nd.android.coresdk.message.search.builder.MessageSeekBuilder;
import com.nd.android.coresdk.message.search.filter.IMessageSoughtFilter;
import com.nd.android.coresdk.message.search.interfaces.IMessageSeekBuilder;
import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;

import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;
import nd.sdp.android.im.sdk.im.message.search.IMessageSearchBuilder;
import nd.sdp.android.im.sdk.im.message.search.ISearchResult;
import nd.sdp.android.im.sdk.im.message.search.SearchMessageResultList;
import nd.sdp.android.im.sdk.im.message.search.SearchedMessage;

import rx.Observable;
import rx.functions.Func1;

public class MessageSearchBuilder implements IMessageSearchBuilder {

    private IMessageSeekBuilder mBuilder = new MessageSeekBuilder();

    @Override
    public Observable<ISearchResult> search(final String keyword) {
        // flatMap over Observable.just emits exactly one converted result for each inner result,
        // the same as a map would.
        return mBuilder.search(keyword).flatMap(new Func1<ISoughtResult, Observable<ISearchResult>>() {
            @Override
            public Observable<ISearchResult> call(ISoughtResult result) {
                return Observable.just((ISearchResult) new SearchMessageResultList(result));
            }
        });
    }

    @Override
    public IMessageSearchBuilder inConversation(final String cid) {
        mBuilder.inConversation(cid);
        return this;
    }

    @Override
    public IMessageSearchBuilder fromServer() {
        mBuilder.fromServer();
        return this;
    }

    @Override
    public IMessageSearchBuilder before(final long timestamp) {
        mBuilder.before(timestamp);
        return this;
    }

    @Override
    public IMessageSearchBuilder limit(final int limit) {
        mBuilder.limit(limit);
        return this;
    }

    @Override
    public IMessageSearchBuilder offset(final long offset) {
        mBuilder.offset(offset);
        return this;
    }

    @Override
    public IMessageSearchBuilder filter(final IMessageSearchFilter filter) {
        // A null filter is ignored, leaving the inner builder's filter as it was.
        if (filter != null) {
            mBuilder.filter(new IMessageSoughtFilter() {
                @Override
                public boolean isValid(ISoughtMessage message) {
                    // Each sought message is wrapped in a new SearchedMessage before the caller's
                    // filter judges it.
                    return filter.isValid(new SearchedMessage(message));

                }
            });
        }
        return this;
    }
}
