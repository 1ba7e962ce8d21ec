package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.sdp.android.common.ui.gallery.R;

import java.io.File;

import rx.Observable;

/**
 * "Open in browser" item of the long-press bar: offered for images that came from an http(s) address, and opens
 * that address.
 */
public class ViewInBrowseClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_long_click_browser);
    }

    @Override
    public Observable<Boolean> isAvailable(Context context, String path, File imageFile, Bitmap bitmap) {
        return Observable.just(isWebAddress(path));
    }

    static boolean isWebAddress(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(java.util.Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @Override
    public void onClick(Context context, String path, File imageFile, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
