/*
 * Holds an article message as a list of ArticleItem entries plus two ad attributes, serialized
 * under an "article" root. The first item, if there is one, gives the text used for searching and
 * display. Push notifications get a fixed localizable placeholder instead of article text.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

import java.util.ArrayList;

@XmlSerializable(root = "article")
public class ArticleMessageBody extends BaseXmlBody {
    static final String ROOT = "article";
    private static final String ADS_ICON = "ads-icon";
    private static final String ADS = "ads";
    private static final String ITEM = "item";

    @XmlObject(tag=ITEM)
    private ArrayList<ArticleItem> mArticleItems = new ArrayList<ArticleItem>();

    @XmlAttribute(name = ADS_ICON)
    private String mAdsIcon;

    @XmlAttribute(name = ADS)
    private String mAds;
    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    /**
     * Sets the content type that identifies this body as an article.
     */
    public ArticleMessageBody() {
        mContentType = "article/xml";
    }

    /**
     * Recreates the list if it was set to null, so callers always get a non-null list. The same
     * list is returned, not a copy, so items added to it stay in the body.
     */
    public ArrayList<ArticleItem> getItems() {
        if (mArticleItems == null)
            mArticleItems = new ArrayList<ArticleItem>();
        return mArticleItems;
    }

    public String getAdsIcon() {
        return mAdsIcon;
    }

    public String getAds() {
        return mAds;
    }

    @Override
    public String getSearchText() {
        // Only the first item is used: its title and summary joined by a CRLF. Returns null when
        // ArrayUtils reports the list empty.
        if (!ArrayUtils.isEmpty(mArticleItems)) {
            return mArticleItems.get(0).title + "\r\n" + mArticleItems.get(0).summary;
        }
        return null;
    }

    /**
     * With no items this falls back to the raw content string. Otherwise it uses the first item's
     * title.
     */
    public String getDisplayText(){
        if (ArrayUtils.isEmpty(mArticleItems)){
            return mContent;
        }else{
            return mArticleItems.get(0).title;
        }
    }

	@Override
	public String getPushContent(String... strings) {
		return "[localizable:article/xml]";
	}

}
