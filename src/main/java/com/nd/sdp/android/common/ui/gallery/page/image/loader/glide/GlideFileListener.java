/*
 * Adapts Glide's file RequestListener to two overridable hooks: a failed request calls onFail with
 * the model string, and a ready file calls onSuccess. Both hooks do nothing unless a subclass
 * overrides them.
 */
package com.nd.sdp.android.common.ui.gallery.page.image.loader.glide;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

abstract class GlideFileListener implements RequestListener<String, File> {
	public void onSuccess(File resource) {
	}

	public void onFail(String model) {
	}

	@Override
	public boolean onException(Exception e, String model,
			Target<File> target, boolean isFirstResource) {
		onFail(model);
		// Returning false from either callback leaves the event unhandled, so Glide still passes
		// the failure or the file on to the target.
		return false;
	}

	@Override
	public boolean onResourceReady(File resource, String model,
			Target<File> target, boolean isFromMemoryCache,
			boolean isFirstResource) {
		onSuccess(resource);
		return false;
	}

}
