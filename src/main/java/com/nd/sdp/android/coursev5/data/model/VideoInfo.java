/*
 * One video with its duration, position and URL groups; drawable is a boxed Boolean, so it can be
 * null.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.util.List;

public class VideoInfo {
    public String id;
    public String name;
    public Boolean drawable;
    public int duration;
    public List<VideoItem> urls;
    public String belong_set_id;
    public int curPos;
    public String target_id;

}
