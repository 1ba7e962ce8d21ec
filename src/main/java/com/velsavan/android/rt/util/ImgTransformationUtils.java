/*
 * Scales and centre-crops a bitmap through a matrix into a pooled or newly made bitmap of the
 * requested size. Drawing runs under a lock chosen once at class load: a real ReentrantLock on the
 * listed device models running API 22, and otherwise NoLock, whose lock and unlock do nothing.
 */
package com.velsavan.android.rt.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * bitmap 变换相关的工具方法
 */
public class ImgTransformationUtils {
    private static final Paint DEFAULT_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private static final List<String> MODELS_REQUIRING_BITMAP_LOCK = Arrays.asList("XT1097", "XT1085");
    // 这些机型在 API 22 上绘制 bitmap 时需要加锁
    private static final Lock BITMAP_DRAWABLE_LOCK =
            MODELS_REQUIRING_BITMAP_LOCK.contains(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                    ? new ReentrantLock()
                    : new NoLock();

    /**
     * 对图片进行裁剪操作
     *
     * @param pool 复用池
     * @param inBitmap 原图
     * @param width  截取后的宽度
     * @param height 截取后的高度
     */
    public static Bitmap centerCrop(BitmapPool pool, Bitmap inBitmap, int width, int height) {
        // When the size already matches, the input itself is returned, not a copy.
        if (inBitmap.getWidth() == width && inBitmap.getHeight() == height) {
            return inBitmap;
        }
        final Matrix m;
        m = new Matrix();
        float scale;
        float dx = 0;
        float dy = 0;
        // Cross-multiplying compares aspect ratios without division. A relatively wider source is
        // scaled to the target height and shifted left; otherwise it is scaled to the width and
        // shifted up. Example: 400x200 into 100x100 gives 400*100 > 200*100, scale 0.5 and dx =
        // (100 - 200) * 0.5 = -50, so the middle 100 columns remain.
        if (inBitmap.getWidth() * height > inBitmap.getHeight() * width) {
            scale = (float) height / (float) inBitmap.getHeight();
            dx = (width - inBitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) width / (float) inBitmap.getWidth();
            dy = (height - inBitmap.getHeight() * scale) * 0.5f;
        }
        m.setScale(scale, scale);
        // Offsets are rounded to whole pixels before the translate.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        Bitmap result;
        Bitmap.Config safeConfig = getSafeConfig(inBitmap);
        // Reuses a pooled bitmap of this size and config when the pool has one; otherwise a new
        // bitmap is allocated.
        result = pool.get(width, height, safeConfig);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, safeConfig);
        }
        // Copies the source's alpha setting onto the result before drawing.
        TransformationUtils.setAlpha(inBitmap, result);
        applyMatrix(inBitmap, result, m);
        return result;
    }


    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    private static void applyMatrix(Bitmap inBitmap, Bitmap targetBitmap, Matrix matrix) {
        BITMAP_DRAWABLE_LOCK.lock();
        try {
            Canvas canvas = new Canvas(targetBitmap);
            canvas.drawBitmap(inBitmap, matrix, DEFAULT_PAINT);
            // Detaches the target bitmap from the canvas before the lock is released.
            clear(canvas);
        } finally {
            BITMAP_DRAWABLE_LOCK.unlock();
        }
    }

    private static void clear(Canvas canvas) {
        canvas.setBitmap(null);
    }

    private static final class NoLock implements Lock {

        @Override
        public void lock() {
            // do nothing
        }

        @Override
        public void lockInterruptibly() throws InterruptedException {
            // do nothing
        }

        @Override
        public boolean tryLock() {
            // Both tryLock forms always report success, since nothing is ever held.
            return true;
        }

        @Override
        public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
            return true;
        }

        @Override
        public void unlock() {
            // do nothing
        }

        @Override
        public Condition newCondition() {
            // Conditions are not supported; this call always throws.
            throw new UnsupportedOperationException("Should not be called");
        }
    }
}
