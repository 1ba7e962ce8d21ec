/*
 * Universal Image Loader display step that turns a loaded bitmap into a circular one before
 * setting it on an ImageView. display checks the target type, roundCorners picks the size to work
 * with, and getRoundedCornerBitmap crops the centre square and masks it with a filled oval. When
 * needBound is set, the oval is inset by 3 pixels and a second compositing pass runs. On running
 * out of memory the source bitmap is shown as it is.
 */
package com.nd.android.sdp.im.boxparser.library.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.L;

public class CircleBitmapDisplayer  implements BitmapDisplayer {

    /**
     * When true the oval is inset 3 pixels from each edge and a second pass composites the result
     * onto a white oval; false by default.
     */
    private boolean needBound=false;

    public CircleBitmapDisplayer(){
        super();
        needBound=false;
    }

    public CircleBitmapDisplayer(boolean needBound){
        super();
        this.needBound=needBound;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageViewAware targets are accepted; any other ImageAware throws before any bitmap
        // work.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageBitmap(roundCorners(bitmap, imageAware));
    }

    public Bitmap roundCorners(Bitmap srcBitmap, ImageAware imageAware) {
        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        int targetWidth = imageAware.getWidth();
        int targetHeight = imageAware.getHeight();

        Log.e("HYK","bw = "+bitmapWidth+" , bh = "+bitmapHeight+" , vw = "+targetWidth+" , vh = "+targetHeight);
        ImageSize imageSize = new ImageSize(bitmapWidth, bitmapHeight);
        ImageSizeUtils.defineTargetSizeForView(imageAware, imageSize);

        if (targetWidth <=0 || targetHeight<=0) {
            imageSize = ImageSizeUtils.defineTargetSizeForView(imageAware, imageSize);
            targetWidth = imageSize.getWidth();
            targetHeight = imageSize.getHeight();
        }

        Bitmap scaledBitmap = srcBitmap;
        try{
            // The source's own size is used whenever both sides are non-zero; the view size
            // applies only to a bitmap reporting zero width or height.
            if (bitmapWidth == 0 || bitmapHeight == 0) {
                scaledBitmap = getRoundedCornerBitmap(srcBitmap, targetWidth, targetHeight);
            } else  {
                scaledBitmap = getRoundedCornerBitmap(srcBitmap, bitmapWidth, bitmapHeight);
            }
        }catch (OutOfMemoryError e){
            Log.e("HYK","getRoundedCornerBitmap OutOfMemoryError");
            L.e(e, "Can't create bitmap with rounded corners. Not enough memory.");
        }

        return scaledBitmap;
    }

    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, int bitmapWidth, int bitmapHeight) {
        if(bitmap == null){
            return bitmap;
        }
        int minSize = Math.min(bitmapWidth, bitmapHeight);
        boolean height_win = false;
        if (bitmapWidth < bitmapHeight) {
            height_win = true;
        }
        boolean squared = (bitmapWidth == bitmapHeight);


        // Offsets centre the square on the longer side. Example: a 100x60 source gives minSize 60
        // and, as width is larger, x = 40 / 2 + 0.5 = 20.5, cast to 20, so the crop covers columns
        // 20 to 79.
        int x = 0;
        int y = 0;
        if (!squared) {
            if (height_win) {
                float i = (bitmapHeight - bitmapWidth) / 2 + 0.5f;
                y = (int) i;
            } else {
                float k = (bitmapWidth - bitmapHeight) / 2 + 0.5f;
                x = (int) k;
            }
        }


        Bitmap bm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        RectF saveRect = new RectF(x, y, minSize, minSize);
        canvas.saveLayer(saveRect, paint, Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        paint.reset();

        // Centre square of side minSize cut from the mutable copy; if none is produced the source
        // is returned.
        Bitmap squareBtm = Bitmap.createBitmap(bm, x, y, minSize, minSize);
        if (squareBtm == null) {
            return bitmap;
        }
        Paint dst_in_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dst_in_paint.setStyle(Paint.Style.FILL);
        dst_in_paint.setColor(Color.WHITE);
        Bitmap clipBitmap;
        try {
            clipBitmap = Bitmap.createBitmap(minSize, minSize, Bitmap.Config.ARGB_8888);
        }  catch (IllegalArgumentException ie){
            Log.e("HYK","create clipBitmap IllegalArgumentException");
            L.e(ie, "Can't create bitmap with rounded corners. IllegalArgumentException.");
            return squareBtm;
        }
        BitmapDrawable bmd = new BitmapDrawable(squareBtm);
        //创建画布, 使造型图层成为纸片(是一样的)
        Canvas c = new Canvas(clipBitmap);
        //puzzle area
        RectF rectF_ = new RectF(0, 0, minSize, minSize);

        RectF rectOval;
        // With needBound the oval stops 3 pixels short of each side, leaving a transparent ring
        // around it; otherwise it fills the whole square.
        if(needBound) {
            rectOval = new RectF(3, 3, minSize - 3, minSize - 3);
        }else{
            rectOval = new RectF(0, 0, minSize, minSize);
        }


        Path circlePath = new Path(); //新建路径
        // Two 180-degree arcs join into the full oval used as the mask.
        circlePath.arcTo(rectOval, 0, 180);
        circlePath.arcTo(rectOval, 180, 180);
        circlePath.close(); //封闭

        // The white oval drawn here acts as the mask: with SRC_IN set next, the square image drawn
        // in the saved layer keeps only the pixels inside it.
        c.drawPath(circlePath, dst_in_paint); //绘制路径成型
        dst_in_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); //合并模式

        bmd.setBounds(0, 0, minSize, minSize);
        c.saveLayer(rectF_, dst_in_paint, Canvas.ALL_SAVE_FLAG); //保存已作图层
        bmd.draw(c);
        c.restore();

        // Without needBound the masked bitmap is the result and the square crop is recycled.
        if(!needBound) {
            dst_in_paint.reset();
            circlePath.reset();
            squareBtm.recycle();
            return clipBitmap;
        }


        // Second pass: a fresh bitmap gets a white oval of the same inset, then the first result
        // is drawn over it with SRC_ATOP, so it shows only where that oval has pixels.
        BitmapDrawable bmd2 = new BitmapDrawable(clipBitmap);
        Bitmap clipBitmap2 = Bitmap.createBitmap(minSize, minSize, Bitmap.Config.ARGB_8888);
        Canvas c2 = new Canvas(clipBitmap2);
        RectF rectF_2 = new RectF(0, 0, minSize, minSize);

        dst_in_paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        dst_in_paint.setXfermode(null);
        dst_in_paint.setColor(Color.WHITE);
        circlePath.arcTo(rectOval, 0, 180);
        circlePath.arcTo(rectOval, 180, 180);
        circlePath.close(); //封闭

        c2.drawPath(circlePath, dst_in_paint); //绘制路径成型
        dst_in_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)); //合并模式
        bmd2.setBounds(0, 0, minSize, minSize);
        c2.saveLayer(rectF_2, dst_in_paint, Canvas.ALL_SAVE_FLAG); //保存已作图层
        bmd2.draw(c2);
        c2.restore();

        dst_in_paint.reset();
        circlePath.reset();
        // Both intermediate bitmaps are recycled; only clipBitmap2 is returned.
        clipBitmap.recycle();
        squareBtm.recycle();

        return clipBitmap2;
    }
}
