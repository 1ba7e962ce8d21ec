/*
 * Keeps a rolling window of frame times and sorts each time into busy (over 15 and under 60) or
 * trouble (60 or more). Once the window is full, the next addVideoFrameCache call rates the window
 * as 0, 1 or 2 and starts a new one. The counts kept by add() must match the list contents, which
 * is why clear() resets them too.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import java.util.ArrayList;

public class VideoFrameCache extends ArrayList<Long> {
    private float busyCount = 0;
    private float troubleCount = 0;
    /**
     * Six samples per window. Half of this, 3, is the upper bound of the normal score range.
     */
    private float MAX_SIZE = 6;
    public static final long BUSY_VALUE = 15;
    public static final long TROUBLE_VALUE = 60;
    public VideoFrameCache() {
    }

    /**
     * Returns 0 until a full window exists. For example, the first six calls each return 0, and
     * the seventh rates those six, clears them, then stores its own time as the start of the next
     * window.
     */
    public long addVideoFrameCache(long time) {

        long osState = 0;
        if (size() >= MAX_SIZE) {
            osState = calculate();
            clear();
        }
        add(time);
        return osState;
    }

    @Override
    public boolean add(Long time) {
        boolean succ = super.add(time);
        // Bounds are exclusive on the busy side, so a time of exactly 15 counts as neither busy
        // nor trouble, while exactly 60 counts as trouble.
        if (time > BUSY_VALUE && time < TROUBLE_VALUE) {
            busyCount += 1;
        } else if (time >= TROUBLE_VALUE) {
            troubleCount += 1;
        }
        return succ;
    }

    @Override
    public void clear() {
        super.clear();
        busyCount = 0;
        troubleCount = 0;
    }

    /**
     * Example: times 20, 20, 70, 10, 10, 10 give 2 busy and 1 trouble, so the score is 2 + 2 = 4.
     * That is not below 3 and not above 6, so the result is 1. A score of 7 or more gives 2.
     */
    private long calculate(){

        long osState = 0;
        // 繁忙帧记 1 分，卡顿帧记 2 分
        float allCount = 1 * busyCount + 2 * troubleCount;
        if (allCount < MAX_SIZE / 2) {//正常状态

        } else if (allCount <= MAX_SIZE){
            osState = 1;
        } else {
            osState = 2;
        }
        return osState;
    }
}
