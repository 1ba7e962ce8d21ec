package com.nd.sdp.android.check.spell.view;

/**
 * The screen a checked text view lives in.
 */
public interface ViewContainer {
    boolean isDestroy();
}
