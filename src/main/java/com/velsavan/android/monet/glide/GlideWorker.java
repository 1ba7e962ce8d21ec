/*
 * Runs the library's load requests on Glide 3. createGlideRequest turns a LoadRequest into a Glide
 * builder, bindingRequest configures it, and doRequest starts it into an ImageView or Target. A
 * shared RequestListener reports success and errors back to the request and retries decode or
 * retryable network failures. For check-modify requests it posts a delayed background load through
 * ProgressStreamModelLoader. There, ProgressAdapter evicts memory and disk entries when the remote
 * copy changed, and reloadResource then reloads into the real target. The request's state codes 1,
 * 6 and 7 are set as it moves through first load, reload and giving up.
 */
package com.velsavan.android.monet.glide;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.velsavan.android.monet.core.DiskCache;
import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.LoadResult;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MemCache;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.exception.HttpReqException;
import com.velsavan.android.monet.core.key.IKeyGenerator;
import com.velsavan.android.monet.core.target.NonTarget;
import com.velsavan.android.monet.glide.util.Config;
import com.velsavan.android.monet.glide.util.SignUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLProtocolException;

public class GlideWorker implements LoadWorker {
    /**
     * Used only in the debug log written when a target's request changed between scheduling and
     * running a modify check.
     */
    static final String CHECK_FORMAT = "Request[%d] TargetRequest[%d]";

    public static final String TAG = "Monet";

