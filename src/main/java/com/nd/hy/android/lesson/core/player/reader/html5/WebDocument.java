/*
 * Serializable holder for a document's title, URI and file type, with plain setters and getters
 * and no checks; any field may stay null.
 */
package com.nd.hy.android.lesson.core.player.reader.html5;

import com.nd.hy.android.lesson.core.player.reader.OfflineDocResourceGetter;

import java.io.Serializable;

public class WebDocument implements Serializable {

    private String mTitle;
    private String mDocUri;
    private OfflineDocResourceGetter.FileType mType;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDocUri(String docUri) {
        mDocUri = docUri;
    }

    public void setType(OfflineDocResourceGetter.FileType type) {
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDocUri() {
        return mDocUri;
    }

    public OfflineDocResourceGetter.FileType getType() {
        return mType;
    }
}
