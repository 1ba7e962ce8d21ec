/*
 * Builds Universal Image Loader display options and avatar URLs, and loads a user's avatar into an
 * ImageView. The displayAvatar overloads fill in defaults (circle shape, the circle placeholder
 * drawable, SIZE_80) and all end in the six-argument version. That version resolves the URL
 * through getDisplayUri and uses getDisplayOptions when no options are given. When the load fails,
 * it shows the placeholder drawable instead. Circular options add ContentServiceCircleProcessor as
 * a pre-processor; square ones keep the previous image in the view while loading.
 */
package com.nd.contentService;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nd.contentService.utils.ContentServiceCircleProcessor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.CsManager.CS_FILE_SIZE;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ContentServiceAvatarManager {
    /**
     * Every option set built here caches on disk as well as in memory.
     */
    private static final boolean cacheOnDisk = true;

    /**
     * Picks the placeholder drawable from the shape and forwards checkExpired.
     */
    public static DisplayImageOptions getDisplayOptions(boolean isCircle, boolean checkExpired) {
        int defaultImageRes = isCircle ? R.drawable.contentservice_ic_circle_default : R.drawable.contentservice_ic_default;
        return getDisplayOptions(isCircle, defaultImageRes, checkExpired);
    }

    /**
     * Same as the two-flag overload with checkExpired true.
     */
    public static DisplayImageOptions getDisplayOptions(boolean isCircle) {
        int defaultImageRes = isCircle ? R.drawable.contentservice_ic_circle_default : R.drawable.contentservice_ic_default;
        return getDisplayOptions(isCircle, defaultImageRes, true);
    }
    
    /**
     * Always passes true to setNeedCheckExpired; the three-argument overload lets the caller
     * choose. One drawable serves as the loading, empty-URI and failure image.
     */
    public static DisplayImageOptions getDisplayOptions(boolean isCircle, int defaultImageRes) {
        DisplayImageOptions options = null;
        if (isCircle) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes)
                    .showImageOnFail(defaultImageRes).cacheInMemory(true)
                    .cacheOnDisk(cacheOnDisk)
                    .preProcessor(new ContentServiceCircleProcessor()).setNeedCheckExpired(true).build();
        } else {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes)
                    .showImageOnFail(defaultImageRes).resetViewBeforeLoading(false)
                    .cacheInMemory(true).cacheOnDisk(cacheOnDisk).setNeedCheckExpired(true).build();
        }

        return options;
    }
    
    public static DisplayImageOptions getDisplayOptions(boolean isCircle, int defaultImageRes, boolean checkExpired) {
        DisplayImageOptions options = null;
        if (isCircle) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes)
                    .showImageOnFail(defaultImageRes).cacheInMemory(true)
                    .cacheOnDisk(cacheOnDisk)
                    .preProcessor(new ContentServiceCircleProcessor()).setNeedCheckExpired(checkExpired).build();
        } else {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(defaultImageRes)
                    .showImageForEmptyUri(defaultImageRes)
                    .showImageOnFail(defaultImageRes).resetViewBeforeLoading(false)
                    .cacheInMemory(true).cacheOnDisk(cacheOnDisk).setNeedCheckExpired(checkExpired).build();
        }

        return options;
    }
    
    /**
     * Uses the SIZE_80 step.
     */
    public static String getDisplayUri(long Uid) {
        return getDisplayUri(Uid, CS_FILE_SIZE.SIZE_80);
    }
    
    /**
     * Compares longUid with the logged-in user's uid, and treats the uid as another user's if
     * reading the current user throws. The user's own avatar comes from CsManager.getRealAvatar
     * and any other from UCManager, both at the step's pixel size.
     */
    public static String getDisplayUri(long longUid, CS_FILE_SIZE size) {
        boolean isSelf = false;
        try {
            if (UCManager.getInstance().getCurrentUser().getUser().getUid() == longUid) {
                isSelf = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return isSelf ? CsManager.getRealAvatar(longUid, null, size.getSize()) : 
            UCManager.getInstance().getAvatarWithUid(longUid, null, size.getSize());
    }

    public static void displayAvatar(long uid, ImageView imageView, int defaultImageRes) {
        displayAvatar(uid, imageView, defaultImageRes, true, CS_FILE_SIZE.SIZE_80);
    }
    
    /**
     * With no placeholder given, the circle default drawable is used together with circular
     * loading.
     */
    public static void displayAvatar(long uid, ImageView imageView) {
        displayAvatar(uid, imageView, R.drawable.contentservice_ic_circle_default, true, CS_FILE_SIZE.SIZE_80);
    }
    
    public static void displayAvatar(long uid, ImageView imageView, int defaultImageRes, CS_FILE_SIZE size) {
        displayAvatar(uid, imageView, defaultImageRes, true, size);
    }
    
    public static void displayAvatar(long uid, ImageView imageView, CS_FILE_SIZE size) {
        displayAvatar(uid, imageView, R.drawable.contentservice_ic_circle_default, true, size);
    }
    
    public static void displayAvatar(long uid, ImageView imageView, int defaultImageRes, boolean isCircle,
            CS_FILE_SIZE size) {
        displayAvatar(uid, imageView, defaultImageRes, isCircle, null, size);
    }
    
    /**
     * The placeholder follows the shape: the circle drawable for circular loading, the plain one
     * otherwise.
     */
    public static void displayAvatar(long uid, ImageView imageView, boolean isCircle, CS_FILE_SIZE size) {
        int defaultImageRes = isCircle ? R.drawable.contentservice_ic_circle_default : R.drawable.contentservice_ic_default;
        displayAvatar(uid, imageView, defaultImageRes, isCircle, size);
    }
    
    public static void displayAvatar(long uid, ImageView imageView,
            boolean isCircle, DisplayImageOptions options, CS_FILE_SIZE size) {
        int defaultImageRes = isCircle ? R.drawable.contentservice_ic_circle_default : R.drawable.contentservice_ic_default;
        displayAvatar(uid, imageView, defaultImageRes, isCircle, options, size);
    }

    /**
     * Any exception, for example one thrown while resolving the URL, is logged and nothing is
     * loaded.
     */
    public static void displayAvatar(long uid, final ImageView imageView,
            final int defaultImageRes, boolean isCircle, DisplayImageOptions options,
            CS_FILE_SIZE size) {
        try {
            final String displayUri = getDisplayUri(uid, size);

            DisplayImageOptions pOptions = null;
            // Options passed in are used as they are, so isCircle and defaultImageRes then affect
            // only the fallback URI.
            if (options == null) {
                pOptions = getDisplayOptions(isCircle, defaultImageRes);
            } else {
                pOptions = options;
            }
            
            final String defaultDisplayUri = "drawable://" + defaultImageRes;
            final DisplayImageOptions finalPOptions = pOptions;     // 必须是final
            ImageLoader.getInstance().displayImage(displayUri, imageView, pOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {   
                }
                
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Acts only on this request's avatar URI. The fallback call has no listener,
                    // so a failing placeholder does not start another fallback.
                    if (displayUri.equals(imageUri)) {
                        final View failImageView = view;
                    	if (failImageView != null && failImageView instanceof ImageView) {
                    		ImageLoader.getInstance().displayImage(defaultDisplayUri, (ImageView)failImageView, finalPOptions);
                    	}
                    }
                }
                
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
                    
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
                
                @Override
                public void onLoadingProgress(long current, long total) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ContentServiceAvatarManager", "displayAvatar error: " + e.getMessage());
        }
    } 
}
