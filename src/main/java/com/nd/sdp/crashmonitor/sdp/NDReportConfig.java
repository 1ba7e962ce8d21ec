/*
 * Reads the project's report settings from the asset reportsdk.nd, whose text is Base64-encoded
 * JSON, and maps them onto an NDReportBean with Gson. hasReportConfig only checks whether the
 * asset opens. get decodes and parses the asset, and returns null when parsing throws.
 */
package com.nd.sdp.crashmonitor.sdp;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 获取当前工程的配置, 文件名称: assets/reportsdk.nd
 *
 */
public class NDReportConfig {
    public static final String ASSET_REPORT_SDK = "reportsdk.nd";

    /**
     * 判断assets资源目录下是否有名为reportsdk.nd的文件
     * @return true:有这个文件
     *         false:没有这个文件
     */
    public boolean hasReportConfig(Context context) {

        AssetManager assets = context.getAssets();
        try{

            // Opening the asset and closing it at once only tests that it exists; an IOException
            // means the asset is absent.
            assets.open( ASSET_REPORT_SDK).close();
            return true;
        }catch (IOException e){

            return false;
        }
    }

    /**
     * 获得assets/reportsdk.nd配置文件详细内容
     *
     * @return 返回文件内容—字符串, 格式为json
     */
    private String getContentFromAssets(Context context) {

        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources()
                    .getAssets()
                    .open(ASSET_REPORT_SDK));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            // Lines are joined without separators, so line breaks in the Base64 text are dropped
            // before decoding.
            while (null!= (line = bufReader.readLine())) {
                result += line;
            }
            return new String(Base64.decode(result.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            // On any read or decode failure an empty string is returned, and get then passes that
            // string to Gson.
            return "";
        }
    }

    /**
     * 根据提供的上下文获得当前工程的配置信息
     *
     * @return 返回当前工程的配置信息容器
     */
    public NDReportBean get(Context context) {
        NDReportBean result = null;
        try {
            result = new Gson().fromJson(getContentFromAssets(context), NDReportBean.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return result;
    }
}
