/*
 * Returns one of three guide strings at random, redrawing whenever the draw repeats the previous
 * call's index.
 */
package com.nd.sdp.ele.android.video.plugins.loading;

import android.content.Context;

import com.nd.sdp.ele.android.video.R;

/**
 * 提示信息逻辑
 *
 */

public class UserGuideLooper {
    public static final int[] USER_GUIDE = new int[]{
            R.string.plt_vd_user_guide_light,
            R.string.plt_vd_user_guide_volume,
            R.string.plt_vd_user_guide_play
    };

    /**
     * A value of -1 means nothing has been shown yet, so the first draw is always accepted.
     */
    int mLastIndex = -1;
    public String loopNext(Context context) {
        //三个提示信息，随机展示
        int nextIndex = (int) (Math.random() * USER_GUIDE.length);
        if(nextIndex != mLastIndex){
            mLastIndex = nextIndex;
            return context.getResources().getString(USER_GUIDE[nextIndex]);
        } else {
            return loopNext(context);
        }
    }
}
