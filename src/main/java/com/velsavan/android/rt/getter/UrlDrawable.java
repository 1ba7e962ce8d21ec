/*
 * Wraps a network image in a BitmapDrawable that text can hold at once and fill in later.
 * onImageLoader stores the application context and weak handles to a Refreshable and a Resizeable,
 * then starts a Glide load in which BigBitmapTransformation shrinks bitmaps wider than a cap.
 * DrawableTarget routes load start, success and failure to showLoading, applyResource and
 * showError. applyResource sizes the image (dp to px, then fitted to the width limit), puts the
 * same bounds on this wrapper and on the inner drawable, and asks the Refreshable to redraw, while
 * draw only delegates to the inner drawable.
 */
package com.velsavan.android.rt.getter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsavan.android.rt.base.Logger;
import com.velsavan.android.rt.base.RichTextUtils;
import com.velsavan.android.rt.loader.IRichTextLoader;
import com.velsavan.android.rt.util.ImgTransformationUtils;

import java.lang.ref.WeakReference;

/**
 * 处理图片的加载，图片大小的计算，图片拉伸缩放的逻辑
 *
 */
public class UrlDrawable extends BitmapDrawable implements IRichTextLoader {
    private String mUrl;
    private Context mContext;
    private Drawable mDrawable;
    /**
     * view绘制区域的大小
     */
    private int interWidth = -1;
    /**
     * Like interWidth, stays -1 until computeSize first runs; after that it holds the scaled size
     * used for both this drawable's bounds and the inner drawable's.
     */
    private int interHeight = -1;

    /**
     * Held weakly: once a referent is collected, getLimitWidth falls back to mLimitWidth, and
     * refresh, loading and error display are skipped.
     */
    private WeakReference<Resizeable> mResizeableRef;
    private WeakReference<Refreshable> mRefreshableRef;
    /**
     * Not assigned anywhere in this class, so it stays 0, which computeSize treats as no limit.
     */
    private int mLimitWidth = 0; //存储一个设置的宽度上限
    /**
     * Becomes true once computeSize has narrowed an image to the width limit; read through
     * isScale().
     */
    private boolean isScale;

    UrlDrawable(String url) {
        mUrl = url;
    }

    /**
     * 将 dp 尺寸转换为 px
     */
    protected int resizeDrawable(Context act, int src) {
        return RichTextUtils.dpToPx(act, src);
    }

    /**
     * 计算图片的宽高
     *
     * @param w 图片原本的宽
     * @param h 图片原本的高
     */
    protected void computeSize(int w, int h, int maxWidth) {
        // A limit of zero or below keeps the original width. Example: w=2000, h=1000,
        // maxWidth=1080 gives h = 1000 * 0.54 = 540 and w = 1080, so the aspect ratio holds; an
        // 800-wide image is left as is.
        maxWidth = maxWidth > 0 ? maxWidth : w;
        boolean originBigger = w > maxWidth;
        if (originBigger) {
            h = (int) (h * ((float) maxWidth / (float) w));
            isScale = true;
            w = maxWidth;
        }
        interWidth = w;
        interHeight = h;
    }

    /**
     * 获取外部设置的尺寸上限
     */
    private int getLimitWidth() {
        // A positive limit from the Resizeable wins; a zero or negative limit, or a collected
        // reference, falls back to mLimitWidth.
        Resizeable resizeable = mResizeableRef != null ? mResizeableRef.get() : null;
        if (resizeable != null) {
            int limit = resizeable.getLimitWidth();
            if (limit > 0) {
                return limit;
            }
        }
        return mLimitWidth;
    }

    /**
     * 触发一个刷新操作
     */
    private void requestRefresh() {
        Refreshable refreshable = mRefreshableRef != null ? mRefreshableRef.get() : null;
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
    }

    public boolean isScale() {
        return isScale;
    }

    /**
     * 开始加载图片的回调
     */
    @Override
    public void onImageLoader(Context context, Refreshable refreshable, Resizeable resizeable) {
        // applyResource reads this context for the dp-to-px conversion, so it is stored before the
        // load starts.
        mContext = context.getApplicationContext();
        mResizeableRef = new WeakReference<>(resizeable);
        mRefreshableRef = new WeakReference<>(refreshable);
        Logger.d("load resource start" + mUrl);
        // 网络图片
        onLoadByUrl(context, mUrl);
        Logger.d("load resource end" + mUrl);
    }

    /**
     * 获取一个刷新器
     *
     * @return 刷新器
     */
    protected Refreshable getRefreshable() {
        if (mRefreshableRef != null && mRefreshableRef.get() != null) {
            return mRefreshableRef.get();
        }
        return null;
    }

