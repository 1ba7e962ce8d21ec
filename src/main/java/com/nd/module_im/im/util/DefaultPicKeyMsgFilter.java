package com.nd.module_im.im.util;

import android.text.TextUtils;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

/**
 * 会话中可以进入大图浏览的图片
 */
public class DefaultPicKeyMsgFilter {
    /**
     * 有本地文件或网络地址的图片才能在大图中显示
     */
    public boolean isValid(PictureKeyMessage pictureKey) {
        if (pictureKey == null) {
            return false;
        }
        return !TextUtils.isEmpty(pictureKey.getUrl()) || !TextUtils.isEmpty(pictureKey.getPath());
    }
}
