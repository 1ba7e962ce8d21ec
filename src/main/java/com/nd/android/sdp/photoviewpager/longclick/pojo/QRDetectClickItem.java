package com.nd.android.sdp.photoviewpager.longclick.pojo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nd.android.sdp.photoviewpager.R;

import java.io.File;

import rx.Observable;

/**
 * 识别图中的二维码：网址在浏览器中打开，其他内容复制到剪贴板
 */
public class QRDetectClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.photo_viewpager_detect_qr);
    }

    @Override
    public Observable<Boolean> isAvailable(Context context, String filePath, File file, Bitmap fileContent) {
        return Observable.just(decode(fileContent) != null);
    }

    @Override
    public void onClick(Context context, String filePath, File file, Bitmap fileContent) {
        String text = decode(fileContent);
        if (text == null) {
            return;
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("qrcode", text));
            }
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
