/*
 * First-run guide overlay for video playback, with one layout for the video-and-document view and
 * another for the plain video view. Each guide has its own seen flag in a private preferences file
 * named after this class, so each layout is shown at most once per preferences store. show() is
 * triggered by display-mode changes, plugin mode changes and, in landscape, one second after
 * playback starts. Tapping the guide hides it.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.listener.OnDisplayModeChangeListener;
import com.nd.sdp.ele.android.video.doc.model.VideoDisplayMode;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoDocGuidePlugin extends VideoPlugin implements OnDisplayModeChangeListener {

    /**
     * Preference key for the plain video guide's flag; VIDEO_DOC_GUIDE is the key for the
     * video-and-document guide.
     */
    protected static final String VIDEO_GUIDE = "videoGuideOnFirstPlay";
    protected static final String VIDEO_DOC_GUIDE = "videoDocGuideOnFirstPlay";

    protected SharedPreferences mSharedPreferences;

    public VideoDocGuidePlugin(PluginContext pluginContext,
                               PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        mSharedPreferences = getContext().getSharedPreferences(VideoDocGuidePlugin.class.getSimpleName(), Context.MODE_PRIVATE);
    }
    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        // Only the four landscape requested orientations start the delayed guide; portrait or
        // unspecified orientations skip it, and so does a missing activity.
        if (null != getActivity()
                && (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)) {
            // The one-second timer delivers on the main thread, where show() touches the view; an
            // error from the timer is only logged.
            Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            show();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.printStackTrace(throwable);
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // Uses the same test as show(): the document guide layout needs both a document and
        // VIDEO_AND_DOC mode, and any other case gets the plain guide.
        if (VideoDocPlayer.get(getAppId()).hasDocument()
                && VideoDocPlayer.get(getAppId()).getDisplayMode() == VideoDisplayMode.VIDEO_AND_DOC) {
            return inflater.inflate(R.layout.plt_vd_doc_guide, null);
        } else {
            return inflater.inflate(R.layout.plt_vd_guide, null);
        }
    }

    @Override
    public void onDisplayModeChanged(VideoDisplayMode displayMode) {
        show();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        show();
    }

    /**
     * Shows the guide only if the flag for the current layout is false, and sets that flag as it
     * shows it. Once the flag is true, every later call does nothing.
     */
    @Override
    public void show() {
        if (VideoDocPlayer.get(getAppId()).hasDocument()
                && VideoDocPlayer.get(getAppId()).getDisplayMode() == VideoDisplayMode.VIDEO_AND_DOC) {
            // The flag is written before showing, so a second call, even one made while the guide
            // is still on screen, finds it set and skips this branch.
            if (!mSharedPreferences.getBoolean(VIDEO_DOC_GUIDE, false)) {
                mSharedPreferences.edit().putBoolean(VIDEO_DOC_GUIDE, true).apply();
                super.show(true);
            }
        } else {
            if (!mSharedPreferences.getBoolean(VIDEO_GUIDE, false)) {
                mSharedPreferences.edit().putBoolean(VIDEO_GUIDE, true).apply();
                super.show(true);
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // A tap anywhere on the guide view dismisses it.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }
}
