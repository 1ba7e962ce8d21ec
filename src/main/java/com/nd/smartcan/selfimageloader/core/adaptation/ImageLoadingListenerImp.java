/*
 * Lets a CsImageLoadingListener receive universal-image-loader callbacks. Each callback is
 * forwarded unchanged, except failures, whose FailReason is translated into a CsFailReason. When
 * the wrapped listener is null, every callback does nothing.
 */
package com.nd.smartcan.selfimageloader.core.adaptation;

import android.graphics.Bitmap;
import android.view.View;

import com.nd.smartcan.selfimageloader.core.CsImageLoadingListener;
import com.nd.smartcan.selfimageloader.core.assist.CsFailReason;
import com.nd.smartcan.selfimageloader.core.assist.CsFailReason.CsFailType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Adapts universal image loader callbacks to a {@link CsImageLoadingListener}.
 */
public final class ImageLoadingListenerImp implements ImageLoadingListener {

    /**
     * May be null; each callback checks it before forwarding.
     */
    private CsImageLoadingListener mCsLis = null;

    public ImageLoadingListenerImp(CsImageLoadingListener lis) {
        mCsLis = lis;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (mCsLis != null) {
            mCsLis.onLoadingStarted(imageUri, view);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (mCsLis != null) {
            // When the loader supplies no FailReason, the wrapped listener receives a null
            // CsFailReason.
            CsFailReason csFailReason = null;
            if (failReason != null) {
                // Only four types are mapped one to one, for example IO_ERROR to IO_ERROR; any
                // other type becomes UNKNOWN. The original cause throwable is passed through
                // unchanged.
                CsFailType failType = CsFailType.UNKNOWN;
                if(failReason.getType().equals(FailReason.FailType.DECODING_ERROR)){
                    failType = CsFailType.DECODING_ERROR;
                }else if(failReason.getType().equals(FailReason.FailType.IO_ERROR)){
                    failType = CsFailType.IO_ERROR;
                }else if(failReason.getType().equals(FailReason.FailType.NETWORK_DENIED)){
                    failType = CsFailType.NETWORK_DENIED;
                }else if(failReason.getType().equals(FailReason.FailType.OUT_OF_MEMORY)){
                    failType = CsFailType.OUT_OF_MEMORY;
                }
                csFailReason = new CsFailReason(failType, failReason.getCause());
            }

            mCsLis.onLoadingFailed(imageUri, view, csFailReason);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (mCsLis != null) {
            mCsLis.onLoadingComplete(imageUri, view, loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (mCsLis != null) {
            mCsLis.onLoadingCancelled(imageUri, view);
        }
    }

    public void onLoadingProgress(long current, long total) {
        if(null != mCsLis) {
            mCsLis.onLoadingProgress(current, total);
        }
    }
}
