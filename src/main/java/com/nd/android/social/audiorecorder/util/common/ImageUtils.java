/*
 * Static helpers for decoding, sizing, rotating and inspecting image files and bitmaps. Loading at
 * a target size runs through loadLocalBitmapExactScaled. There, loadLocalBitmapRoughScaled decodes
 * with a sample size taken from a bounds-only pass, getDegree reads the EXIF orientation,
 * rotateBitmap turns the bitmap and recycles the old one, and compress rescales it so the shorter
 * side reaches the requested length. decodeSampledBitmapFromFile follows the same two-pass pattern
 * using calculateInSampleSize. Other methods test for GIF by header bytes or by name, resolve a
 * gallery Uri to a file path, and turn drawables into bitmaps.
 */
package com.nd.android.social.audiorecorder.util.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap工具类
 */

public class ImageUtils {
    /**
     * Log tag, used only by recycleBitmap.
     */
    private static final String TAG = "ImageUtils";

    /**
     * 判断图片是否可用
     * @param path 图片路径
     * @return true-图片可用 false-图片不可用
     */
    public static boolean isBitmapFileAvaiable(String path) {
        if(TextUtils.isEmpty(path)){
            return false;
        }
        boolean bResult = false;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A bounds-only decode first rejects files whose header gives no positive size. Only
            // then is the whole image decoded, so a file with a valid header but undecodable pixel
            // data still returns false, as does any exception.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (opts.outHeight > 0 && opts.outWidth > 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    bResult = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bResult;
    }

    /**
     * Degree values returned by getDegree for the three EXIF rotation cases.
     */
    private static final int ROTATE_90 = 90;
    private static final int ROTATE_180 = 180;
    private static final int ROTATE_270 = 270;

