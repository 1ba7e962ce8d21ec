/*
 * Loads an ErrorLogConfig from a JSON file in the app's assets. It reads the stream into a buffer
 * sized by available(), decodes the bytes as UTF-8 and maps them with JsonUtils. Any exception is
 * printed and ends in a null return.
 */
package com.nd.hy.android.error.log.config;

import android.content.Context;

import com.nd.hy.android.error.log.util.JsonUtils;

import java.io.InputStream;

public class ConfigReader {
    public ErrorLogConfig getConfig(Context context, String fileName){

        try {
            InputStream inputStream = context.getResources().getAssets().open(fileName);
            int textLenth = inputStream.available();
            byte[] buffer = new byte[textLenth];
            inputStream.read(buffer);
            inputStream.close();
            String result = new String(buffer, "utf-8");
            return JsonUtils.readValue(result, ErrorLogConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
