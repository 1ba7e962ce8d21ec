/*
 * Lottie view that loads compositions through StarCommandHelper requests and plays them in the
 * success callback. Raw resources are read as zipped animations. For a URL it tries the app cache
 * dir first (JSON name, then zip name); otherwise it downloads into a .temp file, parses it, and
 * renames the file to its cache name only if parsing produced a composition. A bundled asset is
 * used when both cache and download yield nothing. Drawing errors are caught, logged once, and
 * cancel the animation.
 */
package com.nd.sdp.android.floatingbtn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.nd.sdp.android.floatingbtn.util.DownloadFileExtension;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.dao.StarRequestHttpWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class LottieView extends LottieAnimationView {

	/**
	 * Set after the first drawing failure so that later failures are not logged again.
	 */
	private boolean onDrawFailed = false;

	public LottieView(Context context) {
		super(context);
		init(null);
	}

	public LottieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public LottieView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
	}

	public void playAnimationFromRaw(final int rawRes) {
		StarCommandHelper.doCommand(new StarRequest<LottieComposition>() {
			@Override
			public LottieComposition execute() throws Exception {
				// The raw resource must hold a zipped animation; it is read as a zip stream.
				LottieResult<LottieComposition> result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(getContext().getResources().openRawResource(rawRes)), null);
				if (result != null) {
					return result.getValue();
				}
				return null;
			}
		}, new StarCallBack<LottieComposition>() {
			@Override
			public void onSuccess(LottieComposition lottieComposition) {
				if (lottieComposition != null) {
					// Any running animation is cancelled before the composition is swapped; a null
					// result is ignored.
					cancelAnimation();
					setComposition(lottieComposition);
					playAnimation();
				}
			}

			@Override
			public void onFail(Exception e) {
				String msg = e.getMessage();
				Logger.w(LottieView.class, "FloatingBtn load lottie file failed : " + msg);
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			// Exceptions thrown while drawing are caught so they do not propagate out of onDraw;
			// only the first one is logged, and it cancels the animation.
			super.onDraw(canvas);
		} catch (Exception e) {
			if (!onDrawFailed) {
				onDrawFailed = true;
				e.printStackTrace();
				String msg = e.getMessage();
				Logger.w(LottieView.class, "FloatingBtn LottieView onDraw failed(AE导出json时请选兼容格式) : " + msg);
				cancelAnimation();
			}
		}
	}

	public void playAnimationFromUrl(final String url) {
		StarCommandHelper.doCommand(new StarRequestHttpWrapper<>(new StarRequest<LottieComposition>() {
			@Override
			public LottieComposition execute() throws Exception {
				// Order is cache first, network only on a cache miss, then the bundled error asset
				// if both yield nothing.
				final LottieComposition cacheComposition = fetchFromCacheSync(url);
				LottieComposition urlComposition;
				if (cacheComposition == null) {
					urlComposition = fetchFromNetworkSync(url);
				} else {
					urlComposition = cacheComposition;
				}

				if (urlComposition == null) {
					urlComposition = LottieCompositionFactory.fromAssetSync(getContext(), "floating_error_lottie_resources.json").getValue();
				}
				return urlComposition;
			}
		}),  new StarCallBack<LottieComposition>() {
			@Override
			public void onSuccess(LottieComposition lottieComposition) {
				if (lottieComposition != null) {
					// Setting or playing the composition can throw; the error is logged and not
					// rethrown.
					try {
						cancelAnimation();
						setComposition(lottieComposition);
						playAnimation();
					} catch (Exception e) {
						e.printStackTrace();
						String msg = e.getMessage();
						Logger.w(LottieView.class, "FloatingBtn play lottie failed : " + msg);
					}
				}
			}

			@Override
			public void onFail(Exception e) {
				String msg = e.getMessage();
				Logger.w(LottieView.class, "FloatingBtn load lottie file failed : " + msg);
			}
		});
	}

	/**
	 * 从缓存获取Composition
	 */
	private LottieComposition fetchFromCacheSync(String url) {
		final File cachedFile;
		try {
			cachedFile = getCachedFile(url);
			// A missing cache file, or one that disappears before it is opened, gives null, so the
			// caller falls back to the network.
			if (cachedFile == null) {
				return null;
			}
			LottieResult<LottieComposition> result;
			FileInputStream inputStream = new FileInputStream(cachedFile);
			// The format is taken from the file name: a .zip path is read as a zip archive, and
			// any other path as JSON keyed by the url.
			if (cachedFile.getAbsolutePath().endsWith(".zip")) {
				result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(inputStream), null);
			} else {
				result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, url);
			}
			if (result != null && result.getValue() != null) {
				return result.getValue();
			}
			return null;
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	private LottieComposition fetchFromNetworkSync(String url) throws IOException {
		try {
			// Waits 500 ms before connecting; an interrupt only cuts the wait short.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		HttpURLConnection connection = (HttpURLConnection) UrlConnectionDelegate.openConnection(new URL(url).openConnection());
		connection.setRequestMethod("GET");
		connection.connect();
		// An error stream or a non-200 status ends in an IllegalArgumentException carrying the
		// status and error body; it propagates out of execute and skips the error-asset fallback.
		if (connection.getErrorStream() != null || connection.getResponseCode() != 200) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
			StringBuilder error = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				error.append(line);
				error.append('\n');
			}
			throw new IllegalArgumentException("Unable to fetch " + url + ". Failed with " + connection.getResponseCode() + "\n"
					+ error);
		}

		String contentType = connection.getContentType();
		LottieResult<LottieComposition> result;
		DownloadFileExtension extension;
		// A null content type is mapped to "" because switching on a null String throws. Only
		// exactly "application/zip" is treated as zip; everything else, including JSON with a
		// charset suffix, is parsed as JSON.
		switch (contentType == null ? "" : contentType) {
			case "application/zip":
				Logger.i(LottieView.class, "Handling zip response.");
				extension = DownloadFileExtension.ZIP;
				// The body is first written to a .temp file and parsed from there.
				File file = writeTempCacheFile(url, connection.getInputStream(), extension);
				result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(new FileInputStream(file)), null);
				break;
			case "application/json":
			default:
				Logger.i(LottieView.class, "Received json response.");
				extension = DownloadFileExtension.JSON;
				File fileJson = writeTempCacheFile(url, connection.getInputStream(), extension);
				result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(new File(fileJson.getAbsolutePath())), url);
				break;
		}
		// The temp file becomes the cache entry only after a successful parse; after a failed
		// parse it keeps the .temp name, which getCachedFile never looks up.
		if (result.getValue() != null) {
			renameTempFile(url, extension);
		}
		if (result != null && result.getValue() != null) {
			return result.getValue();
		}
		return null;
	}

	private File getCachedFile(String url) throws FileNotFoundException {
		// The JSON name is checked before the zip name, so if both files exist the JSON copy wins.
		File file = new File(getContext().getCacheDir(), filenameForUrl(url, DownloadFileExtension.JSON, false));
		if (file.exists()) {
			return file;
		}

		file = new File(getContext().getCacheDir(), filenameForUrl(url, DownloadFileExtension.ZIP, false));
		if (file.exists()) {
			return file;
		}

		return null;
	}

	/**
	 * Copies the whole stream in 1 KB chunks, overwriting any earlier temp file of the same name,
	 * and closes both streams even when a read or write fails.
	 */
	private File writeTempCacheFile(String url, InputStream stream, DownloadFileExtension extension) throws IOException {
		String filename = filenameForUrl(url, extension, true);
		File file = new File(getContext().getCacheDir(), filename);

		try {
			OutputStream output = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int read;

				while ((read = stream.read(buffer)) != -1) {
					output.write(buffer, 0, read);
				}

				output.flush();
			} finally {
				output.close();
			}
		} finally {
			stream.close();
		}

		return file;
	}

	private void renameTempFile(String url, DownloadFileExtension extension) {
		String filename = filenameForUrl(url, extension, true);
		File file = new File(getContext().getCacheDir(), filename);
		// Removing ".temp" from the path yields the non-temp name from filenameForUrl, which is
		// the name getCachedFile looks up.
		String cacheName = file.getAbsolutePath().replace(".temp", "");
		File cacheFile = new File(cacheName);
		boolean renameSuccessed = file.renameTo(cacheFile);
		Logger.i(LottieView.class, "Copying temp file to real file (" + cacheFile + ")");
		// A failed rename is only logged; the composition already parsed is still returned.
		if (!renameSuccessed) {
			String fromName = file.getAbsolutePath();
			String toName = cacheFile.getAbsolutePath();
			Logger.w(LottieView.class, "Unable to rename cache file " + fromName + " to " + toName + ".");
		}
	}

	private static String filenameForUrl(String url, DownloadFileExtension extension, boolean temp) {
		return "lottie_cache_" + url.replaceAll("\\W+", "") + (!temp ? extension.extension : ".temp" + extension.extension);
	}

}
