/*
 * Supplies one shared RxJava transformer that subscribes the source on the io scheduler when
 * MPAnrKillerList matches Build.DEVICE or the Build.MODEL prefix, and otherwise returns it
 * unchanged.
 */
package com.nd.sdp.ele.android.video.engine.mp.util;

import android.os.Build;

import com.nd.sdp.ele.android.video.engine.mp.MPAnrKillerList;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Moves the subscription to the io scheduler on devices listed in MPAnrKillerList.
 */
public class AnrTransformerUtil {

    private static final Observable.Transformer sAnrTransformer = ob -> {
        if (MPAnrKillerList.isInList(Build.DEVICE) || MPAnrKillerList.isModelPrefix(Build.MODEL)) {
            return ((Observable) ob).subscribeOn(Schedulers.io());
        }
        return ob;
    };

    /**
     * The single raw instance is cast to any T, which works because it returns the same observable
     * it receives.
     */
    public static <T> Observable.Transformer<T, T> getAnrTransformer() {
        return sAnrTransformer;
    }

}
