/*
 * Merges overlapping or touching position intervals of VideoProgress records into disjoint ones.
 * merge sorts the caller's list in place, then walks it, holding the current run in static fields
 * that createNewProgress copies into each emitted record.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import com.nd.sdp.android.ele.progress.report.model.VideoProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 区间合并的算法
 */
public class IntervalMergeUtil {

    private static long mTempTimeStart;
    private static long mTempTimeEnd;
    private static int mTempStart;
    private static int mTempEnd;


    public static List<VideoProgress> merge(List<VideoProgress> list) {

        // Orders by start position, then start time, so each run begins with its earliest-starting
        // entry.
        Collections.sort(list, new Comparator<VideoProgress>() {
            @Override
            public int compare(VideoProgress v1, VideoProgress v2) {
                if (v1.getPs() == v2.getPs()) {
                    return v1.getTs() < v2.getTs() ? -1 : (v1.getTs() > v2.getTs() ? 1 : 0);
                }
                return v1.getPs() - v2.getPs();
            }
        });

        List<VideoProgress> result = new ArrayList<>();


        // Throws on an empty list; the first element also re-enters the loop and merges with
        // itself harmlessly.
        mTempStart = list.get(0).getPs();
        mTempEnd = list.get(0).getPe();
        mTempTimeStart = list.get(0).getTs();
        mTempTimeEnd = list.get(0).getTe();

        for (VideoProgress video : list) {

            // Touching counts as overlap: ps 0-10, 10-15, 20-25 gives 0-15 and 20-25; ts stays
            // from the run's first entry and te becomes the run's largest.
            if (video.getPs() <= mTempEnd) {
                mTempEnd = Math.max(mTempEnd, video.getPe());
                mTempTimeEnd = Math.max(mTempTimeEnd, video.getTe());
            } else {
                result.add(createNewProgress());
                mTempStart = video.getPs();
                mTempEnd = video.getPe();
                mTempTimeStart = video.getTs();
                mTempTimeEnd = video.getTe();
            }
        }

        // Flushes the last run, so a non-empty input yields at least one record.
        result.add(createNewProgress());

        return result;

    }

    private static VideoProgress createNewProgress() {
        VideoProgress progress = new VideoProgress();
        progress.setPs(mTempStart);
        progress.setPe(mTempEnd);
        progress.setTs(mTempTimeStart);
        progress.setTe(mTempTimeEnd);
        return progress;
    }

}
