package nd.sdp.android.im.sdk.im.message.search;

import nd.sdp.android.im.core.im.search.filter.IMessageSearchFilter;
import rx.Observable;

/**
 * Builds a message search (in one conversation or all, local or server, paged, filtered) and runs
 * it for a keyword.
 */
public interface IMessageSearchBuilder {
    Observable<ISearchResult> search(String keyword);

    IMessageSearchBuilder inConversation(String cid);

    IMessageSearchBuilder fromServer();

    IMessageSearchBuilder before(long timestamp);

    IMessageSearchBuilder limit(int limit);

    IMessageSearchBuilder offset(long offset);

    IMessageSearchBuilder filter(IMessageSearchFilter filter);
}
