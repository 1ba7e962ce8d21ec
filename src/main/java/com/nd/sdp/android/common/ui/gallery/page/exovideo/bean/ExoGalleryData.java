/*
 * Holds one gallery video whose play URI is the original video URI itself, along with a
 * caller-chosen identifier string. getPlayUri emits that URI at once instead of resolving it
 * through a loader. isLocal sorts the item by its URI's scheme, so callers can choose a local or
 * network data source.
 */
package com.nd.sdp.android.common.ui.gallery.page.exovideo.bean;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;

import rx.Observable;

public class ExoGalleryData extends GalleryVideo {
    /**
     * Starts as an empty string and is replaced by whatever the constructor or setUniqueID
     * receives, null included.
     */
    private String uniqueID = "";

    public static ExoGalleryData newInstance(Uri thumbUri, Uri originVideoUri, String uniqueID) {
        return new ExoGalleryData(thumbUri, originVideoUri, uniqueID);
    }

    public ExoGalleryData(Uri thumbUri, Uri originVideoUri, String uniqueID) {
        super(thumbUri, originVideoUri);
        this.uniqueID = uniqueID;
    }

    @Override
    public Observable<Uri> getPlayUri(Context context, IGalleryVideoLoader.Callback videoLoadCallback) {
        // Emits originVideoUri unchanged as a single item and then completes; nothing is
        // downloaded first, and videoLoadCallback is never called.
        return Observable.just(originVideoUri);
    }

    public boolean isLocal(){
        return !URLUtil.isNetworkUrl(originVideoUri.toString());
    }

    public void setUniqueID(String uniqueID){
        this.uniqueID = uniqueID;
    }

    public String getUniqueID(){
        return this.uniqueID;
    }

}
