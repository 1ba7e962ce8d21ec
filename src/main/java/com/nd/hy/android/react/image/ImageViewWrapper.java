/*
 * Rounded React Native image view that reads a source map (uri, bgsrc, headers, usecache,
 * borderRadius, scaleType) and loads the image through Glide. It picks one of several paths:
 * inline base64 data, an Android resource name, a local asset or file address, an address with any
 * other scheme, or an http/https request. Background or resource drawables serve as placeholders,
 * and the http/https path adds custom headers, optional full disk caching and a load event. The
 * event goes out through the UIManager event dispatcher taken in the constructor, carrying the
 * view's id.
 */
package com.nd.hy.android.react.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.nd.hy.android.commons.ui.RoundedImageView;
import com.nd.hy.android.react.image.target.TypeBitmapImageViewTarget;
import com.nd.hy.android.react.image.target.TypeImageViewTarget;
import com.nd.hy.android.react.image.zoom.ImageEvent;
import com.nd.hy.android.react.image.zoom.ResourceDrawableIdHelper;
import com.nd.hy.android.react.image.zoom.StringUtil;

/**
 * 这个类是对传进来的网络图片进行处理, 本地直接走的glide, 网络图片最终还是走的glide
 */

public class ImageViewWrapper extends RoundedImageView {
    /**
     * Looks up drawables, resource ids and resource URIs by name, for the background and for
     * addresses without a scheme.
     */
    private ResourceDrawableIdHelper mResourceDrawableIdHelper;
    private EventDispatcher mEventDispatcher;
    /**
     * Guards the direct setImageURI call for unrecognized schemes; only that call reads it.
     */
    private boolean mInitialized = false;

