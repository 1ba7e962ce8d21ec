/*
 * Folder variant of the file body, serialized under "folder" with its own content type and push
 * text; its name gains an extension when it has none.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "folder")
public class FolderBody extends FileBody {

    public FolderBody() {
        super();
        mContentType = "folder/xml";
    }

    @Override
    public String getName() {
        // A name without a dot gets the mime, or else the encoding, as its extension; for example
        // "docs" with mime "zip" gives "docs.zip". Other names use the base fallbacks.
        if (!TextUtils.isEmpty(mName) && !mName.contains(".")) {
            if (!TextUtils.isEmpty(mMime)) {
                return mName + "." + mMime;
            } else if (!TextUtils.isEmpty(mEncoding)) {
                return mName + "." + mEncoding;
            }
        }

        return super.getName();
    }

    @Override
    public String getPushContent(String... extraInfo) {
        return "[localizable:folder/xml]";
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }
}
