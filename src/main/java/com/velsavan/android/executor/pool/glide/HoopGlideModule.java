/*
 * Replaces Glide's resize and disk-cache executors with pools whose threads come from
 * PoolThreadFactory, but only while the hoop is enabled; otherwise Glide keeps its own executors.
 */
package com.velsavan.android.executor.pool.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;
import com.bumptech.glide.module.GlideModule;
import com.velsavan.android.executor.pool.provider.PoolThreadFactory;
import com.velsavan.android.executor.pool.util.SupportUtils;

import java.util.concurrent.TimeUnit;

/*
 * 如果使用 Glide 并声明了 `@GlideModule` 则也一并更新 `HoopGlideModule`
 */
public class HoopGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (SupportUtils.isHoopEnabled()) {
            // Three fixed threads for resizing; a throwable escaping a task is logged rather than
            // rethrown.
            builder.setResizeService(new FifoPriorityThreadPoolExecutor(3,
                    3, 10, TimeUnit.SECONDS,
                    new PoolThreadFactory("Glide Resize"),
                    FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG));
            // One thread, so disk-cache work runs one task at a time in submission order.
            builder.setDiskCacheService(new FifoPriorityThreadPoolExecutor(1,
                    1, 0, TimeUnit.MILLISECONDS,
                    new PoolThreadFactory("Glide Disk"),
                    FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG));
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // nothing to do.
    }
}
