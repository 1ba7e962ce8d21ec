/*
 * Delegates to the native blur, which returns null if its library failed to load.
 */
package cn.com.nd.android.gaussianblur;

import android.graphics.Bitmap;

import rx.Observable;

public class RxBlur {

    public static Observable< Bitmap > create(Bitmap source, int radius)
    {
       return new NativeBlurProcess().blur( source ,  radius) ;
    }

}