    /**
     * Bound to the main looper, so delayed modify checks run on the main thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private IKeyGenerator mKeyGenerator;

    private DiskCache mDiskCache;
    private MemCache mMemCache;

    public GlideWorker() {
        this.mKeyGenerator = IKeyGenerator.DEFAULT;
        // Both caches get this worker, so their keys come from the same genOriginKey inputs as
        // this worker's requests.
        this.mDiskCache = new GlideDiskCache(this);
        this.mMemCache = new GlideMemCache(this);
    }

    @Override
    public Class getTargetClass() {
        return Target.class;
    }

    @Override
    public DiskCache getDiskCache() {
        return mDiskCache;
    }

    @Override
    public MemCache getMemCache() {
        return mMemCache;
    }

    @Override
    public void doRequest(LoadRequest request) {
        DrawableTypeRequest rBuilder = createGlideRequest(request);
        // No builder when the request has no LoadContext; the state is then left untouched.
        if (rBuilder == null) return;

        request.setState(1);
        Target target = doRequest(rBuilder, request.getTarget());
        // NonTarget and unknown target types yield null, so no result is recorded; for NonTarget
        // the configured builder is never started.
        if (target == null) return;
        // The Glide Request is stored so that isRequestWorking can later compare it through
        // checkResult.
        request.setResult(target.getRequest());
    }

    private DrawableTypeRequest createGlideRequest(LoadRequest request) {
        LoadContext ctx = request.getLoadContext();
        if (ctx == null) return null;

        boolean isUrlRequest = request.isUrlRequest();

        Glide glide = Glide.get(ctx.getAppContext());
        RequestManager rm = Glide.with(ctx.getContext());
        DrawableTypeRequest reqBuilder;
        // A non-zero resource id takes priority over any URL.
        if (request.getRes() != 0) {
            reqBuilder = rm.load(request.getRes());
        } else {
            String url = request.getUrl();

            if (!isUrlRequest) {
                reqBuilder = rm.load("");
            } else if (URLUtil.isNetworkUrl(url)) {
                ProgressStreamModelLoader modelLoader = ProgressStreamModelLoader.create(this, request, mKeyGenerator, request.isCheckModify(), false);
                // Network URLs go through ProgressStreamModelLoader so progress and modify checks
                // can be reported.
                reqBuilder = rm.using(modelLoader).load(url);
            } else {
                // Local uri
                // ex. file://, content://...
                reqBuilder = rm.load(Uri.parse(url));
            }
        }

        if (reqBuilder != null) {
            bindingRequest(glide, rm, request, reqBuilder, isUrlRequest);
        }

        return reqBuilder;
    }

    private void bindingRequest(Glide glide, RequestManager rm, LoadRequest request, DrawableRequestBuilder reqBuilder, boolean isUrlRequest) {
        bindingRequest(glide, rm, request, reqBuilder, isUrlRequest, false);
    }

    /**
     * When isReload is true (retries and modify reloads), the memory cache is always skipped, no
     * thumbnail is added, and the placeholder is set only if the request reports no content yet.
     */
    private void bindingRequest(Glide glide, RequestManager rm, LoadRequest request, DrawableRequestBuilder reqBuilder, boolean isUrlRequest, boolean isReload) {
        GlideBuilder.bindingTransformations(glide, request, reqBuilder);
        bindingListener(rm, isUrlRequest, request, reqBuilder);

        if (isUrlRequest) {
            String sign = SignUtil.genUrlSign(request.getUrl(), request.getHeaders());
            // An empty sign leaves Glide's default signature in place.
            if (!sign.isEmpty()) {
                reqBuilder.signature(new StringSignature(sign));
            }
        }

        if (request.isCacheSource()) {
            // ALL keeps both the source and the transformed result on disk; otherwise the
            // builder's default strategy applies.
            reqBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        if (!isReload) {
            bindThumb(reqBuilder, rm, request.getThumbnail());

            reqBuilder.skipMemoryCache(request.isSkipMemoryCache());
            reqBuilder.placeholder(request.getPlaceHolder());
        } else {
            reqBuilder.skipMemoryCache(true);
            if (!request.isHasContent()) {
                reqBuilder.placeholder(request.getPlaceHolder());
            }
        }

        // Decoders are replaced only when Config enables decode-format support.
        if (Config.isSupportDecodeFormat()) {
            DecoderProvider.DecoderWrapper decoderWrapper = DecoderProvider.findDecoder(request.getLoadContext().getAppContext(), glide, request.getDecodeFormat(), request.getDecodeSampler());
            reqBuilder.cacheDecoder(decoderWrapper.getCacheDecoder());
            reqBuilder.decoder(decoderWrapper.getSourceDecoder());
        }

        if (isUrlRequest) {
            // URL loads run at NORMAL priority, while resource and local loads run at IMMEDIATE.
            reqBuilder.priority(Priority.NORMAL);
        } else {
            reqBuilder.priority(Priority.IMMEDIATE);
        }

        reqBuilder.error(request.getError());
        bindingAnim(request, reqBuilder);
    }


    private DrawableRequestBuilder bindThumb(DrawableRequestBuilder reqBuilder, RequestManager rm, String thumb) {
        // Glide 3 builders change in place and return themselves, so callers can ignore the return
        // value.
        return thumb != null ? reqBuilder.thumbnail(rm.load(thumb)) : reqBuilder;
    }

    private <T> Target doRequest(DrawableRequestBuilder rBuilder, T target) {
        // ImageView is checked first because it is not a Target, and into(ImageView) wraps it in
        // one.
        if (target instanceof ImageView) {
            return rBuilder.into((ImageView) target);
        } else if (target instanceof NonTarget) {
            return null;
        } else if (target instanceof Target) {
            return rBuilder.into((Target) target);
        }
        return null;
    }

    private void bindingAnim(LoadRequest request, DrawableRequestBuilder rBuilder) {
        // An anim id of 0 means no animation, so Glide's default animation is turned off.
        if (request.getAnimId() != 0) {
            rBuilder.animate(request.getAnimId());
        } else {
            rBuilder.dontAnimate();
        }
    }

    private void bindingListener(RequestManager rm, boolean isUrlRequest, final LoadRequest request, DrawableRequestBuilder rBuilder) {
        bindingListener(rm, isUrlRequest, request, rBuilder, null);
    }

    /**
     * adapter is non-null only for the background request made in checkModify, where it carries
     * whether the remote copy changed.
     */
    private void bindingListener(final RequestManager rm, boolean isUrlRequest, final LoadRequest request, DrawableRequestBuilder rBuilder, final ProgressAdapter adapter) {
        rBuilder.listener(new RequestListener() {

            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // Returning true tells Glide the listener has handled the failure, so the target's
                // failure callback and handleError are both skipped while a retry is running.
                if (request.isAutoRetry()) {
                    boolean bitmapDecodingError = isBitmapDecodingError(e);
                    if (bitmapDecodingError || isHttpCanRetryError(e)) {
                        boolean retry = reloadResourceOnError(request, rm, bitmapDecodingError);
                        if (retry) {
                            return true;
                        }
                    }
                }
                request.handleError(e);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                LoadResult.Builder builder = new LoadResult.Builder();
                // Only GlideBitmapDrawable yields a bitmap; other resource types produce a result
                // without one.
                if (resource != null && resource instanceof GlideBitmapDrawable) {
                    builder.bitmap(((GlideBitmapDrawable) resource).getBitmap());
                }
                request.handleSuccess(builder.build());

                if (!request.isCheckModify()) {
                    // Returning false lets Glide deliver the resource to the target as usual.
                    return false;
                }

                if (!isRequestWorking(target, request)) {
                    // A stale or cancelled target gets the resource only if the request wants
                    // results shown; true suppresses delivery.
                    return !request.isShowResult();
                }

                if (adapter != null && request.hasCheckedRemote()) {
                    // Runs when the background check request finishes, with the adapter holding
                    // the modify verdict.
                    reloadResource(adapter, request, rm, target);
                    return !request.isShowResult();
                }

                // The check runs for memory hits or for non-first resources.
                if (isFromMemoryCache || !isFirstResource) {
                    // rm is null for the downloadFile listener, so downloads never schedule a
                    // check.
                    if (rm != null && request.willCheckModify()) {
                        // Check if resource is modified.
                        checkModify(rm, request, target);
                    }
                }
                return false;
            }
        });
    }

