/*
 * Stops playback and shows a trial-finished notice once the position reaches the trial limit in
 * the player's VideoPlayConfig. The check runs once when the view is bound, on each position
 * change, and before each seek. Each run hides the notice first, then shows it only if the
 * position is at or past the limit.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.coursev5.sdk.model.VideoPlayConfig;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 视频试学结束提示插件
 */

public class CourseVideoExperiencePlugin extends VideoPlugin {

    /**
     * Read lazily from the player's argument Bundle on the first check that finds it, then reused.
     */
    private VideoPlayConfig resource;
    private RelativeLayout experience;
    private TextView tip;

    public CourseVideoExperiencePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        experience = (RelativeLayout) findViewById(R.id.ele_course_experience);
        tip = (TextView) findViewById(R.id.tv_tip);
        // Checks the position once at bind time, so a viewer who starts at or past the limit is
        // stopped at once; errors from this check are dropped.
        getTimeObs().subscribe(
                new Action1<Long>() {
                    @Override
                    public void call(Long time) {
                        refreshExperienceTip(time);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * defer reads getTime() only when subscribed, not when the Observable is built, and the result
     * is delivered on the schedulers from applyIoSchedulers.
     */
    private Observable<Long> getTimeObs() {
        return Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                return Observable.just(getTime());
            }
        }).compose(SchedulersCompat.applyIoSchedulers());
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
    }

    @Override
    public void onVideoPositionChanged(long position) {
        super.onVideoPositionChanged(position);
        refreshExperienceTip(position);
    }

    @Override
    public boolean onBeforeVideoSeek(long position) {
        // Returns true when the seek target is at or past the limit; the notice is then shown and
        // playback paused.
        return refreshExperienceTip(position);
    }

    /**
     * Does nothing and returns false until the notice layout has been bound.
     */
    private boolean refreshExperienceTip(long aLong) {
        if (experience != null) {
            experience.setVisibility(View.GONE);
            if (resource == null) {
                Bundle bundle = getVideoPlayer().getArguments();
                if (bundle != null) {
                    resource = (VideoPlayConfig) bundle.getSerializable(VideoPlayConfig.class.getSimpleName());
                }
            }
            // A limit of 0 or less disables the check. With maxExperience 60, any position of
            // 60000 or more, in getTime() units, shows the notice.
            if (resource != null && resource.maxExperience > 0 && aLong >= resource.maxExperience * 1000) {
                experience.setVisibility(View.VISIBLE);
                tip.setText(R.string.e_course_v5_vd_experience_finish_sign_tip);
                pause();
                return true;
            }
        }
        return false;
    }

}