    /**
     * 为图片资源调整大小，并且触发"重新渲染文本"的流程
     *
     * @param drawable 需要被应用调整大小的圖片
     */
    protected void applyResource(Drawable drawable) {
        applyResource(drawable, true);
    }

    /**
     * 为图片资源调整大小，并且触发"重新渲染文本"的流程
     *
     * @param drawable      需要被应用调整大小的圖片
     * @param autoAjustSize 是否需要把图片尺寸从 dp 转换为 px
     */
    protected void applyResource(Drawable drawable, boolean autoAjustSize) {
        // A loaded image's intrinsic size is treated as dp and converted to px; loading and error
        // placeholders pass false and keep their pixel size.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (autoAjustSize) {
            w = resizeDrawable(mContext, w);
            h = resizeDrawable(mContext, h);
        }
        // Stored before the bounds change so that draw, which delegates to mDrawable, paints the
        // new image once the refresh runs.
        mDrawable = drawable;
        // 指定大图的最大宽度
        computeSize(w, h, getLimitWidth());
        // 调整 UrlDrawable 的大小
        setBounds(0, 0, interWidth, interHeight);
        // 调整内部 drawable 的大小
        mDrawable.setBounds(0, 0, interWidth, interHeight);
        // 触发更新文本流程
        requestRefresh();
    }

    /**
     * 显示等待的图片
     */
    protected void showLoading() {
        Refreshable refreshable = mRefreshableRef != null ? mRefreshableRef.get() : null;
        if (refreshable != null) {
            Drawable loading = refreshable.getLoadingRes();
            if (loading != null) {
                // Passing false keeps the placeholder's own pixel size, though the width limit
                // still applies.
                applyResource(loading, false);
            }
        }
    }


    /**
     * 显示错误的图片
     */
    protected void showError() {
        Refreshable refreshable = mRefreshableRef != null ? mRefreshableRef.get() : null;
        if (refreshable != null) {
            Drawable error = refreshable.getErrorRes();
            if (error != null) {
                applyResource(error, false);
            }
        }
    }

    /**
     * 加载网络图片
     *
     * @param context 上下文
     * @param url     图片链接
     */
    protected void onLoadByUrl(Context context, String url) {
        // Cap example: a limit of 1080 gives 1080, a limit of 5000 gives 3000, and no limit (0)
        // gives 3000.
        RequestManager manager = Glide.with(context);
        final int limitWidth = getLimitWidth();
        final int maxWidth = limitWidth > 0 ? Math.min(3000, limitWidth) : 3000;
        manager.load(url)
                .transform(new BigBitmapTransformation(context, maxWidth))
                .into(new DrawableTarget());
    }

    /**
     * 处理glide的加载结果回调
     *
     */
    protected class DrawableTarget<T extends GlideDrawable> extends SimpleTarget<T> {
        @Override
        public void onResourceReady(T drawable, GlideAnimation<? super T> animation) {
            // A loaded image goes through the dp-to-px conversion and the width limit before the
            // text is refreshed.
            applyResource(drawable);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
            // The Refreshable's loading drawable is shown, not the placeholder argument Glide
            // passes in.
            showLoading();
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            showError();
        }
    }

    /**
     * 超大图片适配宽度，以及中间截取
     *
     */
    static class BigBitmapTransformation extends BitmapTransformation {
        private static final String ID = "BigBitmapTransformation";
        private int maxWidth;

        public BigBitmapTransformation(Context context, int max) {
            super(context);
            this.maxWidth = max;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int bitmapWidth = toTransform.getWidth();
            // Bitmaps no wider than maxWidth pass through untouched.
            if (bitmapWidth <= this.maxWidth) {
                return toTransform;
            }
            try {
                int width = this.maxWidth;
                // Height keeps the source ratio, so centerCrop only scales down: 4000x2000 with
                // maxWidth 3000 becomes 3000x1500. Any exception is logged and the original bitmap
                // is returned.
                int height = width * toTransform.getHeight() / toTransform.getWidth();
                return ImgTransformationUtils.centerCrop(pool, toTransform, width, height);
            } catch (Exception e) {
                Logger.e(e);
            }
            return toTransform;
        }

        @Override
        public String getId() {
            // Includes maxWidth, so each cap gets its own id.
            return ID + maxWidth;
        }


        @Override
        public boolean equals(Object o) {
            return o instanceof BigBitmapTransformation;
        }

        @Override
        public int hashCode() {
            return 86416152;
        }
    }

    @Override
    public String toString() {
        return "UrlDrawable{" +
                "mUrl='" + mUrl + '\'' +
                '}';
    }
}
