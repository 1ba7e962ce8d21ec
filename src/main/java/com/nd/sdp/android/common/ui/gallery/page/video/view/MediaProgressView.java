/*
 * Shows playback position as a seek bar between elapsed-time and total-time labels for any
 * IMediaResource, working in milliseconds. initData must come before start or any user drag,
 * because both read mMediaResource. While running, a one-second RxJava interval polls the position
 * and updates the bar and elapsed label on the main thread. pause, complete and detaching from the
 * window stop that timer.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.gallery.page.video.IMediaResource;
import com.nd.sdp.android.common.ui.gallery.page.video.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MediaProgressView extends LinearLayout {
    private IMediaResource mMediaResource;
    private TextView mLeftTimeText;
    private SeekBar mMediaProgressBar;
    private TextView mRightTimeText;
    private Subscription mSubscription;
    /**
     * Milliseconds per second, held as a double so the division keeps its fraction before floor.
     */
    private final double ONE_SEC = 1000.0;

    public MediaProgressView(Context context) {
        this(context, null);
    }

    public MediaProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
        initViews();
        initEvents();
    }

    private void initParams() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_ui_gallery_media_progres_bar, this, true);
        mLeftTimeText = (TextView) findViewById(R.id.tv_media_left_time);
        mMediaProgressBar = (SeekBar) findViewById(R.id.sb_media_progress);
        mRightTimeText = (TextView) findViewById(R.id.tv_media_right_time);
    }

    private void initEvents() {
        mMediaProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Rounds down to a whole second, e.g. 65432 becomes 65000 and shows "01:05".
                    // Only user drags seek; changes made by the timer are ignored here.
                    int differenceTime = (int) (Math.floor(progress / ONE_SEC) * ONE_SEC);
                    mLeftTimeText.setText(getOptionalHmsStr(differenceTime));
                    mMediaResource.seekToPosition(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void initData(IMediaResource mediaResource) {
        mMediaResource = mediaResource;
        // Posted so duration and position are read on a later main-thread turn instead of during
        // the caller's code.
        mMediaProgressBar.post(new Runnable() {
            @Override
            public void run() {
                resume();
            }
        });
    }

    public void start() {
        // Cancels any running timer first so repeated start calls never leave two intervals
        // polling at once.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // The first tick comes after one second and then every second. Interval emits off the main
        // thread, hence observeOn before touching views.
        mSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        int currentPosition = mMediaResource.getMediaCurrentPosition();
                        mMediaProgressBar.setProgress(currentPosition);
                        int differenceTime = (int) (Math.floor(currentPosition / ONE_SEC) * ONE_SEC);
                        mLeftTimeText.setText(getOptionalHmsStr(differenceTime));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void pause() {
        cancelTimer();
    }

    public void buffer(int percent) {
        // Scales a percentage to the bar's millisecond range, e.g. max 120000 at 25 percent gives
        // 30000. The long cast keeps max times percent from overflowing int.
        mMediaProgressBar.setSecondaryProgress((int) ((long) mMediaProgressBar.getMax() * percent / 100));
    }

    public void complete() {
        cancelTimer();
        mLeftTimeText.setText(getOptionalHmsStr(0));
        mMediaProgressBar.setProgress(0);
    }

    private void resume() {
        int duration = mMediaResource.getMediaDuration();
        int currentPosition = mMediaResource.getMediaCurrentPosition();
        // The max is the duration in milliseconds, so progress values are positions that
        // seekToPosition accepts directly.
        mMediaProgressBar.setMax(duration);
        mMediaProgressBar.setProgress(currentPosition);
        mLeftTimeText.setText(getOptionalHmsStr(currentPosition));
        mRightTimeText.setText(getOptionalHmsStr(duration));
    }

    private void cancelTimer() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private String getOptionalHmsStr(long durationMs) {
        // 3600000 ms is one hour. For example, 3725000 formats as "01:02:05", while 125000 formats
        // as "02:05".
        if (durationMs >= 3600000) {
            return getHmsStr(durationMs, "HH:mm:ss");
        } else {
            return getHmsStr(durationMs, "mm:ss");
        }
    }

    private String getHmsStr(long durationMs, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        // Formatting a duration as a date would shift it by the local offset, so UTC is forced to
        // keep 0 ms at "00:00".
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(durationMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling once the view leaves the window, so the timer does not keep touching a
        // detached view.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
