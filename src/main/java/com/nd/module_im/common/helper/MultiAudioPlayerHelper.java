/*
 * Keeps a queue of unheard incoming audio messages and plays them one after another through the
 * shared AudioRecordPlayer singleton. notifyDataChanged rebuilds the queue from the container's
 * messages, and appendAudioMessage filters each one and starts a download when its local file is
 * absent. play hands a path to the player with a callback whose start, stop and completion
 * handlers update the static mPlayInfo and drop the finished entry from the queue. On completion
 * they also start the entry that moved into its slot, unless continuous play is turned off. The
 * static isPlaying and stopPlay methods compare against mPlayInfo, so they see the item most
 * recently marked as playing by any instance.
 */
package com.nd.module_im.common.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.common.widget.player.AudioRecordPlayer;
import com.nd.android.common.widget.player.AudioRecordPlayerConfig;
import com.nd.android.common.widget.player.PlayerCallBack;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.IMDownloadManagerHelper;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.util.List;
import java.util.Vector;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.functions.Action1;

/**
 * Audio Play Helper
 */
public class MultiAudioPlayerHelper {
    private static final String TAG = "MultiAudioPlayerHelper";
    private Context mContext;
    /**
     * Static, so every instance shares it. It is set in onPlayerStart, cleared on stop or
     * completion and read by the static isPlaying.
     */
    private static AudioPlayInfo mPlayInfo;
    private IMsgContainer mMsgContainer;
    /**
     * When true, finishing one item does not start the next queued item.
     */
    private boolean mUnEnableContinuePlay = false;
    /**
     * Queue of pending items in play order; notifyDataChanged replaces it with a new Vector rather
     * than clearing it.
     */
    private List<AudioPlayInfo> mToPlayList = new Vector<AudioPlayInfo>();

    public interface PlayListener {
        void onStartPlay();

        void onCompletePlay();

        void onStopPlay();
    }

    public PlayListener mPlayListener;

    /**
     * Source of the message list that notifyDataChanged rebuilds the queue from.
     */
    public interface IMsgContainer {
        List<ISDPMessage> getMsgs();
    }

    public MultiAudioPlayerHelper(Context context, IMsgContainer pContainer) {
        this(context, pContainer, false);
    }

    public MultiAudioPlayerHelper(Context context, IMsgContainer pContainer, boolean isUnEnableContinuePlay) {
        mContext = context;
        mMsgContainer = pContainer;
        mUnEnableContinuePlay = isUnEnableContinuePlay;
        // Builds the queue at once, so mMsgContainer must already be assigned and getMsgs must
        // return a non-null list.
        notifyDataChanged();
    }

    /**
     * Adds the "PLAY" ext value only when absent; appendAudioMessage skips messages carrying that
     * key, so a marked message is left out of later rebuilds.
     */
    public static void setIsPlayed(ISDPMessage pMsg) {
        if (!MessageUtils.hasKey(pMsg, "PLAY")) {
            pMsg.addExtValue("PLAY", "done", true);
        }
    }

    public AudioPlayInfo getPlayingInfo() {
        return mPlayInfo;
    }

    /**
     * Drops the playing marker and the queue but does not stop the player.
     */
    public void clear() {
        mPlayInfo = null;
        mToPlayList.clear();
    }

