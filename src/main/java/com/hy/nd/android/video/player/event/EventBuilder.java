package com.hy.nd.android.video.player.event;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters of the player's sdp_event_play_video event, under the keys the player's EventConverter reads.
 */
public class EventBuilder {

    private final Map<String, Object> mParams = new HashMap<>();

    public static EventBuilder builder() {
        return new EventBuilder();
    }

    /**
     * The play list, as VideoDataBuilder builds it.
     */
    public EventBuilder videoData(String videoData) {
        mParams.put("videoData", videoData);
        return this;
    }

    /**
     * Whether the player is embedded in frameLayout (true) instead of opening its full-screen page.
     */
    public EventBuilder miniScreen(boolean miniScreen) {
        mParams.put("miniScreen", miniScreen);
        return this;
    }

    public EventBuilder fragmentManager(FragmentManager fragmentManager) {
        mParams.put("fragmentManager", fragmentManager);
        return this;
    }

    public EventBuilder frameLayout(FrameLayout frameLayout) {
        mParams.put("frameLayout", frameLayout);
        return this;
    }

    public Map<String, Object> build() {
        return mParams;
    }
}
