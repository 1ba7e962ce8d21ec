package com.nd.sdp.im.qr.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nd.sdp.im.qr.view.QRCodeDecoder;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成与识别二维码图片
 */
public final class QRCodeLibHelper {

    /**
     * 默认图片边长(像素)
     */
    public static final int DEFAULT_SIZE = 400;

    private QRCodeLibHelper() {
    }

    public static Bitmap createQRCode(String content) {
        return createQRCode(content, DEFAULT_SIZE);
    }

    public static Bitmap createQRCode(String content, int size) {
        return createQRCode(content, size, Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQRCode(String content, int frontColor, int backgroundColor) {
        return createQRCode(content, DEFAULT_SIZE, frontColor, backgroundColor);
    }

    /**
     * 生成正方形二维码图片; 内容为空或生成失败时返回 null
     */
    public static Bitmap createQRCode(String content, int size, int frontColor, int backgroundColor) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? frontColor : backgroundColor;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 识别图片中的码, 识别不到时返回 null
     */
    public static String decodeBitmap(Bitmap bitmap) {
        return QRCodeDecoder.syncDecodeQRCode(bitmap);
    }

    /**
     * 图片中是否有可识别的码
     */
    public static boolean detect(Bitmap bitmap) {
        return decodeBitmap(bitmap) != null;
    }
}
