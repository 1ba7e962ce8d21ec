/*
 * Reads or copies files bundled in the app's assets through the Context's AssetManager.
 * getStringFromFile joins the lines of one asset into a single string, and copyToStorage streams
 * an asset in 1024-byte chunks into a file at the given path. Both return null when an IOException
 * occurs and close their streams in a finally block.
 */
package com.nd.sdp.android.spell.check.dictionary.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AssetsUtil {
    /**
     * 从assets中获取字符串内容
     */
    public static String getStringFromFile(Context context, String filename) {
        StringBuilder builder = new StringBuilder();
        AssetManager am = context.getAssets();
        InputStream is = null;
        BufferedReader reader = null;

        try {
            is = am.open(filename);
            reader = new BufferedReader(new InputStreamReader(is));

            // readLine strips line terminators and nothing is put back between lines, so an asset
            // holding "a\nb" comes back as "ab".
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line);
            }
            // The streams are closed again in finally; a second close on an already closed
            // Closeable has no effect.
            reader.close();
            is.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从assets中拷贝文件到指定路径
     */
    public static File copyToStorage(Context context, String from, String to) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(from);
            // The path is used as given, and FileOutputStream without append truncates an existing
            // file; a missing parent directory makes it throw, so the method returns null.
            File file = new File(to);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                // Only the first length bytes are written, because the last chunk read may not
                // fill the buffer.
                os.write(buffer, 0, length);
            }
            // The finally block runs before the caller receives the File, so the output stream is
            // already closed by then.
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
