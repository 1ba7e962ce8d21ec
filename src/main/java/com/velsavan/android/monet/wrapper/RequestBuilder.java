/*
 * Collects options for one image load through chained setters, each of which stores a value in a
 * field and returns this builder. It turns them into a LoadRequest only when a terminal call runs.
 * The terminal calls into, get, downloadOnly and download each call buildRequest, which copies the
 * current fields onto a new LoadRequest and hands it to the load worker from WorkerManager.
 * Nothing is reset after a build, so one builder can issue several requests, and setter calls made
 * between them affect only the later ones.
 */
package com.velsavan.android.monet.wrapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadListener;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.WorkerManager;
import com.velsavan.android.monet.core.load.DecodeSampler;
import com.velsavan.android.monet.core.target.NonTarget;
import com.velsavan.android.monet.core.transformation.ScaleType;
import com.velsavan.android.monet.core.transformation.Transformation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 加载参数构造器（链式调用）
 */
public class RequestBuilder {

    private LoadContext mLoadContext;
    private int mPlaceHolder;
    private int mError;
    private int mRes;
    private boolean mSkipMemoryCache;
    private LoadListener mProcessor;
    private Transformation[] mTransformations;
    private int mAnimId;
    private ScaleType mScaleType;
    private String mThumbnail;
    private String mUrl;
    private Drawable mPlaceHolderDrawable;
    private Drawable mErrorDrawable;
    private boolean mIsCacheSource;
    private boolean mCheckModify;
    private short mDecodeFormat;
    /**
     * Retry is on unless autoRetry(false) is called; every other option starts at Java's default
     * of zero, false or null.
     */
    private boolean mAutoRetry = true;
    /**
     * Kept for the builder's whole life and copied into each built request, so headers added
     * before one request also go to every later one.
     */
    private Map<String, String> mHeaders = new HashMap<>();
    private DecodeSampler mDecodeSampler;

    public RequestBuilder(LoadContext loadContext) {
        mLoadContext = loadContext;
    }

    public RequestBuilder placeHolder(Drawable placeHolderDrawable) {
        mPlaceHolderDrawable = placeHolderDrawable;
        return this;
    }

    public RequestBuilder placeHolder(int placeHolder) {
        mPlaceHolder = placeHolder;
        return this;
    }

    public RequestBuilder error(Drawable errorDrawable) {
        mErrorDrawable = errorDrawable;
        return this;
    }

    public RequestBuilder error(int error) {
        mError = error;
        return this;
    }

    public RequestBuilder scaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public RequestBuilder thumbnail(String thumbnail) {
        // An empty string is stored as null, so "" and null both mean no thumbnail.
        if (!TextUtils.isEmpty(thumbnail)) {
            mThumbnail = thumbnail;
        } else {
            mThumbnail = null;
        }
        return this;
    }

    public RequestBuilder listener(LoadListener processor) {
        mProcessor = processor;
        return this;
    }

    public RequestBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public RequestBuilder animate(int anim) {
        mAnimId = anim;
        return this;
    }

    public RequestBuilder skipMemoryCache(boolean skipMemoryCache) {
        mSkipMemoryCache = skipMemoryCache;
        return this;
    }

    /**
     * Only the first element is checked. If there is none or it is null, the call is ignored and
     * any earlier transformations stay.
     */
    public RequestBuilder transformation(Transformation... transformation) {
        if (transformation.length > 0 && transformation[0] != null) {
            // The array is kept as given, not copied, so changes to a caller-held array reach
            // requests built afterwards.
            mTransformations = transformation;
        }

        return this;
    }

    public RequestBuilder drawable(int res) {
        mRes = res;
        return this;
    }

    public RequestBuilder cacheSource() {
        // Only turns the flag on; this builder has no call to turn it off again.
        mIsCacheSource = true;
        return this;
    }

    public RequestBuilder checkModify() {
        // Like cacheSource, a one-way switch.
        mCheckModify = true;
        return this;
    }

    public RequestBuilder decode(short decodeFormat) {
        mDecodeFormat = decodeFormat;
        return this;
    }

    public RequestBuilder decodeSampler(DecodeSampler sampler) {
        mDecodeSampler = sampler;
        return this;
    }

    public RequestBuilder autoRetry(boolean autoRetry) {
        mAutoRetry = autoRetry;
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        // A repeated key replaces the earlier value.
        mHeaders.put(key, value);
        return this;
    }

    public void into(ImageView target) {
        WorkerManager.getInstance().getLoadWorker().doRequest(buildRequest(target));
    }

    public void into(Object obj) {
        // The adapter may swap the object for another target; when it returns null, the object
        // itself is used as the target.
        Object target = WorkerManager.getInstance().getLoadTargetAdapterManager().adapt(obj);
        if (target != null) {
            WorkerManager.getInstance().getLoadWorker().doRequest(buildRequest(target));
        } else {
            WorkerManager.getInstance().getLoadWorker().doRequest(buildRequest(obj));
        }
    }

    public Bitmap get(int width, int height) throws Exception {
        // Uses a NonTarget rather than a view, so the bitmap is delivered as the return value;
        // exceptions from the worker reach the caller.
        return WorkerManager.getInstance().getLoadWorker().get(buildRequest(new NonTarget()), width,
                height);
    }

    public File downloadOnly() {
        // Builds the request with a null target and returns the worker's file result on the
        // calling thread.
        return WorkerManager.getInstance().getLoadWorker().downloadFile(buildRequest(null));
    }

    public Observable<File> download() {
        // Nothing runs until subscription; each subscriber triggers its own downloadOnly call on
        // the thread it subscribes on.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    subscriber.onNext(downloadOnly());
                } catch (Exception e) {
                    subscriber.onError(e);
                    // Returning here keeps onCompleted from following onError, since a stream may
                    // end only once.
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    private <T> LoadRequest<T> buildRequest(T loadTarget) {
        LoadRequest<T> loadRequest = new LoadRequest<>(mLoadContext, mUrl, loadTarget);
        loadRequest.setAnimId(mAnimId);
        loadRequest.setCacheSource(mIsCacheSource);
        loadRequest.setThumbnail(mThumbnail);
        loadRequest.setRes(mRes);
        loadRequest.setCheckModify(mCheckModify);
        loadRequest.setTransformations(mTransformations);
        loadRequest.setError(mError);
        loadRequest.setPlaceHolder(mPlaceHolder);
        loadRequest.setErrorDrawable(mErrorDrawable);
        loadRequest.setPlaceHolderDrawable(mPlaceHolderDrawable);
        loadRequest.setSkipCacheMemory(mSkipMemoryCache);
        loadRequest.setScaleType(mScaleType);
        loadRequest.setDecodeFormat(mDecodeFormat);
        loadRequest.setAutoRetry(mAutoRetry);
        loadRequest.setDecodeSampler(mDecodeSampler);

        // An empty header map leaves the request's own headers untouched.
        if (!mHeaders.isEmpty()) {
            loadRequest.getHeaders().putAll(mHeaders);
        }

        // The listener is added only when set, so a null is never registered.
        if (mProcessor != null) {
            loadRequest.addProcessor(mProcessor);
        }

        return loadRequest;
    }

}
