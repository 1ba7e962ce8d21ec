package nd.sdp.android.im.sdk.im.message.search;

import java.util.List;

/**
 * One page of message search hits, and where the next page starts.
 */
public interface ISearchResult {
    long getOffset();

    List<ISearchedMessage> getSearchedMessageList();
}
