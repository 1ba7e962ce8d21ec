/*
 * Turns a bitmap in the .9.png layout, with its one-pixel black guide border, into a
 * NinePatchDrawable at runtime. checkBitmap reads stretch ranges from the top row and left column
 * and padding from the bottom row and right column, so it must see the untrimmed bitmap.
 * trimBitmap then strips the border. createNinePatchDrawable can scale the trimmed bitmap together
 * with the ranges and padding before getByteBuffer packs them into the chunk.
 */
package com.nd.sdp.star.starmodule.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * NinePatch 相关处理
 */
public class NinePatchBitmapFactory {
    private static final int TRANSPARENT_COLOR = 0;
    private static final int NO_COLOR = 1;

    /**
     * 根据源文件创建一个NinePatchDrawable
     * @param res Resources
     * @param srcName 源文件
     * @param scale 缩放系数
     * @return NinePatchDrawable
     */
    public static NinePatchDrawable createNinePatchDrawable(Resources res, String srcName, float scale) {
        // Returns null for null arguments, for a missing, non-regular or empty file, or for data
        // BitmapFactory cannot decode.
        if(res==null||srcName==null){
            return null;
        }
        File f = new File(srcName);
        if(!f.exists()||!f.isFile()||f.length()==0){
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcName);
        if(bitmap==null){
            return null;
        }
        NinePatchDrawable npd = createNinePatchDrawable(res, bitmap, scale);
        // The decoded source is recycled only after the drawable has been built from it.
        bitmap.recycle();
        return npd;
    }

    public static NinePatchDrawable createNinePatchDrawable(Resources res, Bitmap source, float scale) {
        RangeLists rangeLists = checkBitmap(source);
        Bitmap trimBitmap = trimBitmap(source);
        Bitmap scaleBitmap;
        // Positions are multiplied by scale and rounded half up. For example, with scale 1.5 a
        // range 3..5 becomes 5..8, and padding 1 becomes 2.
        if(scale!=1){
            Matrix matrix = new Matrix();
            matrix.postScale(scale,scale);
            scaleBitmap = Bitmap.createBitmap(trimBitmap, 0, 0, trimBitmap.getWidth(), trimBitmap.getHeight(), matrix, true);
            //处理回收
            trimBitmap.recycle();
            if(rangeLists.rangeListX!=null){
                for(Range range:rangeLists.rangeListX){
                    range.start=(int)(range.start*scale+0.5f);
                    range.end=(int)(range.end*scale+0.5f);
                }
            }
            if(rangeLists.rangeListY!=null){
                for(Range range:rangeLists.rangeListY){
                    range.start=(int)(range.start*scale+0.5f);
                    range.end=(int)(range.end*scale+0.5f);
                }
            }
            if(rangeLists.rect!=null){
                Rect rect = rangeLists.rect;
                rect.left=(int)(rect.left*scale+0.5f);
                rect.top=(int)(rect.top*scale+0.5f);
                rect.right=(int)(rect.right*scale+0.5f);
                rect.bottom=(int)(rect.bottom*scale+0.5f);
            }
        }else{
            scaleBitmap = trimBitmap;
        }

        return createNinePatchWithCapInsets(res, scaleBitmap, rangeLists.rangeListX, rangeLists.rangeListY, rangeLists.rect, null);
    }

    /**
     * p1 and p2 are the horizontal and vertical stretch ranges, and p3 is the padding of p0 in
     * pixels. p4 is passed on as the drawable's source name, and createNinePatchDrawable passes
     * null.
     */
    public static NinePatchDrawable createNinePatchWithCapInsets(Resources res, Bitmap p0, List<Range> p1, List<Range> p2, Rect p3, String p4){
        ByteBuffer b = getByteBuffer(p1, p2);
        return new NinePatchDrawable(res, p0, b.array(), p3, p4);
    }

