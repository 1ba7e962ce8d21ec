/*
 * Defines the contract for image loading backends: display, download, pause and resume. It also
 * gives subclasses two helpers to call before loading: one turns a path into a URI string, the
 * other finds the Activity hosting a view. The nested delegate interfaces carry results back to
 * callers.
 */
package com.nd.micro.blog.pictures.imageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class BGPImageLoader {

    /**
     * 显示网络图片
     */
    public abstract void display(ImageView imageView, String path, int loadingResId,
                                 int failResId, int width, int height, DisplayDelegate delegate);

    /**
     * 下载网络图片
     */
    public abstract void download(String path, DownloadDelegate delegate);

    /**
     * 暂停图片加载
     */
    public abstract void pause(Activity activity);

    /**
     * 恢复图片加载
     */
    public abstract void resume(Activity activity);

    protected String getPath(String path) {
        path = path == null ? "" : path;
        return path.startsWith("http") || path.startsWith("file") ? path
                : ("file://" + path);
    }

    protected Activity getActivity(View view) {
        Context context = view.getContext();
        // Peels ContextWrapper layers until an Activity is found; if the chain ends in a
        // non-wrapper Context first, the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static interface DisplayDelegate {

        void onSuccess(View view, String imagePath);
    }

    public static interface DownloadDelegate {

        void onSuccess(String imagePath, Bitmap bitmap);

        void onFailed(String imagePath);
    }
}
