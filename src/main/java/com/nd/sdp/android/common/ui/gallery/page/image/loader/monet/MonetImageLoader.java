/*
 * Implements the gallery image-loader contract on top of the Monet library. loadImage builds one
 * display request per call and forwards its events to the gallery Callback. downloadImage and
 * checkCache share findSource, which looks on an io thread for a readable local file, taken from a
 * file URL or from the loader's disk source cache. downloadImage falls back to a Monet download
 * when that lookup fails, and both deliver their results on the main thread. Each public entry
 * point runs checkContext first and returns without calling the callback if that check throws.
 */
package com.nd.sdp.android.common.ui.gallery.page.image.loader.monet;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;
import com.nd.sdp.android.gallery.logger.GalleryLogger;
import com.velsavan.android.monet.core.LoadException;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.wrapper.Loader;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.RequestBuilder;

import java.io.File;
import java.io.FileNotFoundException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Monet 图片加载.
 */
public final class MonetImageLoader implements GalleryImageLoader {

    public MonetImageLoader() {
    }

    /**
     * The context argument is ignored; instances keep no fields, so either constructor yields the
     * same loader.
     */
    public MonetImageLoader(Context context) {
    }

    /**
     * If the context check throws, this returns before onStart, so the callback gets no events at
     * all. Otherwise onStart is reported before the request is attached with into(), and the
     * remaining events arrive through MonetLoadImageCallback.
     */
    @Override
    public void loadImage(Uri thumbUri, Uri uri, boolean thumbnail, boolean skipMemoryCache, ViewAdapter viewAdapter, final Callback callback) {
        // The context comes from the adapter's view, so the context check applies to whatever
        // hosts that view.
        Context context = viewAdapter.getView().getContext();
        try {
            checkContext(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            GalleryLogger.e("Wrong Context");
            return;
        }

        GalleryLogger.i("Start Load Image : " + uri.toString());

        //防止图片在加载前被回收，经过 Drawable 的 ConstantState 拷贝新对象。Monet 无法使用复用值
        Loader loader = Monet.with(context);
        Drawable drawable = null;
        // mutate() gives the copy its own state, so changes to the placeholder do not reach other
        // drawables sharing that constant state. A drawable without a ConstantState is used as it
        // is. With no current drawable, the placeholder is null.
        if (viewAdapter.getCurrentDrawable() != null) {
            Drawable.ConstantState constantState = viewAdapter.getCurrentDrawable().getConstantState();
            if (constantState != null) {
                drawable = constantState.newDrawable().mutate();
            } else {
                drawable = viewAdapter.getCurrentDrawable();
            }
        }

        // The request model is the full URI string, the same string findSource later passes to the
        // disk source lookup.
        RequestBuilder requestBuilder = loader.load(uri.toString()).placeHolder(drawable).cacheSource();
        requestBuilder.skipMemoryCache(skipMemoryCache);
        // A thumbnail request is added only when the two URIs differ. GalleryVideoPageHolder
        // passes the same URI for both, so its thumbnail loads go out as a single request.
        if (thumbUri != null && !uri.toString().equals(thumbUri.toString())) {
            requestBuilder.thumbnail(thumbUri.toString());
        }

        callback.onStart();
        requestBuilder.listener(new MonetLoadImageCallback(uri.toString(), callback)).into(viewAdapter);
    }

    /**
     * If findSource errors because the file is neither readable locally nor in the disk cache,
     * onErrorResumeNext switches to the download observable. That download reports progress
     * through its own listener to the same callback. The emitted file always produces onCacheHit,
     * onSuccess and onFinish in that order on the main thread, whether it was found or downloaded.
     * A Throwable that is not an Exception never reaches onFail. getDownloadObservable runs while
     * the chain is assembled, so a download request is built on every call.
     */
    @Override
    public void downloadImage(final Context context, final Uri uri, final DownloadCallback callback) {
        try {
            checkContext(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        findSource(context, uri)
                .onErrorResumeNext(getDownloadObservable(context, callback, uri.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                               @Override
                               public void call(File file) {
                                   callback.onCacheHit(file);
                                   callback.onSuccess(file);
                                   callback.onFinish();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof Exception) {
                                    callback.onFail((Exception) throwable);
                                }
                            }
                        });
    }

    /**
     * Builds a plain request for url with no placeholder or cache options.
     * MonetDownloadProgressCallback reports progress, finish and failure, separately from the File
     * the observable emits.
     */
    private Observable<File> getDownloadObservable(Context context, DownloadCallback callback, String url) {
        Loader loader = Monet.with(context);
        RequestBuilder requestBuilder = loader.load(url);
        return requestBuilder.listener(new MonetDownloadProgressCallback(callback)).download();
    }

    /**
     * Only the local lookup is made, never a download. A readable file gives onChecked(true)
     * followed by onCacheHit(file). Any error, including the FileNotFoundException for a miss,
     * gives onChecked(false). Both outcomes arrive on the main thread.
     */
    @Override
    public void checkCache(final Context context, final Uri uri, final CheckCallback callback) {
        try {
            checkContext(context);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        findSource(context, uri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onChecked(false);
                    }

                    @Override
                    public void onNext(File file) {
                        callback.onChecked(true);
                        callback.onCacheHit(file);
                    }
                });
    }

    /**
     * Intentionally empty: clearing by URI has no effect with this loader.
     */
    @Override
    public void clear(Uri uri) {
    }

    /**
     * Only ImageViews are cleared; other view types are ignored, and any exception from clearing
     * is printed rather than thrown.
     */
    @Override
    public void clear(View view) {
        try {
            if (view instanceof ImageView) {
                Monet.get(view.getContext()).clear(((ImageView) view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Observable<File> findSource(final Context context, final Uri uri) {

        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File file = null;
                try {
                    String uriString = uri.toString();
                    if (URLUtil.isFileUrl(uriString)) {
                        file = new File(uri.getPath());
                    }
                    if (file == null || !file.exists() || !file.canRead()) {
                        file = Monet.get(context).disk().findSource(uriString);
                    }
                    if (file != null && file.exists() && file.canRead()) {
                        subscriber.onNext(file);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new FileNotFoundException());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Throws for a null context. On the main thread it also throws for an Activity that is already
     * destroyed. Wrappers that are neither Activity nor Application are unwrapped through
     * getBaseContext recursively until a case above applies. Off the main thread, or for an
     * Application, any non-null context passes. The method returns true or throws, so callers act
     * only on the exception.
     */
    private boolean checkContext(Context context) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (isOnMainThread() && !(context instanceof Application)) {
            if (!(context instanceof Activity)) {
                if (context instanceof ContextWrapper) {
                    return checkContext(((ContextWrapper) context).getBaseContext());
                }
            } else {
                assertNotDestroyed((Activity) context);
                return true;
            }
        }
        return true;
    }

    /**
     * A thread without a looper gets null here and so is treated as off the main thread.
     */
    private boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Activity.isDestroyed exists only from API 17, so on older versions every activity passes.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void assertNotDestroyed(Activity activity) throws IllegalArgumentException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
            }
        }

    }

    /**
     * Adapts display-load events to the gallery Callback. model is the URI string and only labels
     * the error log line. With a null callback every event becomes a no-op, though errors are
     * still logged.
     */
    private static class MonetLoadImageCallback implements LoadListener {
        private Callback callback;
        private String model;

        MonetLoadImageCallback(String model, Callback callback) {
            this.model = model;
            this.callback = callback;
        }

        @Override
        public void onFinish(LoadResult result) {
            if (callback == null) {
                return;
            }
            callback.onFinish();
        }

        @Override
        public void onException(LoadException e) {
            if (e != null) {
                GalleryLogger.i(model + " load error:" + e.getMessage());
            }

            if (callback == null) {
                return;
            }
            callback.onFail(e);
        }

        @Override
        public void onProgress(long current, long total) {
            if (callback == null) {
                return;
            }
            // Scales progress to a whole percentage. For example, 512 of 2048 bytes gives 51200 /
            // 2048 = 25. Multiplying before dividing keeps integer precision, and the long
            // arithmetic holds large byte counts before the cast.
            callback.onProgress((int) ((current * 100) / total));
        }
    }

    /**
     * Same adaptation for downloads, without logging. Its onFinish comes from the Monet listener,
     * independently of the onFinish that downloadImage's subscriber sends after onSuccess.
     */
    private static class MonetDownloadProgressCallback implements LoadListener {
        private DownloadCallback callback;

        MonetDownloadProgressCallback(DownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFinish(LoadResult result) {
            if (callback == null) {
                return;
            }
            callback.onFinish();
        }

        @Override
        public void onException(LoadException e) {
            if (callback == null) {
                return;
            }
            callback.onFail(e);
        }

        @Override
        public void onProgress(long current, long total) {
            if (callback == null) {
                return;
            }
            // Same percentage scaling as the display listener, for example 300 of 1200 bytes gives
            // 25.
            callback.onProgress((int) ((current * 100) / total));
        }
    }
}
