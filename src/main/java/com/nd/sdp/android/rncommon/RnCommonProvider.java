/*
 * Hands the React wrapper every ReactPackage this library wants installed. That is its own
 * CommonReactPackage plus picker, image background, image zoom, cap-inset, view pager, slider and
 * web view packages from other libraries. No extra view manager creators are contributed.
 */
package com.nd.sdp.android.rncommon;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.hy.android.react.image.BgImageView;
import com.nd.hy.android.react.image.zoom.ReactImageZoom;
import com.nd.sdp.android.rn.apf.imageCapInsets.RCTImageCapInsetPackage;
import com.nd.sdp.android.rn.picker.PickerPackage;
import com.nd.sdp.android.rncommon.module.community.slider.ReactSliderPackage;
import com.nd.sdp.android.rncommon.module.community.viewpager.RNCViewPagerPackage;
import com.nd.sdp.android.rncommon.module.community.webview.RNCWebViewPackage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RnCommonProvider implements ReactInjectorProvider {
	@Override
	public List<ReactPackage> getReactPackageList() {
		// A fixed-size list of eight new package instances is built per call; callers cannot add
		// or remove entries.
		return Arrays.asList(
				new CommonReactPackage(),
				new PickerPackage(),
				new BgImageView(),
				new ReactImageZoom(),
				new RCTImageCapInsetPackage(),
				new RNCViewPagerPackage(),
                new ReactSliderPackage(),
                new RNCWebViewPackage()
		);
	}

	/**
	 * Returns the shared immutable empty list, so nothing is added through this path and callers
	 * must not try to modify the result.
	 */
	public List<ReactViewManagerCreator> getReactViewManagerCreator() {
		return Collections.emptyList();
	}
}
