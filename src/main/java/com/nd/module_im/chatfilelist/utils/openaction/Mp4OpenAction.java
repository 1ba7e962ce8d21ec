package com.nd.module_im.chatfilelist.utils.openaction;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * mp4视频文件：用大图浏览中的视频页播放
 */
public class Mp4OpenAction {

    private static final String MP4_SUFFIX = ".mp4";

    /**
     * @return 是mp4文件并已打开时返回true
     */
    public boolean open(Context context, String path) {
        if (path == null || !path.toLowerCase(Locale.getDefault()).endsWith(MP4_SUFFIX)) {
            return false;
        }
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity == null) {
            return false;
        }
        Uri uri = Uri.fromFile(new File(path));
        List<GalleryData> data = new ArrayList<>();
        data.add(LocalGalleryVideo.newLocalVideo(uri, uri));
        Gallery.with(activity)
                .data(data)
                .tapExit()
                .position(0)
                .start();
        return true;
    }
}
