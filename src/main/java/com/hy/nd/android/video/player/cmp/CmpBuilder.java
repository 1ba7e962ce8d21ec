package com.hy.nd.android.video.player.cmp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the page string that opens the video player page (cmp://com.nd.hy.android.video.video/play?...),
 * with the parameters the player's CmpConverter reads. Values go in as given (callers encode urls).
 */
public class CmpBuilder {

    private static final String PLAY_PAGE = "cmp://com.nd.hy.android.video.video/play";

    private final Map<String, String> mParams = new LinkedHashMap<>();

    public static CmpBuilder builder() {
        return new CmpBuilder();
    }

    public CmpBuilder videoUrl(String videoUrl) {
        mParams.put("videoUrl", videoUrl);
        return this;
    }

    public CmpBuilder title(String title) {
        mParams.put("title", title);
        return this;
    }

    public CmpBuilder coverUrl(String coverUrl) {
        mParams.put("coverUrl", coverUrl);
        return this;
    }

    public CmpBuilder scaleType(int scaleType) {
        mParams.put("scaleType", String.valueOf(scaleType));
        return this;
    }

    public CmpBuilder quality(int quality) {
        mParams.put("quality", String.valueOf(quality));
        return this;
    }

    public String build() {
        StringBuilder page = new StringBuilder(PLAY_PAGE);
        char separator = '?';
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            page.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return page.toString();
    }
}
