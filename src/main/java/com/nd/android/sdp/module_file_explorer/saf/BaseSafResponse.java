/*
 * Shared parsing of a document picker's result Intent into Uri strings, used by the response
 * subclasses.
 */
package com.nd.android.sdp.module_file_explorer.saf;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * SAF返回的基类,主要用来处理返回的SAF地址
 */
public abstract class BaseSafResponse {

    protected List<String> parseSafUris(Intent resultData) {
        List<String> uris = new ArrayList<>();
        // Returns an empty list for a null Intent or below API 16. ClipData, when present, is read
        // in preference to getData, so a multi-select result gives one string per item, in item
        // order.
        if (resultData != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // multiple or single
            if (resultData.getClipData() != null) {
                // multiple
                ClipData clipData = resultData.getClipData();
                int count = clipData.getItemCount();
                for (int i = 0; i < count; i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    uris.add(uri.toString());
                }
            } else if (resultData.getData() != null) {
                uris.add(resultData.getData().toString());
            }
        }
        return uris;
    }
}
