/*
 * Helpers for showing and opening files: size and name formatting, existence checks, and opening a
 * local file. openFile first checks that the file exists. It then sends decodable images to a
 * full-screen gallery, using the long-press plugin and single-tap gesture built here, and other
 * files to an intent from FileUtil. An .amr file with no intent goes to the audio recorder player.
 * Anything else, or any failure, ends in a toast.
 */
package com.nd.android.im.filecollection.ui.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.android.common.widget.recorder.library.AudioRecordManager;
import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.recorder.library.player.SensorPlayerCallback;
import com.nd.android.im.cscollectionui.R;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.OnTapExitListener;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SystemShareClickItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileUiUtils {
    private static final long KB_SIZE = 1024;
    private static final long MB_SIZE = 1024 * 1024;
    private static final long GB_SIZE = 1024 * 1024 * 1024;

    /**
     * Picks the largest unit the size reaches, prints one decimal, then removes ".0". So 1536
     * gives "1.5K", 1048576 gives "1.0M" and then "1M", and anything under 1024, including
     * negative values, is printed in bytes, such as "512B".
     */
    public static String getSize(long size) {
        String strSize;
        if (size >= GB_SIZE) {
            // The float cast keeps the fraction that long division would drop.
            strSize = String.format("%.1fG", (float) size / GB_SIZE);
        } else if (size >= MB_SIZE) {
            strSize = String.format("%.1fM", (float) size / MB_SIZE);
        } else if (size >= KB_SIZE) {
            strSize = String.format("%.1fK", (float) size / KB_SIZE);
        } else {
            strSize = size + "B";
        }

        return strSize.replace(".0", "");
    }

    /**
     * Returns the lower-case extension without its dot. Null or empty input gives "", and null is
     * returned when no dot remains after any '?' part is cut off.
     */
    public static String getFileExt(String fileFullName) {
        if (TextUtils.isEmpty(fileFullName)) {
            return "";
        }

        //尝试修复某些带?的文件显示不到对应的后缀
        if (fileFullName.contains("?")) {
            // The query part is cut off, so "doc.PDF?v=2" yields "pdf".
            fileFullName = fileFullName.substring(0, fileFullName.indexOf("?"));
        }

        if (fileFullName.lastIndexOf(".") == -1) {
            return null;
        }
        String fileExt = fileFullName.substring(fileFullName.lastIndexOf(".") + 1);
        //修复其他后缀中带%
        if (fileExt.contains("%")) {
            // For example, "a.doc%20copy" yields "doc".
            fileExt = fileExt.substring(0, fileExt.indexOf("%"));
        }
        // A slash after the last dot ends the extension, so "dir.v2/readme" yields "v2".
        if (fileExt.contains("/")) {
            fileExt = fileExt.substring(0, fileExt.indexOf("/"));
        }
        return fileExt.toLowerCase(Locale.getDefault());
    }

    /**
     * Returns the extension including its dot, such as ".txt" for "a.txt"; a name with no dot, or
     * one ending in a dot, gives "".
     */
    public static String getFileExtName(String fileFullName) {
        if (TextUtils.isEmpty(fileFullName)) {
            return "";
        }
        int extFlag = fileFullName.lastIndexOf(".");
        if (extFlag < 0 || extFlag == fileFullName.length() - 1) {
            return "";
        } else {
            return fileFullName.substring(extFlag);
        }
    }

    /**
     * Counterpart of getFileExtName: it strips only the last extension, so "a.tar.gz" gives
     * "a.tar", while "a." or "README" come back unchanged.
     */
    public static String getFileName(String fileFullName) {
        if (TextUtils.isEmpty(fileFullName)) {
            return "";
        }
        int extFlag = fileFullName.lastIndexOf(".");
        if (extFlag < 0 || extFlag == fileFullName.length() - 1) {
            return fileFullName;
        } else {
            return fileFullName.substring(0, extFlag);
        }
    }

    /**
     * A null path makes the File constructor throw NullPointerException, which is caught here, so
     * the method returns false.
     */
    public static boolean isFileExist(String pString) {
        boolean result;
        try {
            File file = new File(pString);
            result = file.exists();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * 打开附件
     */
    public static void openFile(Context context, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                Toast.makeText(context, context.getString(R.string.cscollection_tips_file_not_exist),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // Image detection reads only the file header, so any format BitmapFactory can decode
            // opens in the gallery, whatever its extension.
            if (isBitmapFile(path)) {
                // The gallery needs an Activity; if the context cannot be unwrapped to one, the
                // method returns without showing anything or any toast.
                Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
                if (activity == null) {
                    return;
                }

                List<GalleryData> data = new ArrayList<>();
                // The same file Uri is passed as both arguments of newImage, and this single item
                // is shown at position 0.
                data.add(GalleryImage.newImage(Uri.fromFile(file), Uri.fromFile(file)));

                Gallery.with(activity)
                        .data(data)
                        .tapExit()
                        .position(0)
                        .loader(Loader.with(activity)
                                .plugin(FileUiUtils.getDefaultLongClickPlugin())
                                .gesture(FileUiUtils.getDefaultImgSingleTapOptions()))
                        .start();
            } else {
                Intent intent = FileUtil.getOpenFileIntent(file);
                // The .amr and unsupported-type fallbacks are reached only when FileUtil returns
                // no intent for the file.
                if (intent != null) {
                    context.startActivity(intent);
                } else {
                    // The suffix check is case-sensitive, so ".AMR" falls through to the
                    // unsupported-type toast.
                    if (path.endsWith(".amr")) {
                        try {
                            AudioRecordManager.play(context, new AudioRecordPlayerConfig.Builder(context)
                                    .setAudioRecordPlayerCallback(new SensorPlayerCallback(context))
                                    .setFilePath(path)
                                    .build());
                        } catch (Exception e) {
                            // Playback errors are only printed, so a failed .amr playback shows no
                            // toast.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.cscollection_tips_not_support_file_type),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception in this method, such as a null path or a failed startActivity,
            // ends in the unsupported-type toast.
            Toast.makeText(context, context.getString(R.string.cscollection_tips_not_support_file_type),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 是否是Bitmap格式文件。
     *
     * @param path 文件路径。
     * @return true-Bitmap格式；false-不是Bitmap体文件。
     */
    private static boolean isBitmapFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With inJustDecodeBounds set, no pixels are allocated, and BitmapFactory sets outWidth
        // and outHeight to -1 when the file cannot be decoded, so both must be valid for the file
        // to count as a bitmap.
        return !(options.outWidth == -1 || options.outHeight == -1);
    }

    public static GestureListenerOptions<GalleryImage> getDefaultImgSingleTapOptions(){
        // Registers an OnTapExitListener for single taps on GalleryImage pages; openFile uses it
        // together with tapExit().
        return GestureListenerOptions.singleTap(GalleryImage.class, new OnTapExitListener());
    }

    public static SDPLongClickPlugin getDefaultLongClickPlugin(){
        // The long-press menu items are added in this order: system share, QR detection, save.
        SDPLongClickPlugin.Builder builder = new SDPLongClickPlugin.Builder()
                .item(new SystemShareClickItem())
                .item(new QRDetectClickItem())
                .item(new SaveClickItem());

        return builder.build();
    }
}
