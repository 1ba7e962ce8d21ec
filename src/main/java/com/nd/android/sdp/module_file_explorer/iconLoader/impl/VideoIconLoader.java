/*
 * Shows a thumbnail for video files. Local paths are passed to Universal Image Loader as URIs.
 * Network URLs are not requested and get a placeholder instead, taken from the display options
 * when they are present. loadAsync runs load directly.
 */
package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.HashMap;

import rx.Subscription;

public class VideoIconLoader implements IconLoader {
    @Override
    public void load(Context ctx, boolean bUrlIsPath, String filePath, String fileName, ImageView ivFileIcon, DisplayImageOptions options, HashMap<String, String> extraForDownloader) {
        // Only non-network paths reach the image loader, so nothing is fetched for a remote URL.
        if(!URLUtil.isNetworkUrl(filePath)){
            String uri = FileUtil.uriParse(filePath).toString();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, uri, new ImageViewAware(ivFileIcon), options, null,null, extraForDownloader);
        } else {
            // Without options the built-in MP4 icon is used. With options, their empty-URI image
            // is used, so callers control the placeholder.
            if(options == null){
                ivFileIcon.setImageResource(R.drawable.file_explorer_ic_mp4);
            }else {
                ivFileIcon.setImageDrawable(options.getImageForEmptyUri(ivFileIcon.getResources()));
            }
        }
    }

    @Override
    public Subscription loadAsync(Context ctx, boolean bUrlIsPath, String filePath, String fileName, ImageView ivFileIcon, DisplayImageOptions options, HashMap<String, String> extraForDownloader) {
        load(ctx, bUrlIsPath, filePath, fileName, ivFileIcon, options, extraForDownloader);
        // As in load, no Subscription is created and null is returned.
        return null;
    }

    @Override
    public int getDefaultIconByName(Context ctx, String fileName) {
        // Returns 0 for every name, so no default resource is provided here.
        return 0;
    }
}
