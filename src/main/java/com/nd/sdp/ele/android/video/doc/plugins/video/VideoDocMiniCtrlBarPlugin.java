/*
 * Compact progress bar and time label for the video. Both read the video length and current time
 * in milliseconds. The seek bar works in whole seconds, and the label shows the current time and
 * the total length joined by " / ". Both are filled once when the plugin is created and refreshed
 * on every position change.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import android.text.SpannableStringBuilder;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.tools.StringFormat;

import rx.Observable;

public class VideoDocMiniCtrlBarPlugin extends VideoPlugin {

    private TextView mTvTime;
    private SeekBar mSbVideo;

    public VideoDocMiniCtrlBarPlugin(
            PluginContext pluginContext,
            PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mSbVideo = (SeekBar) findViewById(R.id.sb_video);
        // Milliseconds are truncated to whole seconds: a length of 125500 ms gives a max of 125,
        // and a time of 61999 ms gives a progress of 61.
        mSbVideo.setMax((int) (getLength() / 1000));
        mSbVideo.setProgress((int) (getTime() / 1000));
        setTime(getTime());
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
    }

    @Override
    public void onVideoPositionChanged(final long time) {
        super.onVideoPositionChanged(time);
        // Skipped until onCreated has bound the seek bar. The length is read again on each update,
        // and an error while reading it is dropped without touching the bar.
        if (mSbVideo != null) {
            Observable.defer(() -> Observable.just(getLength()))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(
                    length -> {
                        mSbVideo.setMax((int) (length / 1000));
                        mSbVideo.setProgress((int) (time / 1000));
                    },
                    throwable -> {}
                );
        }
        setTime(time);
    }

    private void setTime(final long time) {
        // Nothing to update before the label is bound in onCreated.
        if (mTvTime == null) {
            return;
        }
        Observable.defer(() -> Observable.just(getLength()))
            .compose(SchedulersCompat.applyIoSchedulers())
            .subscribe(
                length -> {
                    // millisToString gets false for both values, so the current time and the
                    // length are formatted the same way.
                    String curTimeStr = TimeUtils.millisToString(time, false);
                    String lengthTimeStr = TimeUtils.millisToString(length, false);

                    SpannableStringBuilder boldTime = StringFormat.formatTime(
                            getContext(),
                            curTimeStr,
                            lengthTimeStr,
                            " / "
                    );
                    mTvTime.setText(boldTime);

                },
                throwable -> {}
            );
    }
}
