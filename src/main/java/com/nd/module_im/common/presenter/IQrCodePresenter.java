/*
 * Contract between a QR code screen and its presenter: the view gets success or failure callbacks
 * for loading a name, generating a QR bitmap and saving it, and quit ends the pairing.
 */
package com.nd.module_im.common.presenter;

import android.content.Context;
import android.graphics.Bitmap;

public interface IQrCodePresenter {

    /**
     * Passing this as expireTime means no expiry is sent with the request.
     */
    long EXPIRE_TIME_FOREVER = 0;

    interface IView {

        void onLoadNameSucs(String name);

        void onLoadNameFail(Throwable t);

        void onGenerateBitmapSucs(Bitmap bitmap, String bitmapId);

        void onGenerateFaild(Throwable t);

        void onSaveBitmapSucs(String filePath);

        void onSaveBitmapFaild(Throwable t);
    }

    /**
     * @param expireTime 超时时间（绝对时间戳）
     * @param url 二维码数据
     * @param size 二维码尺寸
     */
    void generateBitmap(Context context, long expireTime,String url, int size);

    void loadName(boolean isGroup, String uri);

    void saveBitmap(Context context, Bitmap bmp);

    void quit();
}
