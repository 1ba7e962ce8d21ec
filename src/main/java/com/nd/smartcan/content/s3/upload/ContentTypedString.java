package com.nd.smartcan.content.s3.upload;

import com.nd.android.smartcan.network.mime.TypedString;

/**
 * XML请求体（如完成分块上传时提交的分块列表）
 */
public class ContentTypedString extends TypedString {

    public ContentTypedString(String string) {
        super(string, "application/xml");
    }
}
