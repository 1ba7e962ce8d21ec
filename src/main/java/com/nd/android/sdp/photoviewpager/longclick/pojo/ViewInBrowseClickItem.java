package com.nd.android.sdp.photoviewpager.longclick.pojo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.android.sdp.photoviewpager.R;

import java.io.File;

import rx.Observable;

/**
 * 在浏览器中打开网络图片
 */
public class ViewInBrowseClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.photo_viewpager_view_in_browser);
    }

    @Override
    public Observable<Boolean> isAvailable(Context context, String filePath, File file, Bitmap fileContent) {
        return Observable.just(filePath != null && (filePath.startsWith("http://") || filePath.startsWith("https://")));
    }

    @Override
    public void onClick(Context context, String filePath, File file, Bitmap fileContent) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
