/*
 * Shows an image for a React Native component by choosing a Glide load path from the src map. The
 * paths are inline base64 data, app drawable resources, asset and file URIs, other custom schemes,
 * or network URLs with optional request headers and disk caching. setSource is the single entry
 * point and is called by the view manager whenever src changes. It first resolves a background
 * placeholder from bgsrc, then the main image, and each branch ends by loading into this view.
 * Only the http/https branch attaches the listener that reports the view's size as an event of
 * type 2 through the UI manager's event dispatcher.
 */
package com.nd.hy.android.react.image.Gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.nd.hy.android.react.image.GlideUrlCreator;
import com.nd.hy.android.react.image.zoom.ImageEvent;
import com.nd.hy.android.react.image.zoom.ResourceDrawableIdHelper;
import com.nd.hy.android.react.image.zoom.StringUtil;

public class ImageGifViewWrapper extends ImageView {

    /**
     * Taken from UIManagerModule at construction. The load listener posts events through it, so
     * the view must be created with a context that provides that module.
     */
    private EventDispatcher mEventDispatcher;
    private ResourceDrawableIdHelper mResourceDrawableIdHelper;
    /**
     * Checked before the immediate setImageURI for custom schemes. Nothing in this class sets it
     * to true, so that call runs for every such source.
     */
    private boolean mInitialized = false;

