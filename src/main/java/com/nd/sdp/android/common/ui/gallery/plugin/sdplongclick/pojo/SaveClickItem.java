package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.android.common.ui.gallery.R;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;

/**
 * "Save" item of the long-press bar: copies the original file into the shared Pictures folder (through
 * MediaStore from Android 10, as a file before) under a name of "prefix_time" with the suffix of its real type
 * (.mp4, .gif or .jpg), then says where it went. The prefix comes from the IGenFileName given, else "IMG".
 */
public class SaveClickItem implements IExLongClickItem {

    /** Names a saved file (without suffix) from the gallery item it shows. */
    public interface IGenFileName {
        String genFileName(GalleryData galleryData);
    }

    private static final String FOLDER = "sdp";

    private final IGenFileName mGenFileName;

    public SaveClickItem() {
        this(null);
    }

    public SaveClickItem(IGenFileName genFileName) {
        mGenFileName = genFileName;
    }

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_long_click_save);
    }

    @Override
    public Observable<Boolean> isAvailable(Context context, String path, File imageFile, Bitmap bitmap) {
        return Observable.just(imageFile != null && imageFile.isFile());
    }

    @Override
    public void onClick(Context context, String path, File imageFile, Bitmap bitmap) {
        onClick(context, path, imageFile, bitmap, null);
    }

    @Override
    public void onClick(Context context, String path, File imageFile, Bitmap bitmap, GalleryData galleryData) {
        String prefix = null;
        if (mGenFileName != null && galleryData != null) {
            prefix = mGenFileName.genFileName(galleryData);
        }
        String name = (TextUtils.isEmpty(prefix) ? "IMG" : prefix) + "_" + System.currentTimeMillis()
                + Utils.getFileSuffix(imageFile);
        String where = save(context.getApplicationContext(), imageFile, name);
        if (where == null) {
            Toast.makeText(context, R.string.common_ui_gallery_long_click_save_fail, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.common_ui_gallery_long_click_save_success, where),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** @return where the copy went, or null when it failed */
    static String save(Context context, File source, String name) {
        if (source == null || !source.isFile()) {
            return null;
        }
        boolean video = name.endsWith(".mp4");
        String mime = video ? "video/mp4" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
        String dirType = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dirType + "/" + FOLDER);
            Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri target = context.getContentResolver().insert(collection, values);
            if (target == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(source);
                 OutputStream out = context.getContentResolver().openOutputStream(target)) {
                if (out == null) {
                    return null;
                }
                copy(in, out);
            } catch (IOException e) {
                context.getContentResolver().delete(target, null, null);
                return null;
            }
            return dirType + "/" + FOLDER + "/" + name;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(dirType), FOLDER);
        File dest = new File(dir, name);
        if (!Utils.copyfile(source, dest, true) || !dest.isFile()) {
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        return dest.getAbsolutePath();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
