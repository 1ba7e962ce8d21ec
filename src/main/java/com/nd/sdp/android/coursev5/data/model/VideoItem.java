/*
 * One quality level with its audio index and a list of URL strings.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.util.List;

public class VideoItem {

    public int quality;
    public int audio_index;
    public List<String> urls;
}
