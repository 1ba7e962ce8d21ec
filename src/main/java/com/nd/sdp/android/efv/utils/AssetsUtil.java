/*
 * Reads a text asset from the app's assets into one string, joining lines with no separator, so
 * line breaks are dropped; any failure to open or read prints the stack trace and returns null.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsUtil {

    public static String getStringFromFile(Context context, String fileName) {
        StringBuilder s = new StringBuilder();
        try {
            InputStream in = context.getResources().getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = br.readLine()) != null) {
                s.append(line);
            }
            br.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return s.toString();
    }
}