    private boolean isHttpCanRetryError(Exception e) {
        if (e instanceof HttpReqException) {
            return ((HttpReqException) e).isCanRetry();
        }
        // HttpReqException decides for itself; socket timeouts and SSL protocol errors are always
        // eligible for a retry.
        return e instanceof SocketTimeoutException || e instanceof SSLProtocolException;
    }

    private boolean isBitmapDecodingError(Exception e) {
        return e instanceof IllegalArgumentException;
    }

    private boolean isRequestWorking(Target target, LoadRequest request) {
        Request tr = target.getRequest();

        // A target with no request counts as working; otherwise the request must be complete, not
        // cancelled, and accepted by checkResult.
        return tr == null ||
                (tr.isComplete() && !tr.isCancelled() && request.checkResult(tr));
    }

    private void reloadResource(ProgressAdapter adapter, LoadRequest request, RequestManager rm, Target target) {
        // The reload is skipped when there is no target, the remote copy is unchanged, or state is
        // already 6. For example, a second modified callback arriving while state is 6 ends in
        // state 7 instead of a second reload.
        if (!request.hasTarget() || !adapter.isHasModify() || request.getState() == 6) {
            request.setState(7);
            return;
        }

        ProgressStreamModelLoader modelLoader = ProgressStreamModelLoader.create(this, request, mKeyGenerator);
        DrawableTypeRequest reqBuilder = rm.using(modelLoader).load(request.getUrl());

        LoadContext ctx = request.getLoadContext();
        bindingRequest(Glide.get(ctx.getAppContext()), rm, request, reqBuilder, true, true);

        request.setState(6);

        Target t = doRequest(reqBuilder, request.getTarget());
        if (t == null) {
            request.setState(7);
            return;
        }
        request.setResult(t.getRequest());
    }

    private boolean reloadResourceOnError(LoadRequest request, RequestManager rm, boolean isDecodingError) {
        // Retries stop once the count reaches 2, so a request gets at most two retries after its
        // first failure.
        if (!request.hasTarget() || request.getRetryTime() >= 2) {
            request.setState(7);
            return false;
        }

        request.addRetryTime();
        if (MonetLogger.debug()) {
            String log = "retry load: (" + request.getRetryTime() + " times) " + request.getUrl();
            MonetLogger.dd(log);
        }

        ProgressStreamModelLoader modelLoader = ProgressStreamModelLoader.create(this, request, mKeyGenerator);
        DrawableTypeRequest reqBuilder = rm.using(modelLoader).load(request.getUrl());

        if (isDecodingError) {
            // The decode format is replaced before bindingRequest, so findDecoder picks the
            // decoder for this format on the retry.
            request.setDecodeFormat((short) 257);
        }

        LoadContext ctx = request.getLoadContext();
        bindingRequest(Glide.get(ctx.getAppContext()), rm, request, reqBuilder, true, true);

        request.setState(6);

        Target t = doRequest(reqBuilder, request.getTarget());
        if (t == null) {
            request.setState(7);
            return false;
        }
        request.setResult(t.getRequest());
        return true;
    }

    /**
     * Returns 0 when no request is attached, and is used only to detect that the target's request
     * changed.
     */
    static int getTargetCode(Target target) {
        Request request = target.getRequest();

        if (request == null) {
            return 0;
        }

        return request.hashCode();
    }

    private void checkModify(final RequestManager rm, final LoadRequest request, Target target) {
        // A weak reference keeps the delayed task from holding the target alive; if the target is
        // collected, the task does nothing.
        final WeakReference<Target> targetRef = new WeakReference<>(target);
        final int initTargetCode = getTargetCode(target);

        Runnable checkTask = new Runnable() {
            @Override
            public void run() {
                Target target = targetRef.get();
                if (target == null) return;
                // The check is abandoned if the target has since been cancelled or reused for
                // another request.
                if (!isRequestWorking(target, request)) return;

                if (MonetLogger.debug() && getTargetCode(target) != initTargetCode) {
                    String log = "checkModify warning: " + String.format(Locale.CHINESE, CHECK_FORMAT, request.hashCode(),
                            getTargetCode(target));
                    MonetLogger.dd(log);
                }

                ProgressAdapter adapter = new ProgressAdapter(request, GlideWorker.this);
                ProgressStreamModelLoader modelLoader = new ProgressStreamModelLoader(request.getLoadContext().getAppContext(), adapter, mKeyGenerator,
                        new ProgressStreamModelLoader.RequestParams()
                                .setHeaders(request.getHeaders())
                );
                DrawableRequestBuilder reqBuilder = rm.using(modelLoader).load(request.getUrl());
                // Both caches are bypassed so the check reaches the remote source.
                reqBuilder.skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                bindingListener(rm, true, request, reqBuilder, adapter);

                // The request's result becomes the check request, or null if the manager is
                // paused.
                request.setResult(loadIntoSimpleTarget(rm, reqBuilder));
            }
        };

        sHandler.postDelayed(checkTask, request.getCheckDelay());
    }

