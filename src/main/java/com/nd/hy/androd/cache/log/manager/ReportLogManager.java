package com.nd.hy.androd.cache.log.manager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The report log's white roll: while the time it holds has not passed, exceptions are reported.
 */
public class ReportLogManager {

    static final String WHITE_ROLL_FILE = "white_roll";

    /**
     * Writes the white roll's end time (decimal milliseconds) to its file in the cache dir.
     */
    public static synchronized void uploadWhiteRollFile(String time) {
        File file = CacheManager.getFile(WHITE_ROLL_FILE);
        if (file == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(time);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