    public ImageViewWrapper(ThemedReactContext context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        ReactContext reactContext = context;
        // Taken once at construction, because the load listener needs it to send events back to
        // JavaScript.
        mEventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        mResourceDrawableIdHelper = new ResourceDrawableIdHelper();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 8 dp at density 2.0 gives
        // 16.5, which becomes 16 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setSource(ReadableMap value) {
        try {

            // Without a context Glide cannot be started, so nothing is loaded.
            if (getContext() == null) {
                return;
            }

            //background图
            String bgSrc = null;
            if (value.hasKey("bgsrc")) {
                bgSrc = value.getString("bgsrc");
            }
            String uriString = null;
            if (value.hasKey("uri")) {
                uriString = value.getString("uri");
            }

            String usecache = null;
            if (value.hasKey("usecache")) {
                usecache = value.getString("usecache");
            }

            ReadableMap headers = null;
            if (value.hasKey("headers")) {
                headers = value.getMap("headers");
            }

            int borderRadius = 0;
            if (value.hasKey("borderRadius")) {
                borderRadius = value.getInt("borderRadius");
            }

            // 缩放比 (裁剪)
            String scaleType = null;
            if (value.hasKey("scaleType")) {
                scaleType = value.getString("scaleType");
            }
            // borderRadius arrives in dp; zero or negative leaves the current corner radius
            // unchanged.
            if (borderRadius > 0) {
                setCornerRadius(dip2px(this.getContext(), borderRadius));
            }

            // base64 png pic.
            if (uriString != null && uriString.startsWith("data:image/png;base64,")) {
                // Only the png prefix selects this path, but the pattern strips any
                // "data:image/...;base64," header before the bytes are decoded.
                String base64Pic = uriString.replaceAll("data:image\\/.*;base64,", "");
                Glide.with(getContext()).load(Base64.decode(base64Pic, Base64.DEFAULT)).into(this);
                return;
            }

            if (bgSrc != null && bgSrc.startsWith("asset:")) {
                bgSrc = GlideUrlCreator.replaceFrescoAssetUrl(bgSrc);
            }

            if (uriString != null && uriString.startsWith("asset:")) {
                uriString = GlideUrlCreator.replaceFrescoAssetUrl(uriString);
            }

            Drawable bgDrawable = null;
            int bgDrawableId = 0;

            if (StringUtil.isNotBlank(bgSrc)) {
                bgDrawable = mResourceDrawableIdHelper.getResourceDrawable(getContext(), bgSrc);
                // The drawable becomes the placeholder on the http/https path; the id serves the
                // other paths, which take an int placeholder.
                bgDrawableId = mResourceDrawableIdHelper.getResourceresId(getContext(), bgSrc);
            }

            Boolean isNetWork = false;
            Uri uri = null;

            // only a uri with a scheme is kept; schemes other than http/https/asset/file are set directly
            try {
                Uri parsedUri = Uri.parse(uriString);
                if (parsedUri.getScheme() != null) {
                    uri = parsedUri;
                    // For these schemes nothing happens here; they are handled by the branches
                    // after this block.
                    if (!(uri.getScheme().equals("http") || uri.getScheme().equals("https")
                            || uri.getScheme().equals("asset") || uri.getScheme().equals("file"))) {
                        isNetWork = true;
                        try {
                            if (!mInitialized) {
                                // Sets the image right away, before the Glide load below also
                                // targets this view.
                                this.setImageURI(uri);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }

            // No scheme: uriString is treated as a resource name, and its own drawable becomes the
            // placeholder when bgsrc gave none.
            if (uri == null) {
                Uri resId = mResourceDrawableIdHelper.getResourceDrawableUri(getContext(), uriString);

                if (bgDrawable == null) {
                    bgDrawable = mResourceDrawableIdHelper.getResourceDrawable(getContext(), uriString);
                    bgDrawableId = mResourceDrawableIdHelper.getResourceresId(getContext(), uriString);
                }

                // Neither a drawable nor a resource URI was found, so only bgsrc is loaded, with
                // no placeholder.
                if (bgDrawable == null && (resId == null || StringUtil.isBlank(resId.toString()))) {
                    Log.d("Image", "flag-1 " + bgSrc);
                    Glide.with(this.getContext())
                            .load(bgSrc)
                            .dontAnimate()
                            .into(new TypeImageViewTarget(this, scaleType));


                    return;
                }
                Log.d("Image", "flag-2 " + resId.toString());
                // For "res" URIs, the resource id of uriString itself is preferred as placeholder,
                // falling back to the background id when it is 0.
                if (resId.toString().startsWith("res")) {
                    int replaceHeaderId = mResourceDrawableIdHelper.getResourceresId(getContext(), uriString);
                    if (replaceHeaderId != 0) {
                        Glide.with(this.getContext())
                                .load(resId.toString())
                                .dontAnimate()
                                .placeholder(replaceHeaderId)
                                .into(new TypeImageViewTarget(this, scaleType));
                    } else {
                        Glide.with(this.getContext())
                                .load(resId.toString())
                                .dontAnimate()
                                .placeholder(bgDrawableId)
                                .into(new TypeImageViewTarget(this, scaleType));
                    }
                } else {
                    Glide.with(this.getContext())
                            .load(resId.toString())
                            .dontAnimate()
                            .placeholder(bgDrawableId)
                            .into(new TypeImageViewTarget(this, scaleType));
                }
            } else if (uri.getScheme().equals("asset") || uri.getScheme().equals("file")) {
                Log.d("Image", "flag-6 " + uri.toString());
                Glide.with(this.getContext())
                        .load(uri)
                        .dontAnimate()
                        .into(new TypeImageViewTarget(this, scaleType));
            } else if (isNetWork) {
                Log.d("Image", "flag-3 " + uri.toString());
                Glide.with(this.getContext())
                        .load(uri.toString())
                        .placeholder(bgDrawableId)
                        .into(new TypeImageViewTarget(this, scaleType));
            } else {
                // Only this http/https path attaches the listener, so onLoad fires only for these
                // images.
                RequestListener requestListener = getRequestListener();

                LazyHeaders.Builder headerBuilder = new LazyHeaders.Builder();
                Log.d("null headers", String.valueOf(headers != null));
                if (headers != null) {
                    ReadableMapKeySetIterator iterator = headers.keySetIterator();
                    Log.d("next headers", String.valueOf(iterator.hasNextKey()));
                    // Every header key is copied, each value read as a string, into the headers
                    // that go with the Glide URL.
                    while (iterator.hasNextKey()) {
                        String key = iterator.nextKey();
                        headerBuilder.addHeader(key, headers.getString(key));

                    }
                }
                if (bgSrc != null && bgDrawable == null) {
                    // A background that could not be resolved as a resource is read from the app's
                    // assets instead.
                    bgDrawable = ResourceDrawableIdHelper.loadImageFromAsserts(getContext(), bgSrc);
                }
                Log.d("Image", "flag-4 " + uri.toString());
                BitmapRequestBuilder builder = Glide
                        .with(this.getContext())
                        .load(GlideUrlCreator.create(uri.toString(), headerBuilder.build()))
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(bgDrawable)
                        .listener(requestListener);


                // Only the exact string "true" turns on DiskCacheStrategy.ALL; any other value
                // keeps Glide's default caching.
                if (StringUtil.isNotBlank(usecache) && usecache.equals("true")) {
                    builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                }

                if (bgSrc != null && bgDrawable == null) {
                    Log.d("Image", "flag-5 " + bgSrc);

                }
                // The target receives scaleType along with the decoded bitmap.
                builder.into(new TypeBitmapImageViewTarget(this, scaleType));
            }
        } catch (Exception ex) {
            // Any failure is only printed; the view keeps whatever it showed before.
            ex.printStackTrace();
        }
    }

    private RequestListener getRequestListener() {
        return new RequestListener<GlideUrl, Bitmap>() {

            @Override
            public boolean onException(Exception e, GlideUrl model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves error handling to Glide's normal flow.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, GlideUrl model, Target<Bitmap>
                    target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The event reports the view's laid-out size, not the bitmap's pixel size.
                int imageWidth = ImageViewWrapper.this.getWidth();
                int imageHeight = ImageViewWrapper.this.getHeight();
                WritableMap extras = Arguments.createMap();
                extras.putInt("height", imageHeight);
                extras.putInt("width", imageWidth);

                // Type 2 is the event the view manager maps to onLoad.
                ImageEvent event = new ImageEvent(getId(), SystemClock.uptimeMillis(), 2)
                        .setExtras(extras);

                event.setViewImageTag(getId(), SystemClock.uptimeMillis());

                mEventDispatcher.dispatchEvent(event);
                // Returning false lets Glide hand the bitmap to the target, which sets it on the
                // view.
                return false;
            }
        };
    }
}
