/*
 * Describes one image load and tracks it through an integer state: the URL or resource, the
 * target, display options, decode settings, cache flags, headers and retry counters. Results come
 * back through handleProgress, handleSuccess and handleError, which report to the shared
 * CollectorManager and to any attached LoadListener. Without check-modify a success always sets
 * state 7. With check-modify, willCheckModify moves state 2 to 4 so the next success sets 5, and
 * state 6 leads to 7. Errors set -1.
 */
package com.velsavan.android.monet.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velsavan.android.monet.core.load.DecodeSampler;
import com.velsavan.android.monet.core.state.IStatable;
import com.velsavan.android.monet.core.target.NonTarget;
import com.velsavan.android.monet.core.transformation.ScaleType;
import com.velsavan.android.monet.core.transformation.Transformation;
import com.velsavan.android.monet.core.utils.ContextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadRequest<T> implements IStatable {

    private int mRes;

    private int mCheckDelay = DEFAULT_CHECK_DELAY;

    /**
     * A nonzero resource id takes precedence over mErrorDrawable in getError; 0 falls back to the
     * drawable, which may be null.
     */
    private int mError;
    private Drawable mErrorDrawable;

    /**
     * isCacheSource also reports true whenever mCheckModify is set, so both flags feed one answer.
     */
    private boolean mIsCacheSource;

    private boolean mSkipMemoryCache;
    private Transformation[] mTransformations;
    private List<LoadListener> mProcessorList;
    private ScaleType mScaleType;

    /**
     * Starts at 0 and changes only through setState; handleSuccess, handleError and
     * willCheckModify pick the next value from the current one.
     */
    private int mLoadState = 0;

    private int mPlaceHolder;
    private Drawable mPlaceHolderDrawable;
    private int mAnimId;

    private String mUrl;
    private String mThumbnail;
    private T mTarget;
    private boolean mCheckModify;
    private boolean mHasContent;
    private boolean mAutoRetry;
    private int mRetryTime;

    private LoadContext mLoadContext;

    /**
     * Nonzero default; setDecodeFormat ignores 0, so this value stays until a nonzero format is
     * given.
     */
    private short mDecodeFormat = 258;
    private DecodeSampler mDecodeSampler;

    /**
     * Held weakly so the request does not keep a loaded result reachable; once it is collected,
     * checkResult fails and getResultCode returns 0.
     */
    private WeakReference<Object> mResultRef;

    /**
     * getHeaders returns this live map, so callers add request headers by writing into it.
     */
    private Map<String, String> mHeaders = new HashMap<>();

    /**
     * One Handler on the main looper shared by all requests, so progress callbacks run on the main
     * thread whatever thread reports them.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private static final int DEFAULT_CHECK_DELAY = 0;


    public LoadRequest(LoadContext loadContext, String url, T target) {
        mLoadContext = loadContext;
        mUrl = url;
        mTarget = target;
    }

    public void setResult(Object object) {
        // A null result is ignored and any earlier reference is kept.
        if(object == null) {
            return;
        }
        mResultRef = new WeakReference<>(object);
    }

    public void setAutoRetry(boolean autoRetry) {
        mAutoRetry = autoRetry;
    }

    public boolean isAutoRetry() {
        return mAutoRetry;
    }

    public boolean isHasContent() {
        return mHasContent;
    }

    public void setHasContent(boolean hasContent) {
        mHasContent = hasContent;
    }

    public int getRetryTime() {
        return mRetryTime;
    }

    public void setRetryTime(int retryTime) {
        mRetryTime = retryTime;
    }

    public void addRetryTime() {
        mRetryTime++;
    }

    /**
     * while the load state is 2, return true as long as a result is set
     * @param object
     * @return
     */
    public boolean checkResult(Object object) {
        // Fails, with a debug log, when no result was set or it has been collected, even in state
        // 2.
        if(mResultRef == null || mResultRef.get() == null) {
            errorState("Request == null");
            return false;
        }
        if(mLoadState == 2) {
            return true;
        }
        // Otherwise only the same instance passes: with result A set and state 7, checkResult(B)
        // is false even if B equals A.
        return (mResultRef.get() == object);
    }

    public int getResultCode() {
        if(mResultRef == null || mResultRef.get() == null) {
            return 0;
        }
        return mResultRef.get().hashCode();
    }

    public int getCheckDelay() {
        return mCheckDelay;
    }

    public void setCheckDelay(int checkDelay) {
        mCheckDelay = checkDelay;
    }

    public boolean isCacheSource() {
        return mIsCacheSource || mCheckModify;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public int getRes() {
        return mRes;
    }

    public Drawable getError() {
        // The resource id is resolved through ContextUtils on every call rather than stored.
        return mError != 0 ? ContextUtils.getDrawable(mLoadContext.getContext(), mError) : mErrorDrawable;
    }

    public Drawable getPlaceHolder() {
        return mPlaceHolder != 0 ? ContextUtils.getDrawable(mLoadContext.getContext(), mPlaceHolder)
                : mPlaceHolderDrawable;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isCheckModify() {
        return mCheckModify;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        mErrorDrawable = errorDrawable;
    }

    public void setPlaceHolderDrawable(Drawable placeHolderDrawable) {
        mPlaceHolderDrawable = placeHolderDrawable;
    }

    public LoadContext getLoadContext() {
        return mLoadContext;
    }

    public int getAnimId() {
        return mAnimId;
    }

    public void setThumbnail(String thumbnail) {
	    mThumbnail = thumbnail;
    }

    public void setProcessorList(List<LoadListener> processorList) {
        mProcessorList = processorList;
    }

    public void setTransformations(Transformation[] transformations) {
        mTransformations = transformations;
    }





    public void setCacheSource(boolean cacheSource) {
        mIsCacheSource = cacheSource;
    }

    public void setRes(int res) {
        mRes = res;
    }













    public void setError(int error) {
        mError = error;
    }






    public void setPlaceHolder(int placeHolder) {
        mPlaceHolder = placeHolder;
    }





    public void setAnimId(int animId) {
        mAnimId = animId;
    }


    public void setCheckModify(boolean checkModify) {
        mCheckModify = checkModify;
    }

    public short getDecodeFormat() {
        return mDecodeFormat;
    }

    public void setDecodeFormat(short decodeFormat) {
        if(decodeFormat == 0) {
            return;
        }
        mDecodeFormat = decodeFormat;
    }


    public DecodeSampler getDecodeSampler() {
        return mDecodeSampler;
    }

    public void setDecodeSampler(DecodeSampler decodeSampler) {
        mDecodeSampler = decodeSampler;
    }

    public boolean isShowResult() {
        // True only in states 2 and 7, two of the three values a success can leave behind; 5 is
        // the third.
        return mLoadState == 2
                || mLoadState == 7;
    }

    public void handleSuccess() {
        // Reports success with a result whose bitmap is null.
        handleSuccess(new LoadResult.Builder().build());
    }

    public void handleSuccess(LoadResult result) {
        // Without check-modify the state jumps straight to 7; with it, state 4 from
        // willCheckModify becomes 5, 6 becomes 7, and anything else, such as a first load from 0,
        // becomes 2.
        if(!isCheckModify()) {
            setState(7);
        } else {
            switch (mLoadState) {
                case 4:
                    setState(5);
                    break;
                case 6:
                    setState(7);
                    break;
                default:
                    setState(2);
                    break;
            }
        }
        // State and content flag are set before notifying, so the collector and listeners already
        // see the new state.
        setHasContent(true);
        WorkerManager.getInstance().getCollectorManager().onSuccess(this, result);
        if(mProcessorList == null) {
            return;
        }
        // Listeners run on the calling thread here, unlike progress, which is posted to the main
        // thread.
        for(LoadListener listener : mProcessorList) {
            listener.onFinish(result);
        }
    }

    public void handleError(Exception e) {
        // Other exceptions are wrapped with the original as cause, so the collector and listeners
        // always receive a LoadException.
        LoadException loadException = e instanceof LoadException ? (LoadException) e : new LoadException(e);
        WorkerManager.getInstance().getCollectorManager().onError(this, loadException);
        if(mProcessorList == null) {
            setState(-1);
            return;
        }
        for(LoadListener listener : mProcessorList) {
            listener.onException(loadException);
        }
        // State becomes -1 only after the collector and listeners are told, so they still observe
        // the prior state.
        setState(-1);
    }

    public boolean isSkipMemoryCache() {
        return mSkipMemoryCache;
    }

    public void handleProgress(long current, long total) {
        if(mProcessorList == null) {
            return;
        }
        // The runnable captures the current values and the same listener list instance, then
        // iterates that list later on the main thread.
        ProcessorRunnable runnable = new ProcessorRunnable(mProcessorList, current, total);
        sMainHandler.post(runnable);
    }

    public Transformation[] getTransformations() {
        return mTransformations;
    }

    public void setSkipCacheMemory(boolean skipMemoryCache) {
        mSkipMemoryCache = skipMemoryCache;
    }

    @Override
    public int getState() {
        return mLoadState;
    }

    @Override
    public void setState(int state) {
        mLoadState = state;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    private void showState(String msg) {
        MonetLogger.d("Request[" + hashCode() + "]"
                + " Target[" + mTarget.hashCode() + "]"
                + " State=" + Util.showState(mLoadState)
                + " " + msg
        );
    }

    private void errorState(String msg) {
        MonetLogger.d("Request[" + hashCode() + "]"
                + " Target[" + (mTarget == null ? 0 : mTarget.hashCode()) + "]"
                + " State=" + Util.showState(mLoadState)
                + " " + msg
        );
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    public boolean hasProcessors() {
        return mProcessorList != null && !mProcessorList.isEmpty();
    }

    public List<LoadListener> getProcessorList() {
        return mProcessorList;
    }

    /**
     * Synchronized, and creates the list lazily; setProcessorList replaces the list outright,
     * dropping listeners added here.
     */
    public synchronized void addProcessor(LoadListener processor) {
        if(mProcessorList == null) {
            mProcessorList = new ArrayList<>();
        }
        mProcessorList.add(processor);
    }

    public T getTarget() {
        return mTarget;
    }

    public boolean hasTarget() {
        // A NonTarget counts as no target, the same as null.
        return getTarget() != null && !(getTarget() instanceof NonTarget);
    }

    public boolean isUrlRequest() {
        // True only for a non-null, non-empty URL.
        return !TextUtils.isEmpty(getUrl());
    }

    /**
     * Has a side effect: for a check-modify URL request in state 2 it moves to state 4 and returns
     * true, so the next handleSuccess sets 5; in every other case nothing changes.
     */
    public boolean willCheckModify() {
        if(isCheckModify() && getState() == 2 && isUrlRequest()) {
            setState(4);
            return true;
        }
        return false;
    }

    public boolean hasCheckedRemote() {
        // Within this class, 5 is set only by a check-modify success from state 4.
        return mLoadState == 5;
    }

    /**
     * Static, so a pending post holds only the listeners and the two numbers, not the request.
     */
    private static class ProcessorRunnable implements Runnable {

        private List<LoadListener> mListeners;
        private long mCurrent;
        private long mTotal;

        private ProcessorRunnable(List<LoadListener> listeners, long current, long total) {
            mListeners = listeners;
            mCurrent = current;
            mTotal = total;
        }

        @Override
        public void run() {
            for(LoadListener listener : mListeners) {
                listener.onProgress(mCurrent, mTotal);
            }
        }
    }
}
