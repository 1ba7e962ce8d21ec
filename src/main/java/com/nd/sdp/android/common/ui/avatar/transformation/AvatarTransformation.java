package com.nd.sdp.android.common.ui.avatar.transformation;

import android.graphics.Bitmap;

/**
 * 头像处理接口（旧）。NDAvatarLoader 会把它适配为 Monet 的 Transformation
 */
public interface AvatarTransformation {

    Bitmap transform(Bitmap pool, Bitmap source, int outWidth, int outHeight);
}
