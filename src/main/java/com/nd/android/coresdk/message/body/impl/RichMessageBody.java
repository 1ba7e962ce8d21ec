/*
 * Holds rich HTML content in a div together with any nested img elements. The same plain-text
 * conversion serves both search text and recall text. It turns line breaks into br tags, strips
 * every other tag with Jsoup, and renders what remains with Html.fromHtml.
 */
package com.nd.android.coresdk.message.body.impl;

import android.text.Html;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.ImageBody;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

@XmlSerializable(root = "div")
public class RichMessageBody extends BaseBody {
    @XmlObject(tag = "img", parent = "div")
    private List<ImageBody> mImageBodies = new ArrayList<>();

    public RichMessageBody() {
        mContentType = "rich/xml";
    }

    @Override
    public String getSearchText() {
        return translate();
    }

    /**
     * Example: "<b>hi</b>\nthere" becomes "<b>hi</b><br>there". Cleaning it gives "hi<br>there",
     * and rendering that gives "hi" and "there" on separate lines.
     */
    private String translate() {
        String newStr = mContent.replaceAll("&#x0D;", "<br>").replaceAll("\n", "<br>");
        Whitelist whitelist = new Whitelist();
        whitelist.addTags("br");
        String clean = Jsoup.clean(newStr, whitelist);
        return Html.fromHtml(clean).toString();
    }

    @Override
    public String getRecallMsg() {
        return translate();
    }

    /**
     * Returns a new list each time, so changing the result does not change the body. When the
     * field is null the result is empty.
     */
    public List<ImageBody> getImageBodies() {
        if (mImageBodies == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(mImageBodies);
        }
    }

}
