/*
 * Keeps one avatar manager per key of type T and forwards avatar display, click, bitmap, cache and
 * URI requests to the manager that the subclass's getAvatarManager picks for a key. Subclasses
 * fill the map through registerAvatarManager and decide what a lookup returns when no manager is
 * registered. When a lookup yields null, display, click and cache calls do nothing, bitmap calls
 * fall back to the application icon, and URI calls return an empty string.
 */
package com.nd.module_im.common.singleton.avatarManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nd.android.sdp.im_common.R;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import rx.Observable;

public abstract class AbstractAvatarCategory<T> {
    /**
     * Registration table read by the subclass lookups; registerAvatarManager only adds entries and
     * never replaces one.
     */
    HashMap<T, IAvatarManager> mAvatarManagerMap = new HashMap<>();

    /**
     * Resolves the manager for a key and may return null, which each forwarding method below
     * treats as having no manager.
     */
    abstract IAvatarManager getAvatarManager(T object);

    public void registerAvatarManager(T object, IAvatarManager avatarManager) {
        // First registration wins: a later call for a key already present is ignored, as are null
        // keys and null managers.
        if (object != null && avatarManager != null && !mAvatarManagerMap.containsKey(object)) {
            mAvatarManagerMap.put(object, avatarManager);
        }
    }

    public void displayAvatar(T object, String uri, ImageView imageView, boolean needRound) {
        displayAvatar(object, uri, imageView, needRound, null);
    }

    public void displayAvatar(T object, String uri, ImageView imageView,
                              boolean needRound, DisplayImageOptions options) {
        // Passes a null size on to the full overload.
        displayAvatar(object, uri, imageView, needRound, null, options);
    }

    public void displayAvatar(T object, String uri, ImageView imageView, boolean needRound,
                              CsManager.CS_FILE_SIZE size, DisplayImageOptions options) {
        IAvatarManager avatarManager = getAvatarManager(object);
        if (avatarManager != null) {
            avatarManager.displayAvatar(uri, imageView, needRound, size, options);
        }
    }

    public void clickAvatar(T object, String objectString, Context context) {
        // A null key returns before any lookup, unlike displayAvatar, which hands it to
        // getAvatarManager.
        if (object == null) {
            return;
        }
        IAvatarManager avatarManager = getAvatarManager(object);
        if (avatarManager != null) {
            avatarManager.clickAvatar(context, objectString, null);
        }
    }

    public Bitmap getAvatarBitmap(T object, Context context, String avatar) {
        // With no key, the application icon stands in for the avatar.
        if (object == null) {
            return getDefaultAvatarBitmap(context);
        }
        IAvatarManager avatarManager = getAvatarManager(object);
        return avatarManager != null ? avatarManager.getAvatarBitmap(context, avatar) : getDefaultAvatarBitmap(context);
    }

    public Observable<? extends Bitmap> getAvatarBitmapObservable(final T object,
                                                                  final Context context, final String avatar) {
        // The first attempt uses the application context, while the caller's context is kept for
        // the retry and for the fallback drawable below.
        final Context appContex = context.getApplicationContext();
        // Nothing is loaded until subscription, and each subscriber runs the whole lookup again.
        return Observable.create((Observable.OnSubscribe<Bitmap>) subscriber -> {
            Bitmap bitmap = getAvatarBitmap(object, appContex, avatar);
            // drop a stale cache entry and retry with the caller's context
            if (bitmap == null || bitmap.isRecycled()) {
                removeCache(object, avatar);
                bitmap = getAvatarBitmap(object, context, avatar);
            }

            if (bitmap == null || bitmap.isRecycled()) {
                // The packaged circular default avatar is the last resort, so a run that throws
                // nothing emits exactly one bitmap and then completes.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.common_ui_avatar_ic_circle_default);
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }

            subscriber.onNext(bitmap);
            subscriber.onCompleted();
        });
    }

    public void removeCache(T object, String avatar) {
        IAvatarManager avatarManager = getAvatarManager(object);
        if (avatarManager != null) {
            avatarManager.removeCache(avatar);
        }
    }

    public void clearCache(T object) {
        IAvatarManager avatarManager = getAvatarManager(object);
        if (avatarManager != null) {
            avatarManager.clearCache();
        }
    }

    private Bitmap getDefaultAvatarBitmap(Context context) {
        // Uses the application's own icon as recorded in its ApplicationInfo.
        Drawable drawable = ContextCompat.getDrawable(context, context.getApplicationInfo().icon);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Non-bitmap drawables are rasterised at their intrinsic size; a drawable with no
        // intrinsic size reports -1, which Math.max lifts to 1, so createBitmap gets a 1x1 size
        // instead of an invalid one.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public String getDisplayUri(T object, String fileUri) {
        IAvatarManager avatarManager = getAvatarManager(object);
        // An empty string, not null, tells the caller that no manager exists for the key.
        return avatarManager == null ? "" : avatarManager.getDisplayUri(fileUri);
    }

    public String getDisplayUri(T object, String fileUri, CsManager.CS_FILE_SIZE size) {
        IAvatarManager avatarManager = getAvatarManager(object);
        return avatarManager == null ? "" : avatarManager.getDisplayUri(fileUri, size);
    }
}
