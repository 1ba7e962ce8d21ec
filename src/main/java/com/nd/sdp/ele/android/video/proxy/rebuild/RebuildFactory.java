/*
 * Chooses a rebuilder from a video's current URL and cipher fields, or returns null when the URL
 * is to be played as it is.
 */
package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.common.util.VideoUrlUtil;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;

import java.io.IOException;

public class RebuildFactory {

    public static IRebuilder get(Video data) {
        String url = data.getVideoUrl();

        // Checked first, so a URL that already points at a local address gets no rebuilder.
        if (M3u8RebuildUtil.isLocalIP(url)) {
            return null;
        }

        if (url.endsWith(".m3u8")) {
            if (!VideoUrlUtil.isHttpUrl(url)) {
                return new M3u8OfflineRebuilder();
            } else {
                try {
                    // Downloads the playlist to read its key URL. A network failure yields null,
                    // and so does a key URL without "ndvideo-key".
                    if (M3u8RebuildUtil.getKeyUrl(M3u8RebuildUtil.requestM3u8(url)).contains("ndvideo-key")) {
                        return new M3u8OnlineRebuilder();
                    }
                } catch (IOException e) {
                    return null;
                }
            }
        } else if (!TextUtils.isEmpty(data.getCipher())
                && !TextUtils.isEmpty(data.getKey())
                && data.getOriginLength() != 0) {
            return new EncryptedResRebuilder();
        }

        return null;
    }
}