    private static ByteBuffer getByteBuffer(List<Range> p1, List<Range> p2) {
        // Size is 32 header bytes (four bytes and seven ints), plus 8 bytes per range for its
        // start and end ints, plus 36 bytes for nine trailing ints. One X and one Y range give
        // 32+8+8+36 = 84 bytes. The count bytes hold twice each list size.
        ByteBuffer b = ByteBuffer.allocate(32 + 8*p1.size() + 8 * p2.size() + 4 * 9).order(ByteOrder.nativeOrder());
        b.put((byte) 1);
        b.put((byte) (2*p1.size()));
        b.put((byte) (2*p2.size()));
        b.put((byte) 9);
        b.putInt(TRANSPARENT_COLOR);
        b.putInt(TRANSPARENT_COLOR);
        b.putInt(TRANSPARENT_COLOR);
        b.putInt(TRANSPARENT_COLOR);
        b.putInt(TRANSPARENT_COLOR);
        b.putInt(TRANSPARENT_COLOR);
        b.putInt(TRANSPARENT_COLOR);
        for(Range r:p1){
            b.putInt(r.start);
            b.putInt(r.end);
        }
        for(Range r:p2){
            b.putInt(r.start);
            b.putInt(r.end);
        }
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        b.putInt(NO_COLOR);
        return b;
    }

    /**
     * A pixel span in trimmed-bitmap coordinates, with start inclusive and end exclusive.
     */
    public static class Range {
        public int start;
        public int end;

        public Range(int s, int e) {
            this.start = s;
            this.end = e;
        }
    }

    public static class RangeLists {
        public List<Range> rangeListX;
        public List<Range> rangeListY;
        /**
         * Padding amounts measured inward from each edge (left, top, right, bottom), not corner
         * coordinates; a side with no guide stays 0.
         */
        public Rect rect;
    }

    /**
     * Only fully opaque black guide pixels count, and corner pixels are skipped. Each black run in
     * the top row becomes a Range shifted by one for the border: with black at x=3..5 in a
     * 10-pixel-wide image, the run closes at x=6 and yields Range(2, 5).
     */
    public static RangeLists checkBitmap(Bitmap source) {
        int left = -1, top = -1, right = -1, bottom = -1;
        int width = source.getWidth();
        int height = source.getHeight();

        List<Range> listX = new ArrayList<>();
        int startX = -1;
        for (int x = 1; x < width - 1; x++) {
            if (source.getPixel(x, 0) == 0xFF000000) {
                if (startX == -1) {
                    startX = x;
                }
            } else {
                if (startX != -1) {
                    listX.add(new Range(--startX, x - 1));
                    startX = -1;
                }
            }
        }
        // A run reaching the last inner pixel ends at width-2, which is the trimmed width.
        if (startX != -1) {
            listX.add(new Range(startX - 1, width - 2));
        }

        List<Range> listY = new ArrayList<>();
        int startY = -1;
        for (int y = 1; y < height - 1; y++) {
            if (source.getPixel(0, y) == 0xFF000000) {
                if (startY == -1) startY = y;
            } else {
                if (startY != -1) {
                    listY.add(new Range(--startY, y - 1));
                    startY = -1;
                }
            }
        }
        if (startY != -1) {
            listY.add(new Range(startY - 1, height - 2));
        }
        // Bottom-row padding: left is the first black pixel's trimmed offset, and right counts the
        // pixels after the last one. Width 10 with black at x=2..7 gives left 1 and right 1.
        for (int i = 1; i < width - 1; i++) {
            if (source.getPixel(i, height - 1) == 0xFF000000) {
                if (left == -1)
                    left = i - 1;
                right = width - i - 2;
            }
        }

        for (int i = 1; i < height - 1; i++) {
            if (source.getPixel(width - 1, i) == 0xFF000000) {
                if (top == -1)
                    top = i - 1;
                bottom = height - i - 2;
            }
        }

        RangeLists lists = new RangeLists();
        lists.rangeListX = listX;
        lists.rangeListY = listY;
        lists.rect = new Rect(left == -1 ? 0 : left, top == -1 ? 0 : top, right == -1 ? 0 : right, bottom == -1 ? 0 : bottom);
        return lists;
    }

    /**
     * Drops the one-pixel border on every side. The bitmap must be at least 3x3, since
     * createBitmap rejects non-positive sizes.
     */
    public static Bitmap trimBitmap(Bitmap bitmap){
        return Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth()-2, bitmap.getHeight()-2);
    }
}
