package com.nd.sdp.userinfoview.sdk.internal.util;

import android.content.Context;
import android.os.Looper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用工具：判空、比较、尺寸换算、线程检查
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 两个对象相等，都为 null 也视为相等
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 两个 map 内容相同；null 与空 map 视为相同
     */
    public static boolean mapEqual(Map<?, ?> a, Map<?, ?> b) {
        if (isEmpty(a)) {
            return isEmpty(b);
        }
        return a.equals(b);
    }

    /**
     * 复制为只读 map，null 或空 map 得到空的只读 map
     */
    public static Map<String, String> getUnmodifiableCopyMap(Map<String, String> map) {
        if (isEmpty(map)) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * @param dimenId 以 dp 定义的尺寸资源
     * @return 像素值
     */
    public static int dip2px(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 不在主线程时抛出 IllegalStateException
     */
    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
