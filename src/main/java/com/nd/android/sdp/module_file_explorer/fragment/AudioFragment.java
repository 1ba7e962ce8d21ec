/*
 * Plays one audio file named by a URI argument and resumes from the position last saved for that
 * URI. Once the view exists, the URI and saved position are read and a player is prepared through
 * an Rx observable. When its duration and file name arrive, the title, total time, play button and
 * seek bar are wired up. While playing, position updates are saved under the URI and drive the
 * current-time label and seek bar in whole seconds. Pausing the fragment pauses playback, and
 * destroying it cancels preparation and releases the player, with preparation and release locking
 * the same player object.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.NdMediaPlayer;
import com.nd.android.sdp.module_file_explorer.utils.StaticStorageUtil;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 语音播放fragment
 *
 */
public class AudioFragment extends Fragment {

    /**
     * Minutes and seconds, zero-padded to two digits; 75 seconds prints as "01:15".
     */
    private static final String FORMAT = "%02d:%02d";
    private static final String KEY_URI = "KEY_URI";
    private static final String KEY_URI_NAME = "KEY_URI_NAME";
    /**
     * Every value is true, so presence of the key decides support. Keys are lower case and lookup
     * is exact, so "MP3" is not accepted.
     */
    private static final HashMap<String, Boolean> SUPPORT_TYPES = new HashMap<>();

    static {
        SUPPORT_TYPES.put("amr", true);
        SUPPORT_TYPES.put("mp3", true);
        SUPPORT_TYPES.put("wav", true);
        SUPPORT_TYPES.put("aac", true);
        SUPPORT_TYPES.put("m4a", true);
    }

    public static boolean isSupport(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // containsKey is checked first so get never returns null to be unboxed.
        return SUPPORT_TYPES.containsKey(extension) && SUPPORT_TYPES.get(extension);
    }

    public static AudioFragment createFragment(File file) {
        return createFragment(Uri.fromFile(file));
    }

    /**
     * The URI is stored as a string in the arguments bundle, which the fragment keeps when it is
     * recreated.
     */
    public static AudioFragment createFragment(Uri uri) {
        AudioFragment fragment = new AudioFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URI, uri.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mUri;
    private NdMediaPlayer mPlayer;
    private TextView mTvTimeCurrent;
    private TextView mTvTimeTotal;
    private TextView mTvTitle;
    private SeekBar mSeekBar;
    private View mBtnControl;

    private int mDuration;
    /**
     * -1 means no saved position; initEvent treats any value of 0 or less as the start.
     */
    private int mStartPosition = -1;
    private String mFileName;
    /**
     * Kept so releasePlayer can cancel a preparation still in progress.
     */
    private Subscription mSubscription;


    /**
     * mUri stays null when there are no arguments, which prepareMedia handles by showing the
     * unsupported message.
     */
    private void initAudioInfo() {
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey(KEY_URI)) {
                    mUri = bundle.getString(KEY_URI);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_audio, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The URI must be read first because the saved-position lookup and preparation both need
        // it. Views must exist before preparation because its callbacks write to them.
        initAudioInfo();
        initView(view);
        // The saved value is in milliseconds, as passed to seekTo in initEvent.
        mStartPosition = StaticStorageUtil.getMediaPosition(mUri);
        prepareMedia();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also clears the button's selected state, so the button reads as paused on return.
        pausePlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    private void releasePlayer() {
        // Unsubscribing first lets a pending preparation see isUnsubscribed and skip setting up a
        // player that is about to be released.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mPlayer != null) {
            // This is the same lock preparation takes, so stop and release wait for an ongoing
            // prepare to finish.
            synchronized (mPlayer) {
                mPlayer.stop();
                mPlayer.release();
            }
            mPlayer = null;
        }
    }

    private void initView(View root) {
        mTvTitle = (TextView) root.findViewById(R.id.tv_title);
        mTvTimeCurrent = (TextView) root.findViewById(R.id.tv_time_current);
        mTvTimeTotal = (TextView) root.findViewById(R.id.tv_time_total);
        mSeekBar = (SeekBar) root.findViewById(R.id.seek_bar);
        mBtnControl = root.findViewById(R.id.btn_control);
    }

    private void prepareMedia() {
        // Any earlier player and subscription are dropped before a new player is created.
        releasePlayer();
        if (!TextUtils.isEmpty(mUri)) {
            mPlayer = new NdMediaPlayer();
            mPlayer.setLooping(false);
            // The Handler is created on the thread running onViewCreated, the main thread, whose
            // looper it uses.
            mPlayer.setOnPositionChangeListener(new Handler(), new NdMediaPlayer.OnPositionChangeListener() {
                @Override
                public void onPositionChange(int position) {
                    StaticStorageUtil.putMediaPosition(mUri, position);
                    // Milliseconds become whole seconds, e.g. 61500 becomes 61, shown as "01:01".
                    // The seek bar is only set when the second changes.
                    int sec = position / 1000;
                    setAudioTime(mTvTimeCurrent, sec);
                    if (mSeekBar.getProgress() != sec) {
                        mSeekBar.setProgress(sec);
                    }
                }
            });
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end only the button state resets; the position is not rewound.
                    pausePlay();
                }
            });
            mSubscription = prepareObservable()
                    .compose(RxJavaUtils.<Pair<Integer, String>>applyDefaultSchedulers())
                    .subscribe(new Subscriber<Pair<Integer, String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed preparation shows the unsupported message in place of the
                            // title.
                            initUnsupported();
                        }

