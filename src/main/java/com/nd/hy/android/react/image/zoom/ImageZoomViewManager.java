package com.nd.hy.android.react.image.zoom;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

/**
 * 可缩放的图片 "ImageViewZoom": 属性 src（uri）、scaleType; 回调 onTap、onLoad、onScaleChange、onMatrixChange
 */
public class ImageZoomViewManager extends SimpleViewManager<ImageZoomView> {

    @Override
    public String getName() {
        return "ImageViewZoom";
    }

    @Override
    protected ImageZoomView createViewInstance(ThemedReactContext reactContext) {
        return new ImageZoomView(reactContext);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of(
                ImageEvent.eventNameForType(ImageEvent.ON_TAP), MapBuilder.of("registrationName", "onTap"),
                ImageEvent.eventNameForType(ImageEvent.ON_LOAD), MapBuilder.of("registrationName", "onLoad"),
                ImageEvent.eventNameForType(ImageEvent.ON_SCALE), MapBuilder.of("registrationName", "onScaleChange"),
                ImageEvent.eventNameForType(ImageEvent.ON_MATRIX), MapBuilder.of("registrationName", "onMatrixChange")
        );
    }

    @ReactProp(name = "src")
    public void setSource(ImageZoomView view, ReadableMap source) {
        if (source != null && source.hasKey("uri")) {
            view.setUri(source.getString("uri"));
        }
    }

    @ReactProp(name = "scaleType")
    public void setScaleType(ImageZoomView view, String scaleType) {
        if (StringUtil.isNotBlank(scaleType)) {
            view.setScaleType(ResourceDrawableIdHelper.getScaleType(scaleType));
        }
    }
}
