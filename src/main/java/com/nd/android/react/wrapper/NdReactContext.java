/*
 * Pairs a ReactApplicationContext with an int id. getRandomId uses a new Random on each call, so
 * any int value, negative ones included, can come back.
 */
package com.nd.android.react.wrapper;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Random;

public class NdReactContext {

    private static final int INVALID_ID = -1;

    private ReactApplicationContext mReactApplicationContext;
    private int mId;

    public NdReactContext(ReactApplicationContext context, int id) {
        mReactApplicationContext = context;
        mId = id;
    }

    public ReactApplicationContext getReactApplicationContext() {

        return mReactApplicationContext;
    }

    public int getId() {
        return mId;
    }

    public static int getRandomId() {
        return new Random().nextInt();
    }
}
