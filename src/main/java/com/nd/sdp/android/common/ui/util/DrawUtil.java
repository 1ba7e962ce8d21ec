package com.nd.sdp.android.common.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 绘制工具类
 */
public class DrawUtil {

    /**
     * 在矩形中心绘制文字（水平、垂直都居中）
     */
    public static void drawTextAtRectCenter(Canvas canvas, String text, Rect rect, Paint paint) {
        if (canvas == null || text == null || rect == null || paint == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textWidth = paint.measureText(text);
        float x = rect.exactCenterX() - textWidth / 2;
        float y = rect.exactCenterY() - (fm.ascent + fm.descent) / 2;
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(align);
    }

    /**
     * Drawable 转 Bitmap，没有固有尺寸时为 1x1
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect old = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }
}
