/*
 * Exposes the method getImageLocPath to JavaScript as the native module "ImageLocPath", so a
 * script can ask Glide for the on-disk file behind an image URL. Glide downloads or reuses the
 * full-size original and returns its file, and the module resolves the promise with that file's
 * path.
 */
package com.nd.hy.android.react.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.io.File;

public class ImageLocPathModules extends ReactContextBaseJavaModule
{

	public ImageLocPathModules(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@Override
	public String getName() {
		return "ImageLocPath";
	}

	@ReactMethod
	public void getImageLocPath(String url, Promise promise) {

		// Stays empty when the download fails, so the caller receives { locPath: "" } instead of a
		// rejected promise.
		String locPath = "";
		try {
			// get() blocks the calling thread until Glide has the file, and SIZE_ORIGINAL keeps
			// the full-size source instead of a resized copy.
			File file = Glide.with(getReactApplicationContext())
					.load(url)
					.downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
					.get();
			locPath = file.getPath();
		} catch (Exception e) {

		}
		WritableMap writableMap = Arguments.createMap();
		writableMap.putString("locPath", locPath);
		promise.resolve(writableMap);

	}

	@Override
	public boolean canOverrideExistingModule() {
		return true;
	}
}
