/*
 * Displays image files, local or remote, as their own thumbnails through Universal Image Loader.
 * load builds a displayable URI and hands it to the shared loader, and loadAsync simply delegates
 * to load.
 */
package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.HashMap;

import rx.Subscription;

public class ImageIconLoader implements IconLoader {
    @Override
    public void load(Context ctx, boolean bUrlIsPath, String filePath, String fileName, ImageView ivFileIcon, DisplayImageOptions options, HashMap<String, String> extraForDownloader) {
        // Cancelling any pending display for this view first keeps an earlier request from later
        // overwriting the new image, for example when a list row is reused.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(ivFileIcon);
        // Network URLs go through ImageUrlFactory. Anything else is treated as a local path and
        // converted to a URI string by FileUtil.
        String uri = URLUtil.isNetworkUrl(filePath)?ImageUrlFactory.appendUpon(filePath)
                .ext().url():FileUtil.uriParse(filePath).toString();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, uri, new ImageViewAware(ivFileIcon), options, null,null, extraForDownloader);
    }

    @Override
    public Subscription loadAsync(Context ctx, boolean bUrlIsPath, String filePath, String fileName, ImageView ivFileIcon, DisplayImageOptions options, HashMap<String, String> extraForDownloader) {
        load(ctx, bUrlIsPath, filePath, fileName, ivFileIcon, options, extraForDownloader);
        // No Subscription is created here, so callers get null and must not unsubscribe from it.
        return null;
    }

    @Override
    public int getDefaultIconByName(Context ctx, String fileName) {
        // Returns 0 for every name, so no fallback resource is offered.
        return 0;
    }
}
