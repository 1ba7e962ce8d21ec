package com.nd.hy.android.react.image.zoom;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可缩放的图片（PhotoView）, 用 Glide 加载, 把点击、加载、缩放、矩阵变化发给 JS
 */
public class ImageZoomView extends PhotoView {

    private final EventDispatcher mEventDispatcher;
    private String mUri;

    public ImageZoomView(ThemedReactContext reactContext) {
        super(reactContext);
        mEventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                WritableMap extras = Arguments.createMap();
                extras.putDouble("x", x);
                extras.putDouble("y", y);
                dispatch(ImageEvent.ON_TAP, extras);
            }
        });
        setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                WritableMap extras = Arguments.createMap();
                extras.putDouble("scale", getScale());
                dispatch(ImageEvent.ON_SCALE, extras);
            }
        });
        setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                WritableMap extras = Arguments.createMap();
                extras.putDouble("left", rect.left);
                extras.putDouble("top", rect.top);
                extras.putDouble("right", rect.right);
                extras.putDouble("bottom", rect.bottom);
                dispatch(ImageEvent.ON_MATRIX, extras);
            }
        });
    }

    public void setUri(String uri) {
        if (StringUtil.isBlank(uri) || uri.equals(mUri)) {
            return;
        }
        mUri = uri;
        Glide.with(getContext()).load(uri).dontAnimate().listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                Drawable drawable = resource;
                WritableMap extras = Arguments.createMap();
                extras.putInt("width", drawable.getIntrinsicWidth());
                extras.putInt("height", drawable.getIntrinsicHeight());
                dispatch(ImageEvent.ON_LOAD, extras);
                return false;
            }
        }).into(this);
    }

    private void dispatch(int type, WritableMap extras) {
        mEventDispatcher.dispatchEvent(new ImageEvent(getId(), SystemClock.uptimeMillis(), type).setExtras(extras));
    }
}
