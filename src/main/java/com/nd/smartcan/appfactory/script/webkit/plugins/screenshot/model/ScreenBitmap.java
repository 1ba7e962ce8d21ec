package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model;

import android.graphics.Bitmap;

/**
 * 截图结果：图片与保存的文件路径
 */
public class ScreenBitmap {

    private Bitmap bitmap;
    private String filePath;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
