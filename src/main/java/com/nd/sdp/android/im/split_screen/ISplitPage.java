package com.nd.sdp.android.im.split_screen;

/**
 * A page that can be shown in the split part of the screen: its height when it opens and the side
 * it opens on (Gravity.TOP or Gravity.BOTTOM).
 */
public interface ISplitPage {
    int getDefaultHeight();

    int getSplitGravity();
}
