package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.nd.sdp.android.common.ui.gallery.R;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * "Scan QR code in image" item of the long-press bar: offered when a QR code is found in the shown bitmap (the
 * search runs off the main thread). A code holding a web address opens it; any other text is copied to the
 * clipboard.
 */
public class QRDetectClickItem implements ILongClickItem {

    private final Map<Bitmap, String> mDecoded = new WeakHashMap<>();

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_long_click_qr);
    }

    @Override
    public Observable<Boolean> isAvailable(Context context, String path, File imageFile, final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return Observable.just(false);
        }
        return Observable.fromCallable(() -> {
            String text = decode(bitmap);
            if (text != null) {
                synchronized (mDecoded) {
                    mDecoded.put(bitmap, text);
                }
            }
            return text != null;
        }).subscribeOn(Schedulers.computation());
    }

    /** The text of the first QR code found in the bitmap, or null. */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onClick(Context context, String path, File imageFile, Bitmap bitmap) {
        String text;
        synchronized (mDecoded) {
            text = mDecoded.get(bitmap);
        }
        if (text == null && bitmap != null && !bitmap.isRecycled()) {
            text = decode(bitmap);
        }
        if (text == null) {
            Toast.makeText(context, R.string.common_ui_gallery_long_click_qr_none, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ViewInBrowseClickItem.isWebAddress(text)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("qr", text));
        }
        Toast.makeText(context, context.getString(R.string.common_ui_gallery_long_click_qr_copied, text),
                Toast.LENGTH_SHORT).show();
    }
}
