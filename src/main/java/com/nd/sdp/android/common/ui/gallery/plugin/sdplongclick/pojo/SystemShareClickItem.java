package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.sdp.android.common.ui.gallery.R;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.Utils;

import java.io.File;

import rx.Observable;

/**
 * "Share" item of the long-press bar: hands the original file to the system share sheet (as a content Uri of
 * NdFileProvider, typed video/mp4, image/gif or image/jpeg).
 */
public class SystemShareClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_long_click_share);
    }

    @Override
    public Observable<Boolean> isAvailable(Context context, String path, File imageFile, Bitmap bitmap) {
        return Observable.just(imageFile != null && imageFile.isFile());
    }

    @Override
    public void onClick(Context context, String path, File imageFile, Bitmap bitmap) {
        String suffix = Utils.getFileSuffix(imageFile);
        String type = ".mp4".equals(suffix) ? "video/mp4" : ".gif".equals(suffix) ? "image/gif" : "image/jpeg";
        Uri uri = NdFileProvider.getProviderUriForFile(context, imageFile);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, getLable(context));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
