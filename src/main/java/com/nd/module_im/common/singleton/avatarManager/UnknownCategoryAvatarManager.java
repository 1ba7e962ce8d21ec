/*
 * Serves keys of no known category: each lookup returns a fresh UnknownAvatarManager, registration
 * only logs the calling stack, and the bitmap stream emits null after logging.
 */
package com.nd.module_im.common.singleton.avatarManager;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.module_im.viewInterface.common.UnknownAvatarManager;

import nd.sdp.android.im.core.utils.LogUtils;

import rx.Observable;

public class UnknownCategoryAvatarManager extends AbstractAvatarCategory {
    @Override
    IAvatarManager getAvatarManager(Object o) {
        return new UnknownAvatarManager(o);
    }

    @Override
    public void registerAvatarManager(Object object, IAvatarManager avatarManager) {
        // Nothing is stored, so the inherited map stays empty and no lookup here depends on it.
        LogUtils.printInvokeStack("UnknownAvatarManager registerAvatarManager object:" + object, 20);
    }

    @Override
    public Observable<? extends Bitmap> getAvatarBitmapObservable(
            Object object, Context context, String avatar) {
        LogUtils.printInvokeStack("UnknownAvatarManager getAvatarBitmapObservable object:" + object, 20);
        return Observable.just(null);
    }
}