    public ImageGifViewWrapper(ThemedReactContext context) {
        super(context);
        // This is the scale type until a scaleType prop arrives from the manager.
        setScaleType(ImageView.ScaleType.FIT_XY);
        mEventDispatcher = context.getNativeModule(UIManagerModule.class).getEventDispatcher();
        mResourceDrawableIdHelper = new ResourceDrawableIdHelper();
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 so the int cast rounds to nearest:
     * 7 dp at density 1.5 gives 10.5 + 0.5 = 11.0, which becomes 11.
     */
    public static int dip2px(Context ctx, float dp) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void setSource(ReadableMap sources) {
        // Glide needs a context, so without one the request is skipped.
        if (getContext() == null) {
            return;
        }
        // Any failure below, such as a key holding a non-string value, is caught at the end and
        // only printed, and the view keeps showing what it had.
        try {

            String bgsrc = null;
            String uri = null;
            String usecache = null;
            ReadableMap headers = null;

            if (sources.hasKey("bgsrc")) {
                bgsrc = sources.getString("bgsrc");
            }
            if (sources.hasKey("uri")) {
                uri = sources.getString("uri");
            }
            //disk缓存开关
            if (sources.hasKey("usecache")) {
                usecache = sources.getString("usecache");
            }
            if (sources.hasKey("headers")) {
                headers = sources.getMap("headers");
            }
            if (sources.hasKey("borderRadius")) {
                sources.getInt("borderRadius");
            }

            // Only the PNG data-URI prefix enters this branch. The regex strips everything up to
            // ";base64,", and the decoded bytes go to Glide with no placeholder, headers or
            // listener.
            if (uri != null && uri.startsWith("data:image/png;base64,")) {
                String base64 = uri.replaceAll("data:image\\/.*;base64,", "");
                byte[] temp = Base64.decode(base64, Base64.DEFAULT);
                Glide.with(getContext()).load(temp).into(this);
                return;
            }
            // Fresco-style asset: URLs are rewritten by GlideUrlCreator before any resolution, for
            // both the placeholder source and the main image.
            if (bgsrc != null) {
                if (bgsrc.startsWith("asset:")) {
                    bgsrc = GlideUrlCreator.replaceFrescoAssetUrl(bgsrc);
                }
            }
            if (uri != null) {
                if (uri.startsWith("asset:")) {
                    uri = GlideUrlCreator.replaceFrescoAssetUrl(uri);
                }
            }

            Drawable bgImageDrawable = null;
            int bgResId = 0;
            // Both the drawable and its id are looked up, because the later branches pass a
            // resource id as placeholder while the network branch passes the drawable.
            if (StringUtil.isNotBlank(bgsrc)) {
                bgImageDrawable = mResourceDrawableIdHelper.getResourceDrawable(getContext(), bgsrc);
                bgResId = mResourceDrawableIdHelper.getResourceresId(getContext(), bgsrc);
            }

            // schemes other than http/https/asset/file are loaded directly with the background placeholder
            boolean isOtherScheme = false;
            Uri mainImageUri = null;
            // A URI with a scheme becomes mainImageUri. A bare name has no scheme and leaves it
            // null, which sends control to the resource branch below; exceptions from parsing are
            // swallowed and lead there too.
            try {
                Uri parsedUri = Uri.parse(uri);
                if (parsedUri.getScheme() != null) {
                    mainImageUri = parsedUri;
                    String parsedScheme = parsedUri.getScheme();
                    if (!parsedScheme.equals("http") && !parsedScheme.equals("https")
                            && !parsedScheme.equals("asset") && !parsedScheme.equals("file")) {
                        isOtherScheme = true;
                        try {
                            // For custom schemes the platform ImageView loads the URI at once, and
                            // Glide loads it again further down with the placeholder. Failures in
                            // this call are ignored.
                            if (!mInitialized) {
                                setImageURI(mainImageUri);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            // With no scheme, uri is treated as a resource name, and its own drawable and id
            // become the placeholder when bgsrc gave none.
            if (mainImageUri == null) {
                mainImageUri = mResourceDrawableIdHelper.getResourceDrawableUri(getContext(), uri);
                if (bgImageDrawable == null) {
                    bgImageDrawable = mResourceDrawableIdHelper.getResourceDrawable(getContext(), uri);
                    bgResId = mResourceDrawableIdHelper.getResourceresId(getContext(), uri);
                }

                // When neither lookup produced anything, bgsrc itself is handed to Glide as the
                // model and the main uri is dropped.
                if (bgImageDrawable == null &&
                        (mainImageUri == null ||
                                StringUtil.isBlank(mainImageUri.toString()))) {
                    Log.d("Image", "flag-1 " + bgsrc);
                    Glide.with(getContext()).load(bgsrc).dontAnimate().into(this);
                    return;
                }
                Log.d("Image", "flag-2 " + mainImageUri.toString());
                // For res URIs the resource id of uri is preferred as placeholder so that drawable
                // shows while Glide loads. If that id is 0, the bgsrc id is used instead.
                if (mainImageUri.toString().startsWith("res")) {
                    int id = mResourceDrawableIdHelper.getResourceresId(getContext(), uri);
                    if (id != 0) {
                        Glide.with(getContext()).load(mainImageUri.toString()).dontAnimate().placeholder(id).into(this);
                    } else {
                        Glide.with(getContext()).load(mainImageUri.toString()).dontAnimate().placeholder(bgResId).into(this);
                    }

                } else {
                    Glide.with(getContext()).load(mainImageUri.toString()).dontAnimate().placeholder(bgResId).into(this);
                }
                return;
            }
            String scheme = mainImageUri.getScheme();
            // asset and file URIs load without placeholder, headers or listener, so they send no
            // load event.
            if (scheme.equals("asset") || scheme.equals("file")) {
                Log.d("Image", "flag-6 " + mainImageUri.toString());
                Glide.with(getContext()).load(mainImageUri).dontAnimate().into(this);
                return;
            } else if (isOtherScheme) {
                Log.d("Image", "flag-3 " + mainImageUri.toString());
                Glide.with(getContext()).load(mainImageUri.toString()).dontAnimate().placeholder(bgResId).into(this);
                return;
            }


            // Only http and https sources reach this point. Each header value is read as a string
            // and added to the request headers.
            RequestListener requestListener = getRequestListener();
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            Log.d("null headers", String.valueOf(headers != null));
            if (headers != null) {
                ReadableMapKeySetIterator keys = headers.keySetIterator();
                Log.d("next headers", String.valueOf(keys.hasNextKey()));
                while (keys.hasNextKey()) {
                    String key = keys.nextKey();
                    builder.addHeader(key, headers.getString(key));
                }
            }

            //if asset background image is exist
            if (bgsrc != null && bgImageDrawable == null) {
                // A bgsrc that did not resolve to a drawable resource is tried as an asset file,
                // so the network request can still get a placeholder drawable.
                bgImageDrawable = ResourceDrawableIdHelper.loadImageFromAsserts(getContext(), bgsrc);
            }

            Log.d("Image", "flag-4 " + mainImageUri.toString());
            // GlideUrlCreator combines the URL and the built headers into the model type the
            // listener is declared for. The drawable placeholder shows until the network image
            // arrives.
            DrawableRequestBuilder str = Glide.with(getContext()).load(GlideUrlCreator.create(mainImageUri.toString(), builder.build())).dontAnimate().placeholder(bgImageDrawable).listener(requestListener);
            // Only the exact string "true" turns on caching of both source and transformed
            // results. Any other value keeps Glide's default strategy.
            if (StringUtil.isNotBlank(usecache) && usecache.equals("true")) {
                str.diskCacheStrategy(DiskCacheStrategy.ALL);
            }
            if (bgsrc != null && bgImageDrawable == null) {
                Log.d("Image", "flag-5 " + bgsrc);
            }

            str.into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the listener used only for network loads. Both callbacks return false, so Glide still
     * does its default handling, such as setting the drawable on this view.
     */
    private RequestListener getRequestListener() {
        RequestListener requestListener = new RequestListener<GlideUrl, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                // Reports the view's current laid-out size, not the image's pixel size. Before
                // layout both can be 0.
                int width = getWidth();
                int height = getHeight();

                WritableMap map = Arguments.createMap();
                map.putInt("height", height);
                map.putInt("width", width);
                // Type 2 is the event the manager registers as onLoad. The view id identifies the
                // target and uptime serves as the timestamp.
                ImageEvent imageEvent = new ImageEvent(getId(), SystemClock.uptimeMillis(), 2).setExtras(map);
                imageEvent.setViewImageTag(getId(), SystemClock.uptimeMillis());
                mEventDispatcher.dispatchEvent(imageEvent);
                return false;
            }

        };
        return requestListener;
    }
}
