/*
 * Implements GalleryImageLoader on top of Glide. loadImage builds a drawable request; URLs with a
 * network scheme go through ProgressStreamModelLoader so that progress reaches the Callback, and
 * the result is drawn by a ProgressImageTarget. downloadImage and checkCache both start file-only
 * requests and keep their targets in two maps keyed by Uri, so clear(Uri) can cancel them; each
 * target removes its own entry once it finishes. checkCache uses a loader whose network fetch
 * always fails, so it can succeed only from Glide's disk cache. Every entry point runs
 * checkContext first and returns quietly if the context is unusable.
 */
package com.nd.sdp.android.common.ui.gallery.page.image.loader.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.URLUtil;

import androidx.collection.ArrayMap;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.util.Util;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;
import com.nd.sdp.android.gallery.logger.GalleryLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class GlideImageLoader implements GalleryImageLoader {
    private static final ViewPropertyAnimation.Animator ANIMATOR = new ViewPropertyAnimation.Animator() {

        @Override
        public void animate(View view) {
            view.setAlpha(0f);
            view.animate().alpha(1f);
        }
    };
    /**
     * At most one target is kept per Uri: a second download or check for the same Uri replaces the
     * earlier entry, and the replaced target is no longer reachable through clear(Uri).
     */
    private ArrayMap<Uri, Target> mDownloadTarget = new ArrayMap<Uri, Target>();
    private ArrayMap<Uri, Target> mCheckCacheTarget = new ArrayMap<Uri, Target>();


    // 只读缓存的加载器：网络读取总是失败，用于检测磁盘缓存
    private final StreamModelLoader<String> cacheOnlyStreamLoader = new StreamModelLoader<String>() {

		@Override
		public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {

			final DataFetcher<InputStream> dataFetcher = new DataFetcher<InputStream>(){

				@Override
				public InputStream loadData(Priority priority) throws Exception {
					// Any request that reaches this fetcher fails, so a downloadOnly request can
					// only complete when Glide already has the data on disk.
					throw new IOException();
				}

				@Override
				public String getId() {
					// The id is the URL string, which is also what ProgressDataFetcher returns, so
					// a check looks up the same cache key that a progress download of that URL
					// writes.
					return model;
				}
				@Override
				public void cancel() {
						
				}
				@Override
				public void cleanup() {
						
				}
				
			};
			
			return dataFetcher;
		}
	};

    public GlideImageLoader(){

    }

    /**
     * @param context android 上下文对象
     */
    public GlideImageLoader(Context context){
    }
   
    /**
     * Callbacks arrive in this order: onStart is called synchronously before the request is
     * submitted, then either onFail or onFinish, with onProgress calls in between only for network
     * URLs.
     */
    @Override
    public void loadImage(Uri thumbnailURL, Uri imageURL, boolean isAvatar,
                          final boolean skipMemoryCache,
                          final ViewAdapter adapter, final Callback callback) {
        // The context comes from the adapter's view, so the adapter must already hold a view when
        // this is called.
        Context context = adapter.getView().getContext();
        try {
			// When the context is rejected, the method logs and returns without calling any
			// callback, so the caller never receives onStart.
			checkContext(context);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			GalleryLogger.e("Wrong Context");
			return;
		}
        GalleryLogger.i("Start Load Image : " + imageURL.toString());

        RequestManager requestManager = Glide.with(context);
        DrawableTypeRequest<String> request = null;
        // Only http and https URLs get the progress loader; other schemes, such as file or
        // content, use Glide's default loader and produce no onProgress calls.
        if (URLUtil.isNetworkUrl(imageURL.toString())) {
            ProgressAdapter progressAdapter = new ProgressAdapter(callback);
            request = requestManager.using(new ProgressStreamModelLoader(progressAdapter)).load(imageURL.toString());
        } else {
            request = requestManager.load(imageURL.toString());
        }
        Drawable currentDrawable = null;
        // The drawable already on screen becomes the placeholder. newDrawable().mutate() gives an
        // instance whose state is not shared, so Glide can change it without touching the drawable
        // currently displayed. When a drawable has no constant state, the same instance is used.
        if (adapter.getCurrentDrawable() != null) {
        	Drawable.ConstantState state = adapter.getCurrentDrawable().getConstantState();
        	if(state != null){
        		currentDrawable = state.newDrawable().mutate();
        	}else{
        		currentDrawable = adapter.getCurrentDrawable();
        	}
        }
        DrawableRequestBuilder<String> builder = request
                .load(imageURL.toString())
                .dontAnimate()
                .placeholder(currentDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (isAvatar) {
        	// The signature is part of the cache key. Because it is the current time in
        	// milliseconds, every avatar load gets a new key, earlier memory and disk entries
        	// never match, and the avatar is fetched again.
        	StringSignature signature = new StringSignature(String.valueOf(System.currentTimeMillis()));
        	builder.signature(signature);
		}
        builder.skipMemoryCache(skipMemoryCache);
        // The thumbnail request uses the default loader with RESULT caching, so it reports no
        // progress and stores only the decoded image.
        if(thumbnailURL != null){
            DrawableRequestBuilder<String> thumbnailRequest = Glide.with(context)
                    .load(thumbnailURL.toString())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT);
            builder.thumbnail(thumbnailRequest);
        }
        callback.onStart();
        // Both methods return false so that ProgressImageTarget still receives the drawable or the
        // failure after the callback runs.
        builder.listener(new RequestListener<String, GlideDrawable>(){
			@Override
			public boolean onException(Exception e, String model,
					Target<GlideDrawable> target, boolean isFirstResource) {
				if(e != null) {
					GalleryLogger.i(model + " load error:" + e.getMessage());
				}
				callback.onFail(e);
				return false;
			}

			@Override
			public boolean onResourceReady(GlideDrawable resource, String model,
					Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
				callback.onFinish();
				return false;
			}
        }).into(new ProgressImageTarget(adapter));
    }
    
    @Override
	public void downloadImage(Context context, final Uri uri, final DownloadCallback callback) {
		try {
			checkContext(context);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		}
		// The target is stored under the Uri so that clear(Uri) can cancel the download. It
		// removes its own entry when it becomes ready, fails or is cleared. On success the
		// callback receives onCacheHit, onSuccess and onFinish in that order. On failure it
		// receives only onFail. This method never calls onStart, onCacheMiss or onCancel.
		Target<File> target = (ProgressFileTarget) Glide.with(context)
				.using(new ProgressStreamModelLoader(new DowloadProgressAdapter(callback))).load(uri.toString())
				.downloadOnly(new ProgressFileTarget() {
			@Override
			public void onLoadCleared(Drawable placeholder) {
				super.onLoadCleared(placeholder);
				mDownloadTarget.remove(uri);
			}

			@Override
			public void onResourceReady(File resource, GlideAnimation<? super File> animation) {
				mDownloadTarget.remove(uri);
				callback.onCacheHit(resource);
				callback.onSuccess(resource);
				callback.onFinish();
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callback.onFail(e);
                mDownloadTarget.remove(uri);
			}
		});
		// The entry is added only after downloadOnly has returned the target.
		mDownloadTarget.put(uri, target);
	}

	@Override
	public void checkCache(Context context, final Uri uri, final CheckCallback checkCallback) {
		try {
			checkContext(context);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		}
		String resourceUrl = uri.toString();
        // A readable local file counts as cached without involving Glide. A missing or unreadable
        // file falls through to the Glide lookup below.
        if (URLUtil.isFileUrl(resourceUrl)) {
            File file = new File(uri.getPath());
            if(file.exists() && file.canRead()) {
                checkCallback.onChecked(true);
                checkCallback.onCacheHit(file);
                return;
            }
        }
        // If the disk cache has no entry for the URL, the request fails through
        // cacheOnlyStreamLoader and the callback receives onChecked(false) without onCacheHit. A
        // cache hit delivers the cached file instead.
        Target<File> target = (ProgressFileTarget) Glide.with(context)
                .using(cacheOnlyStreamLoader).load(resourceUrl)
                .downloadOnly(new ProgressFileTarget() {

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        mCheckCacheTarget.remove(uri);
                        checkCallback.onChecked(false);
                    }

                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> animation) {
                        mCheckCacheTarget.remove(uri);
                        checkCallback.onChecked(true);
                        checkCallback.onCacheHit(resource);
                    }
                });
        mCheckCacheTarget.put(uri, target);
	}
    
    @Override
    public void clear(View view) {
        Glide.clear(view);
    }
    
    @Override
    public void clear(Uri url) {
		// The download target and the cache-check target for the Uri are both cancelled. Each
		// entry is removed from its map before Glide.clear runs, so the remove in the download
		// target's onLoadCleared finds nothing left to do.
		Target<File> target = mDownloadTarget.get(url);
		if (target != null) {
			mDownloadTarget.remove(url);
			Glide.clear(target);
		}

	    target = mCheckCacheTarget.get(url);
	    if (target == null) {
	        return;
        }
        mCheckCacheTarget.remove(url);
        Glide.clear(target);
	}

    /**
     * Returns true or throws; it never returns false. Off the main thread, or with an Application
     * context, any context is accepted. An Activity must not be destroyed. A ContextWrapper is
     * unwrapped recursively down to its base context, and any other context is accepted.
     */
    private boolean checkContext(Context context) throws IllegalArgumentException {
    	if (context == null) {
    		throw new IllegalArgumentException("You cannot start a load on a null Context");
    	}
    	if (!Util.isOnMainThread() || context instanceof Application) {
    		return true;
    	} else if (context instanceof Activity) {
            assertNotDestroyed((Activity) context);
            return true;
        } else if (context instanceof ContextWrapper) {
    		return checkContext(((ContextWrapper) context).getBaseContext());
    	}
    	
    	return true;
    }
    
    private static void assertNotDestroyed(Activity activity) throws IllegalArgumentException {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older systems the
        // activity is accepted without this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
    }
    
    private static class DowloadProgressAdapter implements ProgressStreamModelLoader.ProgressListener {
    	private final DownloadCallback mCallback;
    	
		DowloadProgressAdapter(DownloadCallback callback) {
			mCallback = callback;
		}
    	
		@Override
		public void progress(long bytesRead, long contentLength, boolean done) {
			// The percentage is worked out in long arithmetic before the cast to int, so bytesRead
			// * 100 does not overflow for large files. For example, 512000 of 2048000 bytes gives
			// 25.
			mCallback.onProgress((int) (bytesRead * 100 / contentLength));
		}
    }
    
    private static class ProgressAdapter implements ProgressStreamModelLoader.ProgressListener {
    	private final Callback mCallback;
    	
		ProgressAdapter(Callback callback) {
			mCallback = callback;
		}
    	
		@Override
		public void progress(long bytesRead, long contentLength, boolean done) {
			mCallback.onProgress((int) (bytesRead * 100 / contentLength));
		}
    }
}
