/*
 * Plug-in contract that supplies the avatar crop transformation and the avatar size used by
 * AvatarSupportManager.
 */
package com.elnerel.nd.social.avatarext;

import android.content.Context;

import com.velsavan.android.monet.core.transformation.Transformation;

/**
 * 头像裁切实现SPI
 *
 */
public interface IAvatarTransformationSupport {

    Transformation getAvatarTransformation(Context context);

    int avatarSize();
}