                        @Override
                        public void onNext(Pair<Integer, String> value) {
                            // The duration arrives in seconds and sets the seek bar's range in
                            // initEvent.
                            mDuration = value.first;
                            mFileName = value.second;
                            initEvent();
                        }
                    });
        } else {
            initUnsupported();
        }
    }

    private Observable<Pair<Integer, String>> prepareObservable() {
        final Context applicationContext = getContext().getApplicationContext();
        // Captured locally so this preparation keeps using its own player even if mPlayer is later
        // replaced or cleared.
        final NdMediaPlayer player = mPlayer;
        return Observable.create(new Observable.OnSubscribe<Pair<Integer, String>>() {
            @Override
            public void call(Subscriber<? super Pair<Integer, String>> subscriber) {
                try {
                    Uri uri = Uri.parse(mUri);
                    int duration;
                    synchronized (player) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        player.setDataSource(getContext(), Uri.parse(mUri));
                        player.prepare();
                        // Whole seconds, truncated: 125900 ms becomes 125.
                        duration = player.getDuration() / 1000;
                    }
                    String fileName = IMFileUtils.getFileName(applicationContext, uri);
                    subscriber.onNext(Pair.create(duration, fileName));
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        });
    }

    private void setPlaying(boolean playing) {
        if (mBtnControl != null) {
            mBtnControl.setSelected(playing);
        }
    }

    private boolean isPlaying() {
        // The button must be selected and the player playing, so if they disagree the next tap
        // starts playback.
        return mBtnControl != null && mBtnControl.isSelected() && mPlayer != null && mPlayer.isPlaying();
    }

    private void pausePlay() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        setPlaying(false);
    }

    private void startPlay() {
        if (mPlayer != null && (!mPlayer.isPlaying())) {
            mPlayer.start();
        }
        setPlaying(true);
    }

    private void initEvent() {
        // With no file name the button and seek bar stay unwired.
        if (TextUtils.isEmpty(mUri) || TextUtils.isEmpty(mFileName)) {
            return;
        }
        mTvTitle.setText(mFileName);
        setAudioTime(mTvTimeTotal, mDuration);
        mBtnControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pausePlay();
                } else {
                    startPlay();
                }
            }
        });
        mSeekBar.setMax(mDuration);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setAudioTime(mTvTimeCurrent, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the drag ends and only if the second differs. Progress
                // is turned back into milliseconds for seekTo.
                int old = mPlayer.getCurrentPosition() / 1000;
                int progress = seekBar.getProgress();
                if (old != progress) {
                    setAudioTime(mTvTimeCurrent, progress);
                    mPlayer.seekTo(progress * 1000);
                }
            }
        });
        // A saved 42300 ms seeks to 42300 and puts the bar at 42; -1 becomes 0.
        int startPosition = mStartPosition <= 0 ? 0 : mStartPosition;
        mPlayer.seekTo(startPosition);
        mSeekBar.setProgress(startPosition / 1000);
    }

    private void initUnsupported() {
        mTvTitle.setText(R.string.file_explorer_file_ext_error);
    }

    /**
     * Minutes are not wrapped into hours, so 6000 seconds prints as "100:00".
     */
    private void setAudioTime(TextView timeView, int sec) {
        int second = sec % 60;
        int minute = sec / 60;
        timeView.setText(String.format(Locale.ENGLISH, FORMAT, minute, second));
    }
}
