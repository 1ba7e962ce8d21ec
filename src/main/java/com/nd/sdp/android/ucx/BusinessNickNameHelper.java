/*
 * Builds a user's extended nickname by concatenating the strings from every key-value provider
 * registered under the nickname filter. It also turns bracketed expressions such as
 * [emotion/bg.png] or [drawable/bg] inside a nickname into inline images. The text path runs from
 * getBusinessNickNameSpannableString through getExpressionString and dealExpression to getBitmap.
 * getBitmap loads from drawable resources or assets, downsamples and rescales to the requested
 * height, and keeps the result in a shared LRU cache. Each image replaces its bracket text through
 * VerticalImageSpan, which centers the picture vertically in the line.
 */
package com.nd.sdp.android.ucx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;

import androidx.collection.LruCache;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扩展昵称业务接口功能辅助类
 */
public final class BusinessNickNameHelper {
    private static final String TAG = "BusinessNickNameHelper";
    public static final String PROVIDER_FILTER_BUSINESS_NICK_NAME = "com.nd.sdp.uc.provider.filter.BUSINESS_NICK_NAME";
    /**
     * Maximum heap in kilobytes; the cache limit and sizeOf both use kilobytes so the units match.
     */
    private static final int MAX_MEMORY = (int)(Runtime.getRuntime().maxMemory() / 1024);
    /**
     * Process-wide bitmap cache capped at one eighth of the heap, shared by all calls and keyed by
     * image path plus target height.
     */
    private static LruCache<String, Bitmap> mBitmapLruCache = new LruCache<String, Bitmap>(MAX_MEMORY / 8){
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Each entry counts its pixel bytes in kilobytes, e.g. a 100x100 ARGB_8888 bitmap is
            // 40000 bytes, counted as 39.
            return value.getByteCount() / 1024;
        }
    };

    private BusinessNickNameHelper() {
    }

    /**
     * 获取用户扩展昵称,使用默认排序(注册Provider的时序)
     *
     * @param userId 用户Id
     * @return 所有扩展昵称拼接字符串
     */
    public static String getBusinessNickName(String userId) {
        // A null comparator keeps the order in which the providers come back from the query.
        return getBusinessNickName(userId, null);
    }

    /**
     * 获取用户扩展昵称
     *
     * @param userId 用户Id
     * @param sort 排序方式
     * @return 所有扩展昵称拼接字符串
     */
    public static String getBusinessNickName(String userId, Comparator<IKvDataProvider> sort) {
        StringBuilder sb = new StringBuilder();
        List<IKvDataProvider> providers = getBusinessNickNameProvider();
        // A null or empty provider list yields an empty string.
        if (providers != null && !providers.isEmpty()) {
            if (sort != null) {
                // Sorting is done in place on the list returned by the query.
                Collections.sort(providers, sort);
            }
            for (IKvDataProvider provider : providers) {
                // Nicknames are appended with no separator and null or empty values are skipped,
                // so results "VIP" and "Admin" give "VIPAdmin".
                String nickname = provider.getString(userId);
                if (!TextUtils.isEmpty(nickname)) {
                    sb.append(nickname);
                }
            }
        }
        return sb.toString();
    }

    /***
     * 解析昵称(文字)中的扩展昵称表达式([xxxx])
     * 表达式内容的含义：
     * 1.assets中的资源(如：[emotion/bg.png] 对应imagePath为emotion/bg.png)
     * 2.资源文件(如：[drawable/bg] 对应R.drawable.bg)
     *
     * @param context Context
     * @param source 昵称文本
     * @return 被解析过的昵称(文字)
     */
    public static SpannableString getBusinessNickNameSpannableString(Context context, String source) {
        return getBusinessNickNameSpannableString(context, source, 0, 0);
    }

    /**
     * 解析昵称(文字)中的扩展昵称表达式([xxxx])
     *
     * @param context Context
     * @param source 昵称文本
     * @param padding ImageSpan左边距也可用来实现文本和ImageSpan间距
     * @param height 表达式高度
     * @return 被解析过的昵称(文字)
     */
    public static SpannableString getBusinessNickNameSpannableString(Context context, String source,
                                                                     int padding, int height) {
        // The pattern matches an opening bracket, one or more characters that are not a closing
        // bracket, then a closing bracket, so "[]" is never matched.
        return getExpressionString(context, source, "\\[[^\\]]+\\]", padding, height);
    }

    /**
     * 获取扩展昵称数据提供者列表
     *
     * @return 扩展昵称提供者
     */
    public static List<IKvDataProvider> getBusinessNickNameProvider() {
        // The result goes straight to the caller; getBusinessNickName handles both a null and an
        // empty list.
        return AppFactory
                .instance()
                .getDataCenter()
                .queryKvProviderByFilter(BusinessNickNameHelper.PROVIDER_FILTER_BUSINESS_NICK_NAME);
    }

    /**
     *
     * @param context Context
     * @param spannableString 昵称文本
     * @param pattern EXP_PATTERN = "\\[[^\\]]+\\]" [xxx]
     * @param padding ImageSpan左边距也可用来实现文本和ImageSpan间距
     * @param height 表达式高度
     */
    private static void dealExpression(Context context, SpannableString spannableString,
                                       Pattern pattern, int padding, int height) {
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            Log.d(TAG, "key" + key);
            if (key.length() < 3) {
                continue;
            }
            // Strips the brackets: "[emotion/bg.png]" becomes "emotion/bg.png".
            String imagePath = key.substring(1, key.length() - 1);
            Log.d(TAG, "imagePath" + imagePath);
            Bitmap bitmap = getBitmap(context, imagePath, height);
            // When no image can be loaded the bracket text stays as plain text.
            if (bitmap == null) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // The left edge is moved right by padding so the gap appears before the image; padding
            // 4 with a 20-pixel-wide image gives bounds 4 to 24.
            drawable.setBounds(padding, 0, padding + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new VerticalImageSpan(drawable);
            int start = matcher.start();
            int end = matcher.end();
            // The span covers the whole bracketed match, so the image is drawn in place of those
            // characters.
            spannableString.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private static Bitmap getBitmap(Context context, String imagePath, int height) {
        // The height is part of the key so the same file is cached separately per target height,
        // e.g. "emotion/bg.png_0" and "emotion/bg.png_32".
        String bitmapKey = imagePath + "_" + height;
        Bitmap bitmap = mBitmapLruCache.get(bitmapKey);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            if (imagePath.startsWith("drawable/")) {
                String resourceName = imagePath.replaceFirst("drawable/", "");
                // getIdentifier returns 0 when no drawable of that name exists in the app package,
                // hence the check for 1 or more.
                int id = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
                if (id >= 1) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                }
            } else {
                try (InputStream inputStream = context.getAssets().open(imagePath)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image dimensions into options so a sample size
                    // can be chosen before any pixels are decoded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, options);
                    options.inSampleSize = calculateInSampleSize(options.outHeight, height);
                    // 通过options.inJustDecodeBounds为true获取到options值后需要将options.inJustDecodeBounds
                    // 设置为false，方便在BitmapFactory.decodeStream中对图片进行实际的压缩解析工作。
                    options.inJustDecodeBounds = false;
                    // The first pass has consumed the stream, so it is rewound before the full
                    // decode.
                    inputStream.reset();
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                }
            }
            if (bitmap != null) {
                // After sampling, a positive height scales the bitmap to exactly that height, and
                // the scaled bitmap is what gets cached.
                if (height >= 1) {
                    bitmap = bitmapZoomByHeight(bitmap, height);
                }
                mBitmapLruCache.put(bitmapKey, bitmap);
            }
        } catch (IOException e) {
            // On an I/O failure nothing is cached, so a later call tries the load again.
            Log.w(TAG, e);
        }
        return bitmap;
    }

    /**
     * Returns the truncated ratio of source height to requested height: 100 and 30 give 3.33333,
     * so 3. A requested height below 1, or a source no taller than requested, gives 1, meaning no
     * sampling.
     */
    public static int calculateInSampleSize(int outHeight, int reqHeight) {
        int inSampleSize = 1;
        // 未指定高度时不做采样
        if (reqHeight >= 1 && outHeight > reqHeight) {
            inSampleSize = BigDecimal.valueOf(outHeight)
                    .divide(BigDecimal.valueOf(reqHeight), 5, BigDecimal.ROUND_HALF_UP)
                    .intValue();
        }
        return inSampleSize;
    }

    private static SpannableString getExpressionString(Context context, String source, String pattern,
                                                      int padding, int height) {
        SpannableString spannableString = new SpannableString(source);
        Pattern sinaPatten = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        // Any exception while building spans is logged, and the string comes back with whatever
        // spans were set before the failure.
        try {
            dealExpression(context, spannableString, sinaPatten, padding, height);
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return spannableString;
    }

    private static Bitmap bitmapZoomByHeight(Bitmap bitmap, float height) {
        // The factor is target height over current height to five decimals, used for both axes to
        // keep the aspect ratio: 64 pixels down to 32 gives 0.5.
        int oldHeight = bitmap.getHeight();
        // 取放大倍数
        float scaleFactor = BigDecimal.valueOf(height)
                .divide(BigDecimal.valueOf(oldHeight), 5, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        return bitmapZoomByScale(bitmap, scaleFactor, scaleFactor);
    }

    private static Bitmap bitmapZoomByScale(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 缩放图片动作
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag smooths the scaled pixels; if no new bitmap comes back the original is
        // used.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
        return resizedBitmap == null ? bitmap : resizedBitmap;
    }

    /**
     * Image span that centers its drawable vertically within the line box instead of using
     * ImageSpan's default alignment.
     */
    static class VerticalImageSpan extends ImageSpan {

        public VerticalImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // Centers the drawable within the line's top-to-bottom box, using bounds bottom as its
            // height since bounds top is 0: top 10, bottom 50 and an image 20 high give (40 - 20)
            // / 2 + 10 = 20.
            Drawable b = getDrawable();
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            // 处理Image Y轴居中对齐不准问题，原来直接把headImage放在父高度bottom - top里面居中有误差,需要加上top
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            // x is where the span starts; the drawable's own left bound adds the padding set in
            // dealExpression.
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
