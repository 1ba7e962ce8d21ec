/*
 * Fallback manager that uses the built-in default circle drawable and logs an invoke stack naming
 * the uri and the object it was created for. Display and bitmap fetch still go through the base
 * class, while click and removeCache only log. Display URIs always resolve to the default
 * drawable.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.android.sdp.im_common.R;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import nd.sdp.android.im.core.utils.LogUtils;

public class UnknownAvatarManager extends AbstractAvatarManager {

    /**
     * Used only in log text to identify what this fallback was created for.
     */
    private Object mObject;

    public UnknownAvatarManager(Object object){
        super(R.drawable.common_ui_avatar_ic_circle_default);
        this.mObject = object;
    }

    @Override
    public void displayAvatar(String uri, ImageView imageView, boolean isCircle ){
        // Overloads call each other through the object, so this call passes through both
        // overridden overloads below. One three-argument call therefore logs three stacks, and a
        // four-argument call logs two.
        super.displayAvatar(uri,imageView,isCircle);
        LogUtils.printInvokeStack("UnknownAvatarManager displayAvatar:" + uri + ",error object:" + mObject,20);
    }

    @Override
    public void displayAvatar(String uri, ImageView imageView, boolean isCircle, DisplayImageOptions options){
        super.displayAvatar(uri,imageView,isCircle, options);
        LogUtils.printInvokeStack("UnknownAvatarManager displayAvatar:" + uri + ",error object:" + mObject,20);
    }

    @Override
    public void displayAvatar(String uri, ImageView imageView, boolean isCircle, CsManager.CS_FILE_SIZE size, DisplayImageOptions options){
        super.displayAvatar(uri,imageView,isCircle, size, options);
        LogUtils.printInvokeStack("UnknownAvatarManager displayAvatar:" + uri + ",error object:" + mObject,20);
    }

    @Override
    public void clickAvatar(Context context, String uri, Bundle bundle){
        LogUtils.printInvokeStack("UnknownAvatarManager clickAvatar:" + uri + ",error object:" + mObject,20);
    }

    @Override
    public Bitmap getAvatarBitmap(Context context, String uri){
        LogUtils.printInvokeStack("UnknownAvatarManager getAvatarBitmap:" + uri + ",error object:" + mObject,20);
        // Logs before fetching, while the display methods log after starting the load.
        return super.getAvatarBitmap(context, uri);
    }


    @Override
    public void removeCache(String uri){
        // Only logs; no cache entry is removed.
        LogUtils.printInvokeStack("UnknownAvatarManager removeCache:" + uri + ",error object:" + mObject,20);
    }

    @Override
    public String getDisplayUri(String uri){
        LogUtils.printInvokeStack("UnknownAvatarManager getDisplayUri:" + uri + ",error object:" + mObject, 20);
        // Every uri resolves to the default drawable, so the base display path only ever shows
        // that resource.
        return this.getDefaultDisplayUri();
    }

    @Override
    public String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size){
        LogUtils.printInvokeStack("UnknownAvatarManager getDisplayUri:" + uri + ",error object:" + mObject, 20);
        return this.getDefaultDisplayUri();
    }

    @Override
    protected UrlFactory getUrlFactory() {
        // Each URL request from the loader goes through getDisplayUri, so it logs a stack too.
        return new UrlFactory() {
            @Override
            public String getUrl(String s, int i) {
                return getDisplayUri(s, getCSFileSize(i));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.unknown";
            }
        };
    }
}
