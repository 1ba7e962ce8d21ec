/*
 * Returns an avatar Bitmap synchronously, blocking the calling thread. When cache invalidation was
 * requested, it first waits for forceInvalidateCache to finish, then builds the URL and asks the
 * shared image loader for the transformed bitmap.
 */
package com.nd.sdp.android.common.ui.avatar.loader.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.nd.sdp.android.common.ui.avatar.imageloader.AvatarImageLoaderInstance;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;

/**
 * 负责获取图片加载的Bitmap的类
 */
public class NDAvatarGet extends NDAvatarLoader<NDAvatarGet>{

    public NDAvatarGet(Context context) {
        super(context);
    }

    public Bitmap get() {
        // The invalidation result is only logged; a false result does not stop the fetch.
        if (mInvalidateCache) {
            Boolean success = forceInvalidateCache(mContext, mUid, mUrlFactory).toBlocking().first();
            Log.d("NDAvatarGet", "validate result:" + success);
        }

        // The size here is mForceSize exactly as set, not a measured width.
        String url = mUrlFactory.getUrl(mUid, mForceSize);
        Bitmap bitmap = AvatarImageLoaderInstance.getInstance()
                .getAvatarImageLoader()
                .getAvatarBitmap(mContext, url, mTransformation);
        return bitmap;
    }
}
