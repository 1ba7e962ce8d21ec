/*
 * Supplies through ReactInjectorProvider the ten React packages the news feature registers, in a
 * fixed order.
 */
package com.nd.sdp.android.rnnews.bridge;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.hy.android.react.image.BgImageView;
import com.nd.hy.android.react.image.Gif.BgImageGifView;
import com.nd.hy.android.react.image.zoom.ReactImageZoom;
import com.nd.sdp.android.rnskin.image.RNSkinColorManagerPackage;
import com.nd.sdp.android.rnskin.image.RNSkinPackage;

import java.util.ArrayList;
import java.util.List;

public class RNNewsReactSdkProvider implements ReactInjectorProvider {

	@Override
	public List<ReactPackage> getReactPackageList() {
		// A new list is built on each call, so a caller that changes it does not affect lists
		// returned to others.
		List<ReactPackage> packages = new ArrayList<>();
		packages.add(new ReactImageZoom());
		packages.add(new BgImageView());
		packages.add(new BgImageGifView());
		packages.add(new GalleryHandlerReactPackage());
		packages.add(new ImgHandlerReactPackage());
		packages.add(new RNSkinPackage());
		packages.add(new RNSkinColorManagerPackage());
        packages.add(new FixReactViewPagerPackage());
		packages.add(new SearchPackage());
		packages.add(new RbacReactPackage());
		// CollectBridgerPackage, ComponentBridgePackage, UserHelperPackage and FileReactPackage came
		// from libraries whose classes are not in this source tree; they are left out.
		return packages;
	}

}
