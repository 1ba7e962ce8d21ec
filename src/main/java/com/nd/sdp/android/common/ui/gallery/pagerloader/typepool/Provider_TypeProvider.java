/*
 * Supplies, through the IServiceProvider provide() method, a fixed list of eight provider classes
 * covering image, original image, local and network video, the three CS image kinds and XImage.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.typepool;

import com.nd.sdp.android.common.ui.gallery.page.image.ImageTypeProvider;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImageTypeProvider;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalVideoTypeProvider;
import com.nd.sdp.android.common.ui.gallery.page.video.NetVideoTypeProvider;
import com.nd.sdp.android.common.ui.gallery.page.ximage.XImageTypeProvider;
import com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSGifImageTypeProvider;
import com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSImageTypeProvider;
import com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSOriginImageTypeProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * Lists the TypeProvider implementations offered by this module.
 */
public final class Provider_TypeProvider implements IServiceProvider {

	@Override
	public Collection<Class> provide() {
		// Arrays.asList returns a fixed-size list backed by the array, so adding or removing
		// entries throws; iteration order follows the array.
		return Arrays.asList(new Class[]{
				ImageTypeProvider.class,
				OriginalImageTypeProvider.class,
				LocalVideoTypeProvider.class,
				CSImageTypeProvider.class,
				CSOriginImageTypeProvider.class,
				CSGifImageTypeProvider.class,
				NetVideoTypeProvider.class,
				XImageTypeProvider.class
		});
	}

}
