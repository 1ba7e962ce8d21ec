package nd.sdp.android.im.sdk.im.message;

import java.util.ArrayList;

/**
 * A public account article message: its articles.
 */
public interface IArticleMessage extends ISDPMessage {
    ArrayList<ArticleItem>getItems();

    String getDisplayText();

    String getAdsIcon();

    String getAds();
}
