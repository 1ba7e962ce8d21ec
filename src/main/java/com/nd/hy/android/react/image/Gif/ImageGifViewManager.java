/*
 * Exposes the image view to React Native under the name BgImageGifView. React creates one
 * ImageGifViewWrapper per JS element, then passes the src, tintColor and scaleType props to it
 * through the annotated setters. The direct-event map links the event names that ImageEvent
 * produces for types 1 to 4 to JS callback props. Events the wrapper dispatches, such as type 2
 * after a network load, therefore arrive as onTap, onLoad, onScaleChange or onMatrixChange.
 */
package com.nd.hy.android.react.image.Gif;

import android.widget.ImageView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.nd.hy.android.react.image.zoom.ImageEvent;

import java.util.Map;

public class ImageGifViewManager extends SimpleViewManager<ImageGifViewWrapper> {
    @Override
    public String getName() {
        // The JS side must use this exact string to find the native component.
        return "BgImageGifView";
    }

    @Override
    public ImageGifViewWrapper createViewInstance(ThemedReactContext reactContext) {
        return new ImageGifViewWrapper(reactContext);
    }


    @ReactProp(name = "src")
    public void setSource(ImageGifViewWrapper view, ReadableMap sources) {
        // The whole src map is passed on unparsed. The wrapper decides between base64, resource,
        // asset/file, custom-scheme and network loading.
        view.setSource(sources);
    }

    /**
     * 将原生事件名映射到 JS 端的回调属性名（onTap、onLoad、onScaleChange、onMatrixChange）。
     */
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of(
                ImageEvent.eventNameForType(1), MapBuilder.of("registrationName", "onTap"),
                ImageEvent.eventNameForType(2), MapBuilder.of("registrationName", "onLoad"),
                ImageEvent.eventNameForType(3), MapBuilder.of("registrationName", "onScaleChange"),
                ImageEvent.eventNameForType(4), MapBuilder.of("registrationName", "onMatrixChange")
        );
    }


    @ReactProp(name = "tintColor", customType = "Color")
    public void setTintColor(ImageGifViewWrapper view, Integer tintColor) {
        // A null value clears the filter instead of leaving the last tint in place.
        if (tintColor == null) {
            view.clearColorFilter();
        } else {
            view.setColorFilter(tintColor.intValue());
        }
    }

    @ReactProp(name = "scaleType")
    public void setScaleType(ImageGifViewWrapper view, String scaleTypeStr) {
        // Starts at CENTER, so a null, empty or unrecognised string such as "cover" falls through
        // every case and still gives CENTER.
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
        // Switching on a null String throws NullPointerException, so null is turned into an empty
        // string first.
        switch (scaleTypeStr == null ? "" : scaleTypeStr) {
            case "center":
                scaleType = ImageView.ScaleType.CENTER;
                break;

            case "centerCrop":
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case "centerInside":
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;
            case "fitCenter":
                scaleType = ImageView.ScaleType.FIT_CENTER;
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
        }
        // Whenever this prop is sent, even as null, it replaces the FIT_XY that the wrapper
        // constructor set.
        view.setScaleType(scaleType);
    }

}
