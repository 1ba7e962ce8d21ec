/*
 * Static helpers: trigonometry in degrees, view centers, guessing a file's media suffix from its
 * contents, and byte-by-byte file copying.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 帮助类
 */
public class Utils {

    /**
     * The input is in degrees, for example sin(90) is 1.
     */
    public static float sin(double x) {
        return (float) Math.sin(Math.toRadians(x));
    }

    public static float cos(double x) {
        return (float) Math.cos(Math.toRadians(x));
    }

    /**
     * Returns degrees. An input outside [-1, 1] gives NaN.
     */
    public static float asin(double x) {
        return (float) Math.toDegrees(Math.asin(x));
    }

    public static float acos(double x) {
        return (float) Math.toDegrees(Math.acos(x));
    }

    public static float centerX(View view) {
        // getWidth()/2 is integer division, so a width of 101 adds 50 to getX().
        return view.getX() + view.getWidth() / 2;
    }

    public static float centerY(View view) {
        return view.getY() + view.getHeight() / 2;
    }

    /**
     * Compares the first three bytes, ignoring case, with "gif". A missing file, a read error or
     * an empty file all give false. A short read leaves the remaining bytes zero, so it cannot
     * match.
     */
    public static boolean isGifFile(String f) {
        if (TextUtils.isEmpty(f)) {
            return false;
        }
        boolean isGif = false;
        InputStream fin = null;
        try {
            fin = new FileInputStream(f);
            byte[] flag = new byte[3];
            int size = fin.read(flag);
            if (0 < size) {
                String flagStr = new String(flag);
                if (flagStr.equalsIgnoreCase("gif")) {
                    isGif = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isGif;
    }

    /**
     * Checks in a fixed order: video by duration first, then the GIF header. Anything else,
     * including unreadable files, gets ".jpg".
     */
    public static String getFileSuffix(File file) {
        if (isVideo(file)) {
            return ".mp4";
        } else if (isGifFile(file.getAbsolutePath())) {
            return ".gif";
        }
        return ".jpg";
    }

    /**
     * Counts a file as video when the retriever reports a positive duration. Any failure to open
     * or parse the file leaves the duration at 0 and gives false.
     */
    public static boolean isVideo(File file) {
        boolean isVideo = false;
        MediaMetadataRetriever retriever = null;
        int duration = 0;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getAbsolutePath());
            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = TextUtils.isEmpty(rotationStr) ? 0 : Integer.parseInt(rotationStr);
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(retriever!=null) {
                // release() declares IOException from API 29 on.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (duration > 0) {
            isVideo = true;
        }

        return isVideo;
    }

    /**
     * Returns false when the source is missing, not a regular file or unreadable, or when any I/O
     * step fails. destFile must have a parent path, which is created if absent. FileOutputStream
     * truncates destFile either way, so rewrite only adds an explicit delete first.
     */
    public static boolean copyfile(File srcFile, File destFile, Boolean rewrite) {
        if (!srcFile.exists() || !srcFile.isFile() || !srcFile.canRead()) {
            return false;
        }
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (destFile.exists() && rewrite) {
            destFile.delete();
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int i = 0;
            // Copies in 1 KB chunks until read returns -1.
            while ((i = fis.read(buf)) > 0) {
                fos.write(buf, 0, i);
            }
            fis.close();
            fos.close();
        } catch (Exception e) {
            // A failure part-way can leave a partly written destFile behind.
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }
}
