/*
 * Small shared helpers. One reads an HTML element's inline style into a map, one turns "&amp;"
 * back into "&", two convert density-independent sizes and screen fractions into pixels, and one
 * configures the global image loader once.
 */
package com.nd.android.sdp.im.boxparser.library.utils;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;

import org.jsoup.nodes.Element;

public class Utils {

    public static HashMap<String, String> getStyles(Element element) {
        HashMap<String, String> result = new HashMap<String, String>();
        String styles = element.attr("style");
        // A missing style attribute reads as an empty string, which splits into one empty piece
        // and yields an empty map.
        String[] styleKeyValue = styles.split(";");
        for (String style : styleKeyValue) {
            String[] keyValue = style.split(":");
            // Only pieces with exactly one colon are kept, so "color: red; font-size:12px" gives
            // color=red and font-size=12px. A value holding another colon is dropped, and a
            // repeated key keeps its last value.
            if (keyValue.length == 2) {
                result.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return result;
    }

    public static String unescapeXml(String str) {
        if (str == null)
            return "";
        // Only "&amp;" is turned back into "&"; null gives an empty string.
        return str.replaceAll("&amp;", "&");
    }

    /**
     * 将dip/dp值转换为px值，保证尺寸大小不变
     *
     * @param dipValue dp值
     */
    public static float dp2px(Context context, int dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 only rounds once the caller casts to int; with density 2.0, 10 dp returns 20.5.
        return dipValue * scale + 0.5f;
    }

    /**
     * 通过列数目求宽度
     *
     * @param colCount 列数目
     * @return 对象宽度
     */
    public static int colNotExactlyWidth(Context context, int colCount) {
        // Division comes first, so a 1080 px or 1081 px screen both give 180 px per column, and 3
        // columns give 540.
        return context.getResources().getDisplayMetrics().widthPixels / 6 * colCount;
    }

    /**
     * 初始化图片加载器
     */
    public static void initImageLoader(Context context) {
        // Later calls do nothing, so the first context and settings stay in force.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration.Builder conBuilder = new ImageLoaderConfiguration.Builder(context);
            conBuilder.threadPriority(Thread.NORM_PRIORITY - 2);
            conBuilder.denyCacheImageMultipleSizesInMemory();
            conBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            conBuilder.diskCacheSize(50 * 1024 * 1024); // 50 Mb
            // LIFO loads the most recently requested images first.
            conBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
            conBuilder.writeDebugLogs();
            ImageLoader instance = ImageLoader.getInstance();
            instance.init(conBuilder.build());
        }
    }
}
