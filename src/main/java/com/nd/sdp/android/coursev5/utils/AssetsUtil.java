/*
 * Reads a text file from the app's assets into one string, or returns null if opening or reading
 * fails.
 */
package com.nd.sdp.android.coursev5.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {

    public static String getStringFromFile(Context context, String filename) {
        StringBuilder buf = new StringBuilder();
        try {
            InputStream json = context.getResources().getAssets().open(filename);
            BufferedReader in = new BufferedReader(new InputStreamReader(json));
            String str;
            // Lines are appended without their line breaks, so an asset holding "a", newline, "b"
            // comes back as "ab".
            while (true) {
                str = in.readLine();
                if (str == null) {
                    break;
                }
                buf.append(str);
            }
            in.close();
            json.close();
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception during open or read ends here after its stack trace is printed, so callers
        // must handle a null result.
        return null;
    }
}
