/*
 * A reader page that also carries a duration, which VideoDocSyncPlugin compares with playback
 * seconds to choose a page.
 */
package com.nd.sdp.ele.android.video.doc.model;

import com.nd.sdp.ele.android.reader.core.model.Page;

import java.io.Serializable;

public class VideoDocPage extends Page implements Serializable {
    /**
     * Boxed Integer, so it can be null; unboxing a null here makes getTargetPageNumber fail with
     * IllegalArgumentException.
     */
    private Integer mDuration;

    public void setDuration(Integer duration) {
        mDuration = duration;
    }

    public Integer getDuration() {
        return mDuration;
    }
}
