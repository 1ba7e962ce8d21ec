package com.nd.android.coresdk.message.parser.impl.xml;

import com.nd.android.coresdk.message.body.impl.ArticleMessageBody;

/**
 * Reads "article/xml" content into a ArticleMessageBody.
 */
public class ArticleBodyParser extends BaseXmlBodyParser<ArticleMessageBody> {

    public ArticleBodyParser() {
        super("article/xml");
    }
}
