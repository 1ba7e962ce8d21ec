/*
 * Shows avatars through Universal Image Loader with two prebuilt option sets, one cropped to a
 * circle and one plain. Both sets show a default drawable while loading, for empty URIs and on
 * failure. Callers pass a raw URI, getDisplayUri turns it into the address to load, optionally at
 * a given size, and the rounding flag picks the option set unless options are passed in.
 * removeCache and clearCache evict the same derived addresses and the optional disk folders, while
 * getAvatarBitmap loads a small bitmap through Monet instead.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_im.im.widget.CircleProcessor;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;
import java.io.FileNotFoundException;

public abstract  class AbstractAvatarManager implements IAvatarManager{

    protected int defaultAvatarRes;

    /**
     * Read by init, which the constructor calls; this class's field initialisers run before that
     * call, so both flags are true there.
     */
    protected boolean cacheOnDisk = true;
    protected boolean cacheInMemory = true;

    protected DisplayImageOptions mCircleDisplayOptions;
    protected DisplayImageOptions mNormalDisplayOptions;

    /**
     * If non-null when init builds the options, a disk cache in this folder is used for that
     * option set; clearCache deletes its files.
     */
    protected File mCircleDiskCacheFile = null;
    protected File mNormalDiskCacheFile = null;


    public AbstractAvatarManager(int defaultAvatarRes) {
        super();
        this.defaultAvatarRes = defaultAvatarRes;

        // Runs before any subclass constructor body, so init cannot see values that a subclass
        // assigns in its own constructor.
        init(defaultAvatarRes);
    }

    protected void init(int mediaRes) {

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(mediaRes)
                .showImageForEmptyUri(mediaRes)
                .showImageOnFail(mediaRes)
                .cacheOnDisk(cacheOnDisk)
                .cacheInMemory(cacheInMemory)
                .preProcessor(new CircleProcessor())
                .setNeedCheckExpired(true);
        if(mCircleDiskCacheFile != null){
            builder.discCache(new UnlimitedDiscCache(mCircleDiskCacheFile));
        }
        mCircleDisplayOptions = builder.build();

        builder = new DisplayImageOptions.Builder().showImageOnLoading(mediaRes)
                .showImageForEmptyUri(mediaRes).showImageOnFail(mediaRes)
                .resetViewBeforeLoading(false)
                .cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk).setNeedCheckExpired(true);
        if(mNormalDiskCacheFile != null){
            builder.discCache(new UnlimitedDiscCache(mNormalDiskCacheFile));
        }

        mNormalDisplayOptions = builder.build();
    }

    @Override
    public void displayAvatar(String uri, ImageView view, boolean toRonded) {
        displayAvatar(uri, view, toRonded, null);
    }

    @Override
    public void displayAvatar(String uri, ImageView view, boolean toRonded,
            DisplayImageOptions options) {
        displayAvatar(uri, view, toRonded, null, options);
    }

    @Override
    public void displayAvatar(String uri, ImageView view, boolean toRonded, CsManager.CS_FILE_SIZE size,
                              DisplayImageOptions options) {
        try {
            // Options passed in take priority; otherwise the rounding flag selects the circular or
            // the plain prebuilt set.
            if(options == null) options = getOption(toRonded);

            final String displayUri;
            // Without a size, the one-argument getDisplayUri chooses the size.
            if(size != null){
                displayUri = getDisplayUri(uri,size);
            }
            else{
                displayUri = getDisplayUri(uri);
            }

            ImageLoader.getInstance().displayImage(displayUri, view, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // The view is reset to the default avatar only when the failure is for
                            // the address this call requested.
                            if (displayUri.equals(s)) {
                                if (view != null && view instanceof ImageView) {
                                    ((ImageView) view).setImageResource(defaultAvatarRes);
                                }
                            }
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }

                        @Override
                        public void onLoadingProgress(long l, long l1){

                        }

                    });
        } catch (Exception e) {
            // Exceptions from building the address or starting the load are logged here instead of
            // being thrown to the caller.
            Logger.e("AbstractAvatarManager","displayAvatar error : " +e.toString());
        }
    }

    @Override
    public void clickAvatar(Context context, String uri, Bundle params) {}

    @Override
    public Bitmap getAvatarBitmap(Context context, String uri){
        Bitmap mediaRes = null;
        try {
            // Loads at the SIZE_80 dimension for both width and height; on failure the stack trace
            // is printed and null is returned.
            mediaRes = Monet.with(context)
                    .load(uri)
                    .get(CsManager.CS_FILE_SIZE.SIZE_80.getSize(), CsManager.CS_FILE_SIZE.SIZE_80.getSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaRes;
    }

    @Override
    public void removeCache(String uri){
        // A null list means there is nothing to evict. Each address is removed from the disk
        // caches of both option sets, because either set may have stored it, and from the memory
        // cache.
        String[] clearUri = getClearUri(uri);
        if(clearUri == null) return;

        for (String item : clearUri) {
            ImageLoader.getInstance().removeFromDiscCache(getOption(true), item);
            ImageLoader.getInstance().removeFromDiscCache(getOption(false), item);
            ImageLoader.getInstance().removeFromMemCache(item);
        }
    }

    protected String[] getClearUri(String uri){
        // Covers the default-size address and the SIZE_240 address; other sizes drawn through
        // displayAvatar stay cached.
        String normal = getDisplayUri(uri);
        String big = getDisplayUri(uri, CsManager.CS_FILE_SIZE.SIZE_240);
        return new String[]{normal, big};
    }

    protected DisplayImageOptions getOption(boolean toRonded) {
        return toRonded? mCircleDisplayOptions:mNormalDisplayOptions;
    }

    protected String getDefaultDisplayUri(){
        // Universal Image Loader reads this scheme as a drawable resource id written in decimal.
        return "drawable://"+defaultAvatarRes;
    }

    @Override
    public void clearCache() {

        try {
            // Delete errors are printed, not thrown, so the cache may be only partly cleared.
            if(mCircleDiskCacheFile != null){
                delete(mCircleDiskCacheFile);
            }
            if(mNormalDiskCacheFile != null){
                delete(mNormalDiskCacheFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null file throws FileNotFoundException, and a missing file is skipped. Directories are
     * walked recursively but only plain files are deleted, so the folder structure stays in place.
     */
    public static void delete(File file) throws Exception {

        if(file==null) {

            throw new FileNotFoundException("file is null");

        } else{

            if(!file.exists()){
                return;
            }

            if(file.isDirectory()){
                for(File f:file.listFiles()){

                    delete(f);

                }
            } else {
                file.delete();
            }
        }
    }
}
