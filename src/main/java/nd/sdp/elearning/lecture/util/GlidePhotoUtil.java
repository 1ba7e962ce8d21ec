/*
 * Loads a remote image into an ImageView with Glide. Each entry point first resolves the URL
 * through getDisplayUri, which asks CsManager for a download URL, then wraps the result as a
 * FixedEbpUrl and applies either a placeholder or a circular crop. Memory and disk caching are
 * both turned off, so every call fetches the image again.
 */
package nd.sdp.elearning.lecture.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;
import com.nd.smartcan.content.CsManager;

import nd.sdp.elearning.lecture.R;

public final class GlidePhotoUtil {

    private GlidePhotoUtil() {
    }

    public static void show(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(FixedEbpUrl.from(getDisplayUri(
                        url, CsManager.CS_FILE_SIZE.SIZE_80)))
                .placeholder(R.drawable.lecture_header_big)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Crops the image to a circle through GlideCircleTransform and sets neither a placeholder nor
     * an error image.
     */
    public static void showCircle(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(FixedEbpUrl.from(getDisplayUri(
                        url, CsManager.CS_FILE_SIZE.SIZE_80)))
                .transform(new GlideCircleTransform(context))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Uses picId both while the image loads and when the load fails, so a bad URL still leaves
     * that image showing.
     */
    public static void showCircle(Context context, ImageView imageView, String url, int picId) {
        Glide.with(context)
                .load(FixedEbpUrl.from(getDisplayUri(
                        url, CsManager.CS_FILE_SIZE.SIZE_80)))
                .placeholder(picId)
                .error(picId)
                .transform(new GlideCircleTransform(context))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    public static String getDisplayUri(String uriStr,
                                       CsManager.CS_FILE_SIZE size) {

        return CsManager.getDownCsUrlByRangeDen(uriStr);
    }
}
