package com.nd.sdp.android.lottiewrapper.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 用于处理LottieView，各种类型数据reload。
 */
public class LottieUtils {

    /**
     * 处理bitmap替换图片事件
     *
     * @param wrapView 包代理的目标
     * @param layerId 需要替换图片的layer id
     * @param bitmap 需要填充的图片
     * @param wantWidth 需要填充的图片的width
     * @param wantHeight 需要填充的图片的height
     */
    public static void changeViewWithBitmap(LottieAnimationView wrapView, String layerId, Bitmap bitmap, int wantWidth, int wantHeight) {
        //step 1 创建画布
        Bitmap newBitmap = Bitmap.createBitmap(wantWidth, wantHeight, Bitmap.Config.ARGB_8888);
        // The canvas draws directly into newBitmap, which is the bitmap later given to the layer.
        // Its size is always wantWidth x wantHeight, whatever the source size.
        Canvas canvas = new Canvas(newBitmap);

        // step 2 将bitmap 画到画布上
        prepareDrawUsingBitmap(canvas, bitmap, wantWidth, wantHeight);

        // step 3 通知画布，画布目前处理完毕
        finishDrawUsingCanvas(canvas, newBitmap, wrapView, layerId);
    }

    /**
     * 处理view替换图片事件
     * @param wrapView 包代理的目标
     * @param target 目标view
     * @param layerId 需要替换图片的layer id
     * @param wantWidth 需要填充的图片的width
     * @param wantHeight 需要填充的图片的height
     */
    public static void changeViewWithTargetView(LottieAnimationView wrapView, View target, String layerId, int wantWidth, int wantHeight) {
        // 首先将控件内容保存到 bitmap中
        Paint paint=new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        //calculate view size
        target.layout(0, 0, wantWidth, wantHeight);
        // EXACTLY specs force the view to the wanted size, so draw() covers the whole bitmap. The
        // layout that follows applies the measured size.
        target.measure(View.MeasureSpec.makeMeasureSpec(wantWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(wantHeight, View.MeasureSpec.EXACTLY));
        target.layout(0, 0, target.getMeasuredWidth(), target.getMeasuredHeight());

        //create target view bitmap
        Bitmap bitmap = Bitmap.createBitmap(wantWidth, wantHeight, Bitmap
                .Config.ARGB_8888);
        // target is drawn into this bitmap, which then replaces the image of layerId.
        Canvas canvas = new Canvas(bitmap);

        //将当前view 绘制到画布上
        target.draw(canvas);

        // 通知画布，画布目前处理完毕
        finishDrawUsingCanvas(canvas, bitmap, wrapView, layerId);
    }

    /**
     * 使用特定的bitmap绘制画布
     * @param canvas 用于绘制的画布
     * @param bitmap 绘制画布的bitmap
     * @param wantWidth 需要绘制到的图片的width
     * @param wantHeight 需要绘制到的图片的height
     */
    private static void prepareDrawUsingBitmap(Canvas canvas, Bitmap bitmap, int wantWidth, int wantHeight) {
        //设置将bitmap 转为目标的， 抗锯齿/抖动 样式
        Paint paintBut=new Paint();
        paintBut.setDither(true);
        paintBut.setFilterBitmap(true);

        //设置需要处理的bitmap所在的区域
        Rect originRect = new Rect(0, 0, wantWidth, wantHeight);

        //设置画布
        Rect destRect = new Rect(0, 0, wantWidth, wantHeight);

        // Only the top-left wantWidth x wantHeight area of the zoomed bitmap is copied, one to
        // one, into the canvas.
        canvas.drawBitmap(BitmapUtils.zoomBitmap(bitmap, wantWidth, wantHeight), originRect, destRect, paintBut);
    }

    /**
     * 告知画布，当前已处理画布内容，需要处理当前需要占位的layer
     * @param canvas 用于绘制的画布
     * @param newBitmap 绘制画布的bitmap
     * @param wrapView 需要处理的view
     * @param layerId  需要待绘制的bitmap的layerId
     */
    private static void finishDrawUsingCanvas(Canvas canvas, Bitmap newBitmap, LottieAnimationView wrapView, String layerId) {
        canvas.save();
        canvas.restore();

        // 替换layer对应的bitmap
        wrapView.updateBitmap(layerId, newBitmap);
    }
}
