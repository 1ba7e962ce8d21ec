/*
 * Wraps the three player commands this test app sends over the app-factory event bus. playVideo
 * builds a parameter map and triggers the play event. The map holds one fixed video item, the
 * mini-screen flag, and the fragment manager and frame layout that host the player. The stop and
 * fullscreen-close events carry no parameters.
 */
package com.nd.hy.android.video.player.test.util;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.hy.nd.android.video.player.event.EventBuilder;
import com.hy.nd.android.video.player.event.VideoDataBuilder;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

public class PlayVideoHelper {

    public static void playVideo(Context context, FragmentManager fragmentManager, FrameLayout frameLayout) {
        Map parames = EventBuilder.builder().videoData(getVideos())
                .miniScreen(true)
                .fragmentManager(fragmentManager).frameLayout(frameLayout).build();//播放小屏
        AppFactory.instance().triggerEvent(context, "sdp_event_play_video", new MapScriptable<>(parames));
    }

    public static void stopVideo(Context context) {
        AppFactory.instance().triggerEvent(context, "sdp_event_stop_video", null);
    }

    public static void fullScreenClose(Context context) {
        AppFactory.instance().triggerEvent(context, "sdp_event_fullscreen_close", null);
    }

    /**
     * Serialises a single item through VideoDataBuilder; the returned string becomes the map's
     * videoData entry.
     */
    private static String getVideos() {
        return VideoDataBuilder.builder().addItem("0001", "http://media.example/sample/test.a.mp3", 2, 2)
                .build();
    }
}
