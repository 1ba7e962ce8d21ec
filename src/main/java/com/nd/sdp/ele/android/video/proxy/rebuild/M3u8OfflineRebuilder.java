/*
 * Wraps M3u8RebuildUtil.rebuildOffline as an IRebuilder; RebuildFactory picks it for .m3u8 URLs
 * that are not HTTP.
 */
package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;

import java.io.IOException;

public class M3u8OfflineRebuilder implements IRebuilder {

    @Override
    public Video rebuild(Context context, Video data) {
        try {
            return M3u8RebuildUtil.rebuildOffline(context, data);
        } catch (IOException e) {
            // rebuild declares no checked exception, so the failure is rethrown unchecked.
            throw new RuntimeException("rebuild m3u8 fail:" + e.getMessage());
        }
    }
}
