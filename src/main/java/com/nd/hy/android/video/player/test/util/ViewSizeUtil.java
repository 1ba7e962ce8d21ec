/*
 * Overwrites a view group's layout width and height in place without requesting a new layout.
 */
package com.nd.hy.android.video.player.test.util;

import android.view.ViewGroup;

public class ViewSizeUtil {

    public static void setSize(ViewGroup viewGroup, int width, int height) {
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.width = width;
        params.height = height;
    }
}
