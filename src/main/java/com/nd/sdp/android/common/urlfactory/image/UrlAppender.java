/*
 * Edits query parameters of an existing parsed URL. size and ext each replace or add one
 * parameter, and url() returns the result.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.net.Uri;

import com.nd.smartcan.content.CsManager;

import java.util.Set;

public final class UrlAppender {

    private Uri mBuildUpon;

    UrlAppender(String url) {
        mBuildUpon = Uri.parse(url);
    }

    public UrlAppender size(int size) {
        CsManager.CS_FILE_SIZE cs_file_size = Utils.getSizeFromWidth(size);
        mBuildUpon = replaceUriParameter(mBuildUpon, "size", String.valueOf(cs_file_size.getSize()));
        return this;
    }

    public UrlAppender ext() {
        mBuildUpon = replaceUriParameter(mBuildUpon, "ext", Utils.ext());
        return this;
    }

    public String url() {
        return mBuildUpon.toString();
    }

    /**
     * Rebuilds the query from scratch, copying each distinct parameter name with its first value
     * and substituting newValue for key. If key was absent, it is appended. Example: size(500) on
     * a URL holding size=80 sets size to SIZE_480's value, while on a URL without size it adds the
     * parameter.
     */
    private static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        Set<String> params = uri.getQueryParameterNames();
        Uri.Builder newUri = uri.buildUpon().clearQuery();

        boolean contains = false;
        for (String param : params) {
            String value = uri.getQueryParameter(param);
            if (param.equals(key)) {
                value = newValue;
                contains = true;
            }

            newUri.appendQueryParameter(param, value);
        }

        if (!contains) {
            newUri.appendQueryParameter(key, newValue);
        }
        return newUri.build();
    }

}
