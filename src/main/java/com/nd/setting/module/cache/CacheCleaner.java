package com.nd.setting.module.cache;

import android.content.Context;

import com.nd.setting.module.log.model.cs.CsMakeTokenInfo;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 缓存自动清理: 缓存超过阈值(单位 100MB, 如 5 表示 500MB)时清除; 可按周期检查
 */
public final class CacheCleaner {

    /**
     * 阈值的单位: 100MB
     */
    static final long TRIGGER_UNIT_BYTES = 100L * 1024 * 1024;

    /**
     * 日志上传使用的内容服务凭证, 获取后缓存在此
     */
    public static volatile CsMakeTokenInfo tokenInfo;

    private static ScheduledExecutorService sExecutor;
    private static ScheduledFuture<?> sTask;

    private CacheCleaner() {
    }

    /**
     * 缓存大小是否超过阈值; 阈值不大于 0 时不清理
     */
    public static boolean exceedsLimit(long cacheSize, long maxTriggerValue) {
        return maxTriggerValue > 0 && cacheSize > maxTriggerValue * TRIGGER_UNIT_BYTES;
    }

    /**
     * 字节数转为易读的大小, 如 0B、512B、1.5KB、12.3MB、1.2GB
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024.0);
    }

    /**
     * 统计缓存, 超过阈值时在后台清除
     */
    public static void clearCacheIfNeeded(Context context, long maxTriggerValue) {
        CacheManager2 manager = CacheManager2.getInstance();
        manager.calculateCacheSize(context);
        if (exceedsLimit(manager.getCacheSize(), maxTriggerValue)) {
            manager.clearCacheAsync(context, null);
        }
    }

    /**
     * 开始周期检查, 已在运行时先停止旧的
     *
     * @param delay  首次检查的延迟(毫秒)
     * @param period 检查周期(毫秒)
     */
    public static synchronized void startClearCacheTask(final Context context, long delay, long period) {
        stopClearCacheTask(context);
        if (period <= 0) {
            return;
        }
        sExecutor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "setting-cache-cleaner");
                thread.setDaemon(true);
                return thread;
            }
        });
        sTask = sExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                clearCacheIfNeeded(context, com.nd.setting.guide.SettingComponent.getmMaxClearCacheTriggerValue());
            }
        }, delay, period, TimeUnit.MILLISECONDS);
    }

    public static synchronized void stopClearCacheTask(Context context) {
        if (sTask != null) {
            sTask.cancel(false);
            sTask = null;
        }
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }
}
