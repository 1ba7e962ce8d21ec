/*
 * Turns a content-service dentry id into a download URL for a chosen image size, through CSClient
 * and the download service name configured in ShareComponent. Any exception, including one from a
 * null size, is logged and yields "".
 */
package com.nd.android.socialshare.utils;

import com.nd.android.socialshare.config.ShareComponent;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.CSClient;

/**
 * 获取分享资源的下载路径工具类
 */
public class ShareCsUtil {

    private final static String TAG = "ShareCsUtil";

    /**
     * Each constant holds the pixel size passed to CSClient; SIZE_ORIGINAL passes 0.
     */
    public static enum ImageSize {
        /* 图片大小 */
        SIZE_80(80), SIZE_120(120), SIZE_160(160), SIZE_240(240), SIZE_320(320), SIZE_480(480), SIZE_640(640), SIZE_960(960), SIZE_ORIGINAL(0);
        /* 获取下载url的参数 */
        private int mSize;

        ImageSize(int size) {
            this.mSize = size;
        }

        public int getSize() {
            return mSize;
        }

        @Override
        public String toString() {
            // toString gives the bare number, for example "160" for SIZE_160 and "0" for
            // SIZE_ORIGINAL.
            return mSize + "";
        }

    }

    /**
     * 图片从csDentryId转换成下载url
     */
    public static String getDownUrl(String csDentryId, ImageSize type) {
        try {
            // A null type throws inside this try on getSize(), so it also ends in the catch and
            // returns "".
            return CSClient.getDownloadUrlByDentryId(ShareComponent.getCsDownloadServiceName(), csDentryId, type.getSize(), null, null);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return "";
    }

}