    /**
     * 根据参数回收bitmap
     * @param bitmap 待回收的bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Log.d(TAG, "recycle bitmap:" + bitmap);
            // After recycle the bitmap must not be drawn or read again; callers still holding it
            // must drop the reference.
            bitmap.recycle();
        }
    }

    /**
     * 判断图片是否为GIF
     * @param filePath 图片路径
     * @return true-gif false-非gif
     */
    public static boolean isGifFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean isGif = false;
        InputStream inputStream = null;
        try {
            try {
                inputStream = new FileInputStream(filePath);
                // GIF files begin with the ASCII signature "GIF", so the first three bytes are
                // compared ignoring case; a shorter read leaves zero bytes in the buffer and the
                // match fails.
                byte[] mediaBufferType = new byte[3];
                if (inputStream.read(mediaBufferType) > 0) {
                    isGif = new String(mediaBufferType).equalsIgnoreCase("gif");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // close runs whether or not reading failed; a missing file leaves inputStream null and
            // the method returns false.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isGif;
    }

    /**
     * 微博判断是否为GIF
     * @param ext 文件后缀名
     * @param url 图片路径
     * @return true-Gif false-非gif
     */
    public static boolean isGifForWeibo(String ext, String url){
        // The extension is accepted with or without a leading dot and in any case, e.g. "GIF" or
        // ".gif"; otherwise the decision falls back to the URL text alone.
        if(!TextUtils.isEmpty(ext) && (TextUtils.equals(ext.toLowerCase(), "gif")||TextUtils.equals(ext.toLowerCase(), ".gif"))){
            return true;
        }
        return isGifPicture(url);
    }

    /**
     * 判断当前文件是不是gif文件
     *
     * @param filePath 文件路由
     * @return 是gif, 返回true; 不是gif, 返回false
     */
    public static boolean isGifPicture(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Name-only check with no file access: "a.GIF" and "pic.gif&w=100" both match, while
        // "pic.gif?w=100" does not.
        return filePath.toLowerCase().endsWith(".gif") || filePath.toLowerCase().contains(".gif&");
    }



    /**
     * 获取经过粗略缩放的bitmap
     * @param path 目标图片路径
     * @param targetHeight 目标bitmap大小
     * @return 已缩放处理的bitmap
     */
    public static Bitmap loadLocalBitmapRoughScaled(String path, int targetHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // This preset is overwritten by the bounds decode that follows.
            options.outHeight = targetHeight;
            /** 第一次解析，inJustDecodeBounds == true 并未分配空间，所需时间很短*/
            options.inJustDecodeBounds = true; // bitmap置为空，但是宽高有值//
            // Scratch buffer the decoder uses while reading, shared by both decode passes.
            options.inTempStorage = new byte[32 * 1024];

            String filePath = path;
            // With inJustDecodeBounds set, this call fills outWidth and outHeight and returns no
            // pixel data.
            bitmap = BitmapFactory.decodeFile(filePath, options);

            /** 第二次解析，inJustDecodeBounds == false 获取完整数据*/
            options.inJustDecodeBounds = false;
            // The sample size is computed in tenths and rounded up to the next whole step.
            // outHeight 4000 and targetHeight 1000 give 4000/100 = 40, which stays 40, so 4.
            // outHeight 3000 and targetHeight 800 give 3000/80 = 37, raised to 47, so 4. A
            // targetHeight below 10 makes the divisor zero and throws ArithmeticException, which
            // the OutOfMemoryError handler does not catch.
            int inSampleSize = options.outHeight / (targetHeight / 10);
            if (inSampleSize % 10 != 0) {
                inSampleSize += 10;
            }
            options.inSampleSize = inSampleSize / 10;
            // The quotient is 0 only when the image is shorter than a tenth of the target, e.g.
            // outHeight 50 against targetHeight 1000.
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            // Normally null after a bounds-only decode; the recycle only guards the case where a
            // bitmap was returned.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 按比例缩放图像
     * @param origin 原图
     * @param ratio 比例
     * @return 新的bitmap
     */
    public static Bitmap compress(Bitmap origin, int ratio) {
        if(origin == null){
            return null;
        }
        if(origin.isRecycled()){
            return null;
        }
        int maxSize =origin.getHeight();
        if (origin.getWidth() > origin.getHeight()) {
            maxSize = origin.getWidth();
        } else {
            maxSize = origin.getHeight();
        }
        int minSize = origin.getWidth() < origin.getHeight() ? origin.getWidth() : origin.getHeight();
        // The longer side becomes ratio and the shorter side keeps the aspect ratio, truncated.
        // 4000x3000 with ratio 800 gives size 3000*800/4000 = 600, so 800x600. A square image
        // takes the second branch and becomes ratio by ratio. The original is not recycled.
        int size = minSize * ratio / maxSize;

        return origin.getWidth()> origin.getHeight()? Bitmap.createScaledBitmap(origin, ratio,size, false):
                Bitmap.createScaledBitmap(origin, size,ratio, false);
    }




    /**
     * 加载目标bitmap，只要在图片要求比例能够保证的情况下，尽量保证清晰度
     *
     * @param path    目标图片路径
     * @param ShortestWidth 最短边像素值
     * @return 处理后的目标bitmap
     */
    public static Bitmap loadLocalBitmapExactScaled(String path, int ShortestWidth) {
        // The rough decode is asked for a height of twice the requested shortest side, leaving
        // more pixels than ShortestWidth for the final rescale.
        int targetHeight = ShortestWidth *2;

        /**先将出粗略缩放后的图片取出*/
        Bitmap bitmap = ImageUtils.loadLocalBitmapRoughScaled(path,targetHeight);

        /**loadLocalBitmapRoughScaled已经处理过OutOfMemory的异常，此时bitmap可能为空*/
        if (bitmap == null) {
            return null;
        }


        /**获取图片旋转角度*/
        int degree = getDegree(path);

        /**旋转后按最短边进行缩放*/
        bitmap = ImageUtils.rotateBitmap(bitmap, degree);
        int minSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        /**compress按最长边缩放，需换算出使最短边等于ShortestWidth的最长边值*/
        int longestSide = (int) (((long) ShortestWidth * maxSide + minSide - 1) / minSide);
        // compress does not recycle the rotated bitmap passed in.
        bitmap = compress(bitmap, longestSide);


        return bitmap;
    }


    public static Bitmap compressBitmap(String path, int maxSize){
        // Only the rough pass runs: the decoded height aims at maxSize*2, with no rotation and no
        // exact rescale.
        return  ImageUtils.loadLocalBitmapRoughScaled(path,maxSize*2);
    }

    /**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int getDegree(String path) {
        // Any failure reading EXIF, such as a missing file, leaves the result at 0.
        int degree  = 0;
        try {
            /** 读取图片中相机方向信息*/
            ExifInterface exifi = new ExifInterface(path);
            int orientation = exifi.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = ROTATE_90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = ROTATE_180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = ROTATE_270;
                    break;
                // Flipped, transposed and undefined orientations land here and are treated as
                // unrotated.
                default:
                    degree = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 按角度旋转图片并回收原图
     * @param bitmap 目标Bitmap
     * @param degress 旋转角度
     * @return 旋转后的bitmap
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degress) {
        if (degress != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degress);
            try {
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The original is recycled only after the copy succeeds. On OutOfMemoryError, or
                // when degress is 0, the same still-usable object is returned, so callers should
                // keep only the returned reference.
                bitmap.recycle();
                bitmap = bitmap2;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * bitmap缩放
     * @param bitmap 源图
     * @param width 目标图宽度
     * @param height 目标图高度
     * @return 经过处理的bitmap
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // The axes are scaled independently, so the aspect ratio is not kept: 200x100 to 100x100
        // gives factors 0.5 and 1.0. The source is not recycled, and a null bitmap throws
        // NullPointerException.
        float scaleWidht = (float) width / sourceWidth;
        float scaleHeight = (float) height / sourceHeight;
        matrix.postScale(scaleWidht, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
        return bitmap;
    }

    /**
     * 按matrix来处理图片
     * @param bitmap 源图
     * @param matrix matrix
     * @return 经matrix处理过的bitmap
     */
    public static Bitmap zoomImage(Bitmap bitmap, Matrix matrix) {
        if (bitmap == null || matrix == null) {
            return bitmap;
        }
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        // The source rectangle is the whole bitmap; the matrix alone sets the output size and
        // orientation.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, (int)(sourceWidth * 1.0F), (int)(sourceHeight * 1.0F), matrix, true);

        return bitmap;
    }

    /**
     * 获取图片本地路径，一般通过打开本地图库后获得对应图片uri
     * @param context 上下文
     * @param uri 图片uri
     * @return 图片本地路径，若获取失败，返回空字符串
     */
    public static String getImgLocalPathByUri(Context context, Uri uri) {
        // A null uri gives null, while an exception during the query gives "", so callers must
        // handle both.
        if(uri == null){
            return null;
        }
        String filePath = null;
        Cursor cursor = null;
        String[]columns =new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        try{
            cursor = MediaStore.Images.Media.query(context.getContentResolver(), uri, columns);
            // Only the first row is read. When the provider returns no cursor or no rows, the
            // Uri's own path is used instead.
            if (cursor != null && cursor.moveToNext()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            } else {
                filePath = uri.getPath();
            }
        }catch(Exception e){
            e.printStackTrace();
            filePath = "";
        }finally {
            // Handed to PlutoSqliteInstrumentation.cursorClose on every path once a cursor exists.
            if(cursor !=null){
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
        return filePath;
    }

    /**
     * 判断是否为图片
     * @param filePath 图片路径
     * @return true-图片 false-非图片
     */
    public static boolean isImage(String filePath) {
        boolean isImage = false;
        // The suffix match is case-sensitive, so "a.PNG" and "a.jpeg" return false; a null path
        // throws NullPointerException.
        String[] IMAGE_TYPE = new String[]{".png", ".jpg", ".gif"};
        int i = 0;
        while (true) {
            if (i >= IMAGE_TYPE.length) {
                break;
            } else if (filePath.endsWith(IMAGE_TYPE[i])) {
                isImage = true;
                break;
            } else {
                ++i;
            }
        }
        return isImage;
    }

    /**
     * 获取缩放比适当的bitmap
     * @param pathName 文件名
     * @param reqWidth 目标图宽度
     * @param reqHeight 目标图高度
     * @return 缩放比适当的bitmap
     */
    public static Bitmap decodeSampledBitmapFromFile(String pathName,int reqWidth,int reqHeight){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // calculateInSampleSize reads outWidth and outHeight, which only this bounds pass fills,
        // so the order of these steps matters.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName,options);
        options.inSampleSize = calculateInSampleSize(options,reqWidth,reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName,options);
    }

    /**
     * 计算适当的缩放比
     * @param options 对图片采样的设置
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 计算适当的缩放比
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        /**原图片与目标图片的最短边*/
        int originWidth = options.outHeight > options.outWidth ? options.outWidth : options.outHeight;
        // Both values are shortest sides: one of the source image and one of the requested size.
        int originHeight = reqHeight > reqWidth ? reqWidth : reqHeight;
        int inSampleSize = 1;

        // When the source's short side is no larger than the requested one, 1 is returned and the
        // image is decoded at full size.
        if (originWidth > originHeight) {
            /**如果原图的最短边大于目标图的最短边，则计算缩放比*/
            inSampleSize = Math.round((float) originWidth / (float) originHeight);

            /**原图片的像素为宽乘以高*/
            float mTotal = options.outWidth * options.outHeight;
            /**假设每个像素需要 2byte */
            float mDesiredTotal = reqWidth * reqHeight * 2;

             /*以下为内存消耗的计算处理*/

            /**缩放比增大一倍，则原图占用空间则为原来的1/4*/
            float multiple = mTotal / (inSampleSize * inSampleSize);
            /**判断缩放后图片占用空间是否仍大于目标空间*/
            boolean isContinue = multiple > mDesiredTotal;
            // Raises the factor until the sampled pixel count fits within twice the requested
            // pixel count. For a 6000x1000 source and a 500x500 request, the short sides give 2.
            // The total is 6,000,000 against 500,000: factor 2 leaves 1,500,000, 3 leaves about
            // 666,667 and 4 leaves 375,000, so 4 is returned.
            while (isContinue) {
                inSampleSize++;
                multiple = mTotal / (inSampleSize * inSampleSize);
                isContinue = multiple > mDesiredTotal;
            }
        }
        return inSampleSize;
    }

    /**
     * drawable转化为bitmap，处理异常
     * @param context 上下文
     * @param drawableId drawable的id
     * @param defaultDrawableId 内存不足时改用的drawable的id
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Context context, int drawableId,int defaultDrawableId) {
        try {
            return BitmapFactory.decodeResource(context.getResources(), drawableId);
        }catch (OutOfMemoryError err){
            // Asks for a collection and tries the fallback resource once; a second
            // OutOfMemoryError goes to the caller.
            System.gc();
            return BitmapFactory.decodeResource(context.getResources(), defaultDrawableId);
        }
    }

    /**
     * drawable转化为bitmap
     * @param drawable drawable对象
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel; any other opacity keeps alpha with
        // ARGB_8888 at 4 bytes.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;  // 取drawable的颜色格式
        // A drawable with no intrinsic size reports -1, and createBitmap rejects non-positive
        // sizes, so such drawables throw here.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        // Changes the drawable's bounds as a side effect, and the change persists after this call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * Plain mutable holder of default width and height pairs for wifi and non-wifi, plus a
     * compression quality of 80; nothing in this class reads it.
     */
    static public class ImageUploadProcessParams{
        public int wifi_height = 1024;
        public int wifi_width = 1920;
        public int no_wifi_height = 600;
        public int no_wifi_width = 640;
        public int compress_quality = 80;
    }

    /**
     * 按角度旋转图片，不回收原图
     * @param bitmap 目标Bitmap
     * @param degress 旋转角度
     * @return 旋转后的bitmap
     */
    public static Bitmap rotateBitmapNotRecycle(Bitmap bitmap, int degress) {
        if (degress != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degress);
            try {
                // Unlike rotateBitmap, the source is left alive, so after a successful rotation
                // the caller owns both bitmaps. On OutOfMemoryError, or when degress is 0, the
                // same object is returned.
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap = bitmap2;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


}
