/*
 * Connects the web front end's "AudioPlayer" events to the shared AudioPlayer and returns each
 * result under "AudioPlayerCallback". playerCall parses the JSON request on the UI thread and
 * dispatches it by type to play, stop, pause or resume. The player is fetched, and this presenter
 * registered as its listener, only on the first play request, so stop, pause or resume sent before
 * any play are ignored with no reply. The lifecycle pause and destroy both stop the last clip
 * requested by play.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.audio;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.model.player.BaseData;
import com.nd.sdp.courseware.exercisemaster.model.player.PlayerBaseRequest;
import com.nd.sdp.courseware.exercisemaster.presenter.BaseSubPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IParentPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.IPlayerEventProcessor;
import com.nd.sdp.courseware.exercisemaster.presenter.ISubPresenter;

/**
 * 播放音频Presenter
 */
public class PlayAudioPresenter extends BaseSubPresenter implements IPlayerEventProcessor, AudioPlayer.IAudioListener{
    private static final String TAG = "PlayAudioPresenter";
    private final String mPlayerEventKey = "AudioPlayer";
    private final String mPlayerCallBackEventKey = "AudioPlayerCallback";
    private AudioPlayer mAudioPlayer;
    /**
     * Overwritten on every play request before play runs, so it holds the requested id even when
     * playback then fails.
     */
    private String mPlayAudioId;

    @Override
    public boolean playerCall(final String eventName, final String eventData) {
        Log.d(TAG, "playerCall eventName:" + eventName + ";eventData:" + eventData);
        if (mParent.getActivity() != null) {
            // Parsing and dispatch are posted to the UI thread, so this method returns before the
            // request is handled.
            mParent.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayerBaseRequest<BaseData> playAudioData = ObjectMapperUtils.createFromJson(eventData, PlayerBaseRequest.class, BaseData.class);
                    // Requests with no id are dropped with no reply to the front end.
                    if (playAudioData == null || playAudioData.getData() == null || TextUtils.isEmpty(playAudioData.getData().getId())) {
                        Log.e(TAG, "playAudioData is null");
                        return;
                    }
                    // Only play requests overwrite the remembered id that destroy and pause
                    // later pass to stop.
                    String audioId = playAudioData.getData().getId();
                    String type = playAudioData.getType();
                    // A null type becomes "" so the string switch cannot throw, and "" falls to
                    // default.
                    switch (type == null ? "" : type) {
                        case AudioPlayer.PLAY:
                            String url = playAudioData.getData().getUrl();
                            if (TextUtils.isEmpty(url)) {
                                Log.e(TAG, "无法播放 url is null");
                                return;
                            }
                            // AudioPlayer keeps a single listener, so this registration replaces
                            // any listener set earlier.
                            if (mAudioPlayer == null) {
                                mAudioPlayer = AudioPlayer.getInstance();
                                mAudioPlayer.setPlayAudioListener(PlayAudioPresenter.this);
                            }
                            mPlayAudioId = audioId;
                            mAudioPlayer.play(mPlayAudioId, url);
                            break;

                        case AudioPlayer.STOP:
                            // Before the first play, mAudioPlayer is null and the request is
                            // dropped without a callback.
                            if (mAudioPlayer != null) {
                                mAudioPlayer.stop(audioId);
                            }
                            break;

                        case AudioPlayer.PAUSE:
                            if (mAudioPlayer != null) {
                                mAudioPlayer.pause(audioId);
                            }
                            break;

                        case AudioPlayer.RESUME:
                            if (mAudioPlayer != null) {
                                mAudioPlayer.resume(audioId);
                            }
                            break;

                        default:
                            Log.e(TAG, "无法处理 " + type);
                            break;
                    }

                }
            });

        } else {
            Log.e(TAG, "mParent is null");
        }
        // Returns false in every case, including after a request has been posted.
        return false;
    }

    @Override
    public ISubPresenter create(IParentPresenter parent) {
        super.create(parent);
        // Events under this key are routed to playerCall until destroy unregisters.
        mParent.registerPlayerProcessor(mPlayerEventKey, this);
        return this;
    }

    @Override
    public void destroy() {
        // Stopping goes through AudioPlayer's id check, so nothing happens if the last play
        // request named a clip other than the one playing.
        if (mAudioPlayer != null) {
            mAudioPlayer.stop(mPlayAudioId);
        }
        mParent.unRegisterPlayerProcessor(mPlayerEventKey, this);
    }

    @Override
    public void pause() {
        super.pause();
        // The page pausing stops and releases playback rather than pausing it, and the front end
        // gets STOP if the clip was playing.
        if (mAudioPlayer != null && !TextUtils.isEmpty(mPlayAudioId)) {
            mAudioPlayer.stop(mPlayAudioId);
        }
    }

    /**
     * 播放结果回调给前端
     */
    private void sendCallback(String type, int status, String audioId) {
        // Playback results carry no url, so null is passed.
        sendCallbackToH5(mPlayerCallBackEventKey, type, status, audioId, null);
    }

    @Override
    public void onDisposeResult(String type, int status, String audioId) {
        Log.d(TAG, "onDisposeResult type:" + type + ";status:" + status + ";id:" + audioId);
        sendCallback(type, status, audioId);
    }
}
