/*
 * Adapts a core search result to the SDK's ISearchResult. The offset is passed straight through,
 * and each core message found is wrapped in a SearchedMessage when the list is asked for.
 */
package nd.sdp.android.im.sdk.im.message.search;

import com.nd.android.coresdk.message.search.interfaces.ISoughtMessage;
import com.nd.android.coresdk.message.search.interfaces.ISoughtResult;

import java.util.ArrayList;
import java.util.List;

public class SearchMessageResultList implements ISearchResult {
    private ISoughtResult mResult;

    public SearchMessageResultList(ISoughtResult mResult) {
        this.mResult = mResult;
    }

    @Override
    public long getOffset(){
        return mResult.getOffset();
    }

    @Override
    public List<ISearchedMessage> getSearchedMessageList(){
        List<ISoughtMessage> list = mResult.getSearchedMessageList();
        List<ISearchedMessage> results = new ArrayList<>();
        for (ISoughtMessage message : list){
            results.add(new SearchedMessage(message));
        }
        return results;
    }
}
