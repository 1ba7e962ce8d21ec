/*
 * Resolves drawable resource names to ids, caching each lookup, and builds Drawable objects or
 * res-scheme URIs from those ids. It also opens images from the app's assets folder and maps scale
 * type names to ImageView.ScaleType values. The id cache belongs to each instance, while the asset
 * and scale type methods are static and use no shared state.
 */
package com.nd.hy.android.react.image.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResourceDrawableIdHelper {

    /**
     * Cache keyed by the normalised name; names that resolve to 0 are stored too, so a name that
     * was not found is not looked up again.
     */
    private Map<String, Integer> mResourceDrawableIdMap = new HashMap();
    public static final String LOCAL_RESOURCE_SCHEME = "res";

    public ResourceDrawableIdHelper() {
    }

    public int getResourceDrawableId(Context context, String name) {
        if (name != null && !name.isEmpty()) {
            // Names are lowercased and dashes become underscores to match resource naming, e.g.
            // "My-Icon" becomes "my_icon".
            String name2 = name.toLowerCase().replace("-", "_");
            if (mResourceDrawableIdMap.containsKey(name2)) {
                return mResourceDrawableIdMap.get(name2);
            } else {
                int id = context.getResources().getIdentifier(name2, "drawable", context.getPackageName());
                mResourceDrawableIdMap.put(name2, id);
                return id;
            }
        } else {
            // A null or empty name returns 0 and never touches the cache.
            return 0;
        }
    }

    public Drawable getResourceDrawable(Context context, String name) {
        int id = getResourceDrawableId(context, name);
        // Only a positive id is loaded; 0, the not-found result, gives null.
        return id > 0 ? context.getResources().getDrawable(id) : null;
    }

    public int getResourceresId(Context context, String name) {
        return getResourceDrawableId(context, name);
    }

    public Uri getResourceDrawableUri(Context context, String name) {
        int id = getResourceDrawableId(context, name);
        // The URI uses the res scheme with the decimal id as its path; an unresolved name gives
        // Uri.EMPTY rather than null.
        return id > 0 ? (new Uri.Builder()).scheme(LOCAL_RESOURCE_SCHEME).path(String.valueOf(id)).build() : Uri.EMPTY;
    }

    public static Drawable loadImageFromAsserts(Context context, String path) {
        if (path.startsWith("asset:///")) {
            path = path.replace("asset:///", "");
        } else if (path.startsWith("file:///android_asset/")) {
            path = path.replace("file:///android_asset/", "");
        } else {
            path = null;
        }

        if (path != null && !StringUtil.isBlank(path)) {
            InputStream is = null;
            // Any failure while opening or decoding is printed and returns null; the finally block
            // closes the stream on both success and failure.
            try {
                is = context.getResources().getAssets().open(path);
                return Drawable.createFromStream(is, null);

            } catch (Exception er) {
                er.printStackTrace();
                return null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return null;
        }
    }


    public static ImageView.ScaleType getScaleType(String scale) {
        // CENTER_CROP is the fallback for any unrecognised name; scale must be non-null, because a
        // switch on a null String throws NullPointerException.
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        switch (scale) {
            case "fitCenter":
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case "center":
                scaleType = ImageView.ScaleType.CENTER;
                break;
            case "centerCrop":
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case "centerInside":
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;
            case "fitStart":
                scaleType = ImageView.ScaleType.FIT_START;
                break;
            case "fitEnd":
                scaleType = ImageView.ScaleType.FIT_END;
                break;
            case "fitXY":
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
            case "matrix":
                scaleType = ImageView.ScaleType.MATRIX;
                break;
            default:
                break;
        }


        return scaleType;
    }
}
