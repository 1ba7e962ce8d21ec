/*
 * Shows the icon embedded in an APK file in an ImageView, falling back to a default file-type
 * icon. load reads the APK icon on the calling thread. loadAsync first sets the default icon and
 * then swaps in the APK icon when an RxJava pipeline delivers it. Both paths pick the fallback
 * through getDefaultIconByName, which subclasses override to change the default icon set.
 */
package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ApkIconLoader implements IconLoader{
    @Override
    public void load(Context ctx, boolean bUrlIsPath, String filePath, String fileName, ImageView ivFileIcon, DisplayImageOptions options, HashMap<String, String> extraForDownloader) {
        Drawable drawable = null;
        // Any exception while reading the APK is treated like a missing icon, so the default below
        // is used.
        try {
            drawable = FileExplorerUtil.getApkIcon(ctx, filePath);
        } catch (Exception e){

        }
        // bUrlIsPath selects the string passed to the default lookup: the full path when true,
        // otherwise the display name.
        if(drawable == null){
            ivFileIcon.setImageResource(getDefaultIconByName(ctx, bUrlIsPath ? filePath : fileName));
        } else {
            ivFileIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public Subscription loadAsync(final Context ctx, final boolean bUrlIsPath, final String filePath, final String fileName, final ImageView ivFileIcon, DisplayImageOptions options, HashMap<String, String> extraForDownloader) {
        // The default is set before subscribing, so the view shows a placeholder while the APK is
        // being read.
        ivFileIcon.setImageResource(getDefaultIconByName(ctx, bUrlIsPath ? filePath : fileName));
        return Observable.create(new Observable.OnSubscribe<Drawable>() {
            @Override
            public void call(Subscriber<? super Drawable> subscriber) {
                try {
                    subscriber.onNext(FileExplorerUtil.getApkIcon(ctx, filePath));
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }).compose(RxJavaUtils.applyDefaultSchedulers()).subscribe(new Subscriber<Drawable>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Drawable drawable) {
                // A null icon keeps the default rather than clearing the view.
                if (drawable != null) {
                    ivFileIcon.setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public int getDefaultIconByName(Context ctx, String fileName) {
        return FileIconManager.INSTANCE.getIconByFileName(ctx, fileName);
    }
}
