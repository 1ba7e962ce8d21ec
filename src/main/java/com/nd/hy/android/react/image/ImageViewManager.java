/*
 * Registers the native view "BgImageView" with React Native, creating an ImageViewWrapper for each
 * instance and passing the src, tintColor and scaleType props on to it. It also maps ImageEvent
 * types 1 to 4 to the JavaScript callbacks onTap, onLoad, onScaleChange and onMatrixChange.
 * ImageViewWrapper dispatches type 2 when a bitmap finishes loading, which reaches JavaScript as
 * onLoad.
 */
package com.nd.hy.android.react.image;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.nd.hy.android.react.image.zoom.ImageEvent;
import com.nd.hy.android.react.image.zoom.ResourceDrawableIdHelper;
import com.nd.hy.android.react.image.zoom.StringUtil;

import java.util.Map;

public class ImageViewManager extends SimpleViewManager<ImageViewWrapper> {

	@Override
	public String getName() {
		return "BgImageView";
	}

	@Override
	public ImageViewWrapper createViewInstance(ThemedReactContext context) {
		return new ImageViewWrapper(context);
	}

	@Override
	public Map getExportedCustomDirectEventTypeConstants() {
		// The registration names are the prop names JavaScript uses, so renaming one breaks the
		// matching callback.
		return MapBuilder.of(
				ImageEvent.eventNameForType(1),
				MapBuilder.of("registrationName", "onTap"),
				ImageEvent.eventNameForType(2),
				MapBuilder.of("registrationName", "onLoad"),
				ImageEvent.eventNameForType(3),
				MapBuilder.of("registrationName", "onScaleChange"),
				ImageEvent.eventNameForType(4),
				MapBuilder.of("registrationName", "onMatrixChange")
		);
	}

	@ReactProp(name = "src")
	public void setSource(ImageViewWrapper view, ReadableMap source) {
		view.setSource(source);
	}

	@ReactProp(name = "tintColor", customType = "Color")
	public void setTintColor(ImageViewWrapper view, Integer tintColor) {
		// A null tint means the prop was removed, so any earlier color filter is cleared instead
		// of kept.
		if (tintColor == null) {
			view.clearColorFilter();
		} else {
			view.setColorFilter(tintColor);
		}
	}

	@ReactProp(name = "scaleType")
	public void setScaleType(ImageViewWrapper view, String scaleType) {
		// Blank values are ignored, leaving the view's current scale type (FIT_XY from the
		// wrapper's constructor) in place.
		if (StringUtil.isBlank(scaleType)) {
			return;
		}
		view.setScaleType(ResourceDrawableIdHelper.getScaleType(scaleType));
	}
}
