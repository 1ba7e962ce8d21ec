/*
 * Loads a timed caption file and answers which caption belongs to a playback position in
 * milliseconds. downLoadCaption reads the file at destPath if it exists, or downloads it through
 * CSHelper and reads it on success. readFile feeds each line to dealLine, which pairs a timing
 * line with the next text line. The results go into timesList and captionList, which share
 * indexes. getCaption first tries the last matched index in keepPosition, then searches timesList,
 * which must be sorted by start time and must not overlap.
 */
package com.nd.sdp.live.core.play.dao;

import android.util.Pair;

import com.nd.sdp.live.core.cs.CSHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 回放 字幕数据 Dao
 */
public class ReplayCaptionDao {

    /**
     * Separator between the start and end time on a timing line; any line containing it counts as
     * a timing line.
     */
    private static final String TIME_TAG = "-->";
    /**
     * Removed from caption text; replace drops every occurrence in the line, not only a leading
     * one.
     */
    private static final String CAPTION_TAG = "- ";

    private String dentryId = "";
    /**
     * Smallest start and largest end seen by dealTimesLine; the extreme start values make the
     * first parsed time replace them.
     */
    private Long minMS = Long.MAX_VALUE;
    private Long maxMS = Long.MIN_VALUE;
    /**
     * Entry i of captionList is the text for the time range at entry i here, so both lists must
     * always grow and clear together.
     */
    private List<Pair<Long, Long>> timesList = new ArrayList<>();
    private List<String> captionList = new ArrayList<>();
    /**
     * Timing line still waiting for its caption text; null when no timing line is pending.
     */
    private Pair<Long, Long> tmpTimePair;

    /**
     * Index of the last caption returned, or -1 when nothing is cached.
     */
    private int keepPosition = -1;

    /**
     * A null or empty id clears all captions. A download failure is only logged, so captions read
     * before stay in place.
     */
    public void downLoadCaption(String dentryId, String destPath) {
        if (dentryId == null || dentryId.isEmpty()) {
            clearCaption();
        } else {
            this.dentryId = dentryId;
            File file = new File(destPath);
            // A file already present is read directly and is not downloaded again.
            if (file.exists()) {
                readFile(file);

            } else {
                try {
                    CSHelper.downLoad(dentryId, destPath, new IDownLoadProcessListener() {
                        @Override
                        public void onNotifySuccess(String url, File file) {
                            readFile(file);
                        }

                        @Override
                        public void onNotifyFail(String s, Exception e) {
                            Logger.e("downLoadCaption", e.getMessage());
                        }

                        @Override
                        public void onNotifyProgress(String url, long currentSize, long totalSize, float percent) {
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private void clearCaption() {
        timesList.clear();
        captionList.clear();
        keepPosition = -1;
    }

    private void readFile(File file) {
        if (file == null || !file.exists()) return;

        // Each successful read replaces the previous captions instead of appending to them.
        clearCaption();

        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;

            while ((line = bufferedReader.readLine()) != null) {
                Logger.e("readFile", line);
                dealLine(line);
            }
            // A timing line at the end of the file with no text after it is dropped.
            tmpTimePair = null;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }


            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Empty lines are skipped, so a blank line between a timing line and its text does not break
     * the pair. A text line with no pending timing line is ignored, so only the first text line
     * after each timing line is kept.
     */
    private void dealLine(String line) {
        if (line == null || line.length() <= 0) {
            return;
        }


        if (line.contains(TIME_TAG)) {
            tmpTimePair = dealTimesLine(line);

        } else if (tmpTimePair != null) {
            String caption = line.replace(CAPTION_TAG, "");
            timesList.add(tmpTimePair);
            captionList.add(caption);
            tmpTimePair = null;
        }
    }

    /**
     * Converts "h:m:s.f" parts to milliseconds. Example: "00:01:02.500 --> 00:01:04.250" gives
     * ((0*60+0)*60+1)*60+2 = 62 s, then 62000 + 500 = 62500, and an end of 64250. The digits after
     * the dot are added as a plain number, so ".5" adds 5 ms. A part that is not a number ends
     * parsing early and returns what was set so far, with 0 for any unset side.
     */
    private Pair<Long, Long> dealTimesLine(String line) {
        String[] times = line.split(TIME_TAG);
        long start_ms = 0;
        long end_ms = 0;
        for (int i = 0, length = times.length; i < length; i++) {
            try {
                String tString = times[i];
                String[] arr = tString.split("\\.");
                String[] hms = arr[0].split(":");

                long tmp_ms = 0;
                for (int j = 0; j < hms.length; j++) {
                    tmp_ms *= 60;
                    tmp_ms += Long.parseLong(hms[j].trim());
                }

                tmp_ms *= 1000;
                tmp_ms += Long.parseLong(arr[1].trim());

                // The first part is the start; any later part overwrites the end.
                if (i == 0) {
                    start_ms = tmp_ms;
                    minMS = Math.min(tmp_ms, minMS);
                } else {
                    end_ms = tmp_ms;
                    maxMS = Math.max(tmp_ms, maxMS);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return new Pair<>(start_ms, end_ms);
            }
        }

        return new Pair<>(start_ms, end_ms);

    }

    public String getCaption(long ms_value) {
        if (captionList.isEmpty())
            return "";

        Logger.e("captionTest", "ms :  " + ms_value);
        // The cached range is tried first, so steady playback inside one caption skips the search.
        if (keepPosition >= 0 && ms_value >= timesList.get(keepPosition).first && ms_value <= timesList.get(keepPosition).second) {
            //找位置在缓存里

        } else {
            // The lookup is cached even when it returns -1, so the next call searches again.
            keepPosition = seekPosByMs(ms_value);
            if (keepPosition >= 0) {
                Logger.e("captionTest", "ms :  " + ms_value + " || seek" + " : " + timesList.get(keepPosition).toString());
                Logger.e("captionTest", keepPosition + ":  " + (keepPosition >= 0 && keepPosition < captionList.size() ? captionList.get(keepPosition) : ""));
            } else {
                Logger.e("captionTest", "ms :  " + ms_value + " || " + "keepPosition : " + keepPosition);
            }
        }

        // When no range contains the position, the empty string is returned instead of null.
        String str = keepPosition >= 0 && keepPosition < captionList.size() ? captionList.get(keepPosition) : "";
        return str == null ? "" : str;
    }


    /**
     * Searches the whole list; an empty list gives an end of -1, so the scan loop does not run and
     * -1 is returned.
     */
    private int seekPosByMs(long ms_value) {
        return seekPosByMs(ms_value, 0, timesList.size() - 1);
    }

    /**
     * Ranges are treated as [first, second). Slices of fewer than five entries are scanned in a
     * line. Otherwise the middle entry is compared: with entries 0..9, middle is 4; a time before
     * entry 4 searches 0..4, and a time at or after its end searches 5..9.
     */
    private int seekPosByMs(long ms_value, int start_position, int end_position) {
        if (end_position - start_position < 4) {
            for (int i = start_position; i <= end_position; i++) {
                Pair<Long, Long> p = timesList.get(i);
                if (ms_value >= p.first && ms_value < p.second) {
                    return i;
                }
            }
            return -1;

        } else {
            int middle = (start_position + end_position) / 2;
            Pair<Long, Long> p = timesList.get(middle);

            if (ms_value >= p.first && ms_value < p.second) {
                return middle;

            } else if (ms_value < p.first) {
                return seekPosByMs(ms_value, start_position, middle);

            } else if (ms_value >= p.second) {
                return seekPosByMs(ms_value, middle + 1, end_position);

            } else {
                return -1;
            }

        }


    }


}