    public void play(final Context pContext, final AudioPlayInfo pPlayInfo) {
        // A missing file shows a toast and returns before any callback is built, so the queue and
        // mPlayInfo stay untouched.
        File file = new File(pPlayInfo.getPath());
        if (!file.exists()) {
            Toast.makeText(pContext, R.string.audio_record_file_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        AudioRecordPlayerConfig config = new AudioRecordPlayerConfig.Builder()
                .setAudioRecordPlayerCallback(new PlayerCallBack() {
                    @Override
                    public void onPlayerStart() {
                        mPlayInfo = pPlayInfo;
                        pPlayInfo.getPlayCallback().startPlay();
                        if (mPlayListener != null) {
                            mPlayListener.onStartPlay();
                        }
                    }

                    @Override
                    public void onPlayerStop() {
                        // The stopped item is removed so a later completion chain cannot play it
                        // again.
                        int index = mToPlayList.indexOf(mPlayInfo);
                        if (index >= 0) {
                            mToPlayList.remove(index);
                        }
                        pPlayInfo.getPlayCallback().stopPlay();
                        mPlayInfo = null;
                        if (mPlayListener != null) {
                            mPlayListener.onStopPlay();
                        }
                    }

                    @Override
                    public void onPlayerCompletion() {
                        // The index is read before removal, so the next entry shifts into that
                        // same slot. For queue [A,B,C] with A playing: index 0, A is removed, the
                        // queue becomes [B,C], size 2 > 0, so B at index 0 plays next.
                        int index = mToPlayList.indexOf(mPlayInfo);
                        pPlayInfo.getPlayCallback().completion();
                        if (index >= 0) {
                            mToPlayList.remove(index);
                        }
                        // index >= 0 means only an item found in the queue continues the chain; an
                        // item played from outside the queue gives -1 and starts nothing.
                        if (mToPlayList.size() > index && !mUnEnableContinuePlay && index >= 0) {
                            mPlayInfo = mToPlayList.get(index);
                            play(pContext, mPlayInfo);
                        }

                        mPlayInfo = null;

                        if (mPlayListener != null) {
                            mPlayListener.onCompletePlay();
                        }
                    }

                    @Override
                    public void onPlayModeChange() {

                    }

                    @Override
                    public void onPlayerPause() {

                    }
                }).build();
        // The callbacks above are invoked by the player, not by this class.
        AudioRecordPlayer.INSTANCE.playVoice(pContext, pPlayInfo.getPath(), config);
    }

    public void setPlayListener(PlayListener pListener) {
        this.mPlayListener = pListener;
    }

    /**
     * Equality uses AudioPlayInfo.equals; a null on either side gives false.
     */
    public static boolean isPlaying(AudioPlayInfo pPlayInfo) {
        return pPlayInfo != null && mPlayInfo != null && mPlayInfo.equals(pPlayInfo);
    }

    /**
     * Rebuilds an AudioPlayInfo from the message's local id and audio path and stops the player
     * only if it equals the playing one. It returns whether a stop was issued, and false for null
     * or non-audio messages.
     */
    public static boolean stopPlay(ISDPMessage pMsg) {
        if(pMsg == null) {
            return false;
        }

        if (!(pMsg instanceof IAudioMessage)) return false;
        ISDPFile audioFile = ((IAudioMessage) pMsg).getAudioFile();
        String path = audioFile.getPath();
        String localId = pMsg.getLocalMsgID();
        if (isPlaying(new AudioPlayInfo(localId, path))) {
            AudioRecordPlayer.INSTANCE.stop();
            return true;
        }
        return false;
    }

    /**
     * Stops whatever is playing, whichever message it belongs to.
     */
    public static void stopPlay() {
        AudioRecordPlayer.INSTANCE.stop();
    }

    public static void stopPlayAndRelease() {
        AudioRecordPlayer.INSTANCE.stopAndRelease();
    }

    /**
     * 数据发生更改
     */
    public void notifyDataChanged() {
        mToPlayList = new Vector<AudioPlayInfo>();
        for (ISDPMessage msg : mMsgContainer.getMsgs()) {
            addAudioMessageToLast(msg);
        }
    }

    public void addAudioMessageToFront(ISDPMessage pMessage) {
        appendAudioMessage(pMessage, 0);
    }

    public void addAudioMessageToLast(ISDPMessage pMessage) {
        appendAudioMessage(pMessage, -1);
    }

    /**
     * pIndex = 0 : 作为播放的第一条消息
     * pIndex = -1 : 作为播放的最后一条消息
     */
    private void appendAudioMessage(ISDPMessage pMessage, int pIndex) {
        if (!(pMessage instanceof IAudioMessage)) {
            return;
        }

        IAudioMessage msg = (IAudioMessage) pMessage;
        // Skips own messages, ones already marked "PLAY", recalled ones and burn messages, so only
        // unheard received audio is queued.
        if (msg.isFromSelf() || MessageUtils.hasKey(msg, "PLAY") || MessageUtils.isRecalledMessage(msg) || msg.isBurn()) {
            return;
        }
        ISDPFile audioFile = msg.getAudioFile();
        String path = audioFile.getPath();
        AudioPlayInfo playInfo = new AudioPlayInfo(msg.getLocalMsgID(), path);
        // The message itself receives the start, stop and completion notifications for this entry.
        playInfo.setPlayCallback(msg);
        // pIndex 0 puts the item at the head; -1 appends it at the tail.
        if (pIndex >= 0) {
            mToPlayList.add(pIndex, playInfo);
        } else {
            mToPlayList.add(playInfo);
        }

        // The entry is queued even when its file is missing. The download aims at the same path,
        // and play shows a toast if the file is still absent when its turn comes.
        File file = new File(path);
        if(!file.exists()) {
            doAudioFileDownload(msg);
        }
    }

    //自动下载当前语音文件
    private void doAudioFileDownload(ISDPMessage sdpMessage) {
        // initDownloadUrl returns "" when the file or its URL is missing or building the URL
        // throws, so an empty value aborts the download.
        final String url = initDownloadUrl(sdpMessage);
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "audio file url empty, download failed");
            return;
        }

        final ISDPFile sdpFile = ((IAudioMessage) sdpMessage).getAudioFile();

        File targetFile = new File(sdpFile.getPath());
        // Options download sdpFile.getUrl() into the path the queue entry points at. doOnNext
        // stores the built URL in the message extras before DownloadManager is started.
        IMDownloadManagerHelper.buildDownloadOptions(sdpMessage, sdpFile.getUrl(),
                targetFile, TransmitFileType.AUDIO, false)
                .doOnNext(saveUrlToMsgExtra(sdpMessage, url))
                .compose(RxJavaUtils.<DownloadOptions>applyDefaultSchedulers())
                .subscribe(new Action1<DownloadOptions>() {
                    @Override
                    public void call(DownloadOptions options) {
                        DownloadManager.INSTANCE.start(mContext, url, sdpFile.getMd5(), options);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "download audio file failed. " + throwable.getMessage());

                        String message = throwable.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            return;
                        }

                        // Only an error text containing "FILE_NOT_EXIST" produces a toast; other
                        // failures are only logged.
                        if (message.contains("FILE_NOT_EXIST")) {
                            //如果文件不存在，转换为中文并提示
                            Context context = AppFactory.instance().getApfConfig().getContext();
                            if (context == null) {
                                return;
                            }

                            ToastUtils.display(context, R.string.im_chat_file_deleted_or_recalled);
                        }
                    }
                });
    }

    /**
     * Saves the conversation download URL on the message under the
     * "BaseItemFileManager_downloadUrl" key.
     */
    private Action1<DownloadOptions> saveUrlToMsgExtra(final ISDPMessage sdpMessage, final String url) {
        return new Action1<DownloadOptions>() {
            @Override
            public void call(DownloadOptions downloadOptions) {
                sdpMessage.addExtValue("BaseItemFileManager_downloadUrl", url, true);
            }
        };
    }


    /**
     * Turns the file's stored URL into a conversation-scoped download URL from the conversation id
     * and file type; a null file, an empty URL or any thrown exception yields "".
     */
    private String initDownloadUrl(ISDPMessage sdpMessage) {
        ISDPFile curFile = ((IAudioMessage) sdpMessage).getAudioFile();
        if (curFile == null || TextUtils.isEmpty(curFile.getUrl())) {
            return "";
        }

        try {
            String url = IMStringUtils.getConversationFileDownloadUrl(
                    sdpMessage.getConversationId(),
                    curFile.getFileType(), curFile.getUrl());
            return url;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
