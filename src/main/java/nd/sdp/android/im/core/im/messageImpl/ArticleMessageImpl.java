/*
 * Wraps a core article message body behind the SDK IArticleMessage interface, reading every field
 * from the inherited mBody.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.ArticleMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import java.util.ArrayList;

import nd.sdp.android.im.sdk.im.message.ArticleItem;
import nd.sdp.android.im.sdk.im.message.IArticleMessage;

public class ArticleMessageImpl extends  SDPMessageImpl<ArticleMessageBody> implements IArticleMessage {

    public ArticleMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public ArrayList<ArticleItem>getItems() {
        // Each core ArticleItem is converted into the SDK ArticleItem in a new list, keeping
        // order. An empty core list gives an empty result, and every call returns a fresh list.
        ArrayList<com.nd.android.coresdk.message.body.impl.ArticleItem> TempItems
                = mBody.getItems();
        ArrayList<ArticleItem> items = new ArrayList<>();
        for(com.nd.android.coresdk.message.body.impl.ArticleItem tempItem : TempItems)
        {
            ArticleItem item = new ArticleItem(tempItem);
            items.add(item);
        }
        return items;
    }

    @Override
    public String getDisplayText() {
        return mBody.getDisplayText();
    }

    @Override
    public String getAdsIcon() {
        return mBody.getAdsIcon();
    }

    @Override
    public String getAds() {
        return mBody.getAds();
    }
}
