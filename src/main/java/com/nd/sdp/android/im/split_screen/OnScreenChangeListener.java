package com.nd.sdp.android.im.split_screen;

/**
 * Told when the split screen changes state or the split part changes height.
 */
public interface OnScreenChangeListener {
    void onStateChange(ScreenState state);

    void onSplitSizeChange(int size, int otherSize);
}
