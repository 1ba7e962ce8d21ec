/*
 * Converts a pager position into a real image index by wrapping the first and last positions.
 */
package com.nd.sdp.android.ele.banner.util;

public class PositionUtil {

    /**
     * With imageCount 5 (maxPosition 4): position 0 gives 2, position 4 gives 0, and position 3
     * gives 2; a count of 0 or 1 returns the position unchanged.
     */
    public static int getRealPosition(int position, int imageCount) {
        if (imageCount <= 1) {
            return position;
        }
        int maxPosition = imageCount - 1;
        if (position == 0) {
            return maxPosition - 2;
        } else if (position == maxPosition) {
            return 0;
        } else {
            return position - 1;
        }
    }
}
