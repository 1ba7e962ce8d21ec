package com.nd.module_im.chatfilelist.utils.openaction;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件：用大图浏览打开
 */
public class BitmapOpenAction {

    /**
     * @return 是图片并已打开时返回true
     */
    public boolean open(Context context, String path) {
        if (!IMFileUtils.isPicture(context, path)) {
            return false;
        }
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity == null) {
            return false;
        }
        Uri uri = Uri.fromFile(new File(path));
        List<GalleryData> data = new ArrayList<>();
        data.add(GalleryImage.newImage(uri, uri));
        Gallery.with(activity)
                .data(data)
                .tapExit()
                .position(0)
                .start();
        return true;
    }
}