    private Request loadIntoSimpleTarget(RequestManager rm, DrawableRequestBuilder reqBuilder) {
        // While the manager is paused no check starts, and null is returned.
        if (!rm.isPaused()) {
            // The target ignores the resource; the listener bound with the adapter does all the
            // work.
            return reqBuilder.into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                }
            }).getRequest();
        }

        return null;
    }

    @Override
    public File downloadFile(LoadRequest request) {
        File file = null;
        RequestManager rm = Glide.with(request.getLoadContext().getContext());

        DrawableTypeRequest reqBuilder;
        // A non-empty URL takes priority over a resource id here, unlike createGlideRequest.
        if (!TextUtils.isEmpty(request.getUrl())) {
            ProgressStreamModelLoader modelLoader = new ProgressStreamModelLoader(request.getLoadContext().getAppContext(), new ProgressAdapter(request, this), mKeyGenerator,
                    new ProgressStreamModelLoader.RequestParams()
                            .setHeaders(request.getHeaders())
                            .setUseHttpCache(request.isCheckModify())
                            .setIgnoreError(false)
            );
            reqBuilder = rm.using(modelLoader).load(request.getUrl());
        } else if (request.getRes() != 0) {
            reqBuilder = rm.load(request.getRes());
        } else {
            reqBuilder = null;
        }

        if (reqBuilder != null) {
            // With a null manager the listener never schedules a modify check.
            bindingListener(null, false, request, reqBuilder);
            try {
                // get() blocks the calling thread until the download finishes or fails.
                file = (File) reqBuilder.downloadOnly(Integer.MAX_VALUE, Integer.MAX_VALUE).get();
            } catch (InterruptedException e) {
                // The interrupt flag is restored; on either failure the method returns null.
                Thread.currentThread().interrupt();
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    @Override
    public void setKeyGenerator(IKeyGenerator keyGenerator) {
        this.mKeyGenerator = keyGenerator;
    }

    @Override
    public IKeyGenerator getKeyGenerator() {
        return mKeyGenerator;
    }

    @Override
    public void onTrimMemory(LoadContext ctx) {
        Glide.get(ctx.getContext()).trimMemory(50);
    }

    @Override
    public Bitmap get(LoadRequest<NonTarget> request, int width, int height) throws Exception {
        DrawableTypeRequest reqBuilder = createGlideRequest(request);
        if (reqBuilder == null) return null;

        FutureTarget ft = reqBuilder.into(width, height);

        //可在子线程解析Bitmap
        Field field = ft.getClass().getDeclaredField("assertBackgroundThread");
        field.setAccessible(true);
        field.set(ft, false);

        // Blocks until the load completes, and throws if it fails.
        Object re = ft.get();

        // Any resource other than GlideBitmapDrawable yields null.
        return re instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) re).getBitmap() : null;
    }

    @Override
    public void clear(View view) {
        Glide.clear(view);
    }

    @Override
    public int getPrior() {
        return 10;
    }

    /**
     * Bridges progress callbacks from ProgressStreamModelLoader back to the request; hasModify
     * holds the value from the latest callback.
     */
    static class ProgressAdapter implements ProgressStreamModelLoader.ProgressListener {
        boolean hasModify;

        LoadRequest request;
        LoadWorker worker;

        public ProgressAdapter(LoadRequest request, LoadWorker worker) {
            this.request = request;
            this.worker = worker;
        }

        @Override
        public void progress(long have, long total, boolean checkModify, boolean modifyOk) {
            // modifyOk false marks the content as changed.
            hasModify = !modifyOk;

            // The memory entry is removed before the disk entry, so a following reload finds
            // neither stale copy.
            if (checkModify && hasModify) {
                LoadContext ctx = request.getLoadContext();
                worker.getMemCache().remove(ctx.resetSign(false), request.getUrl());
                worker.getDiskCache().remove(ctx, request.getUrl());
            }

            request.handleProgress(have, total);
        }

        public boolean isHasModify() {
            return hasModify;
        }
    }
}
