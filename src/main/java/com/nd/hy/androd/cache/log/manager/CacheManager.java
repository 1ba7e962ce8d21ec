package com.nd.hy.androd.cache.log.manager;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the report log's data on disk: one file per data type under the app's files dir
 * ({@code report_log/<type>.log}), each saved item appended as one line.
 */
public class CacheManager {

    static final String DIR = "report_log";

    private static File sDir;

    public static void init(Context context) {
        sDir = new File(context.getFilesDir(), DIR);
        sDir.mkdirs();
    }

    static File getFile(String name) {
        return sDir == null ? null : new File(sDir, name);
    }

    /**
     * Ignored before {@link #init(Context)}; a failed write drops the item.
     */
    public static synchronized void saveDataToCache(int diffType, Object data) {
        File file = getFile(diffType + ".log");
        if (file == null || data == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(String.valueOf(data));
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
