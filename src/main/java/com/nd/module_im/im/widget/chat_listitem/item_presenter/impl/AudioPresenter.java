/*
 * Drives the voice-message bubble of a chat item. The constructor picks a send-side or
 * receive-side strategy. Each setData sizes the bubble and shows the duration. It then
 * asynchronously checks whether the audio is on disk. If the player reports this message and path
 * as playing, it restores the playing animation and strategy state; otherwise it stops them and,
 * when the file is missing, starts a download. Subscriptions are gathered so destroy can cancel
 * them.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.nd.module_im.common.helper.AudioPlayInfo;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.AudioReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.AudioSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.IAudioStragedy;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 音频控制
 */
public class AudioPresenter {
    /**
     * Milliseconds per second, used to turn the file duration into whole seconds.
     */
    public static final float DURA = 1000F;
    private View mView;
    private IAudioStragedy mAudioStragedy;
    private String mSender;

    /**
     * Holds the disk-lookup subscriptions from every setData call until destroy clears them.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public AudioPresenter(View view, boolean send) {
        mView = view;
        if (send) {
            mAudioStragedy = new AudioSendStragedy(view);
        } else {
            mAudioStragedy = new AudioReceiveStragedy(view);
        }
    }

    public void setData(final Context context, final ISDPMessage message, final IBaseItemFileManager fileManager, final ISDPFile file) {
        int dura = getDuration(file);
        mView.resetWidgetWidth(dura);
        mView.setDuration(dura);

        // Emits a pair of whether the file exists on disk and its path; the path plus the local
        // message id identify the playback in the player helper.
        Subscription subscription = fileManager.getDiskFile().compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<Pair<Boolean, String>>() {
                    @Override
                    public void call(Pair<Boolean, String> booleanPathPair) {
                        if (booleanPathPair.first) {
                            if (MultiAudioPlayerHelper.isPlaying(new AudioPlayInfo(message.getLocalMsgID(), booleanPathPair.second))) {
                                startPlay(message, context);
                            } else {
                                stopPlay(context);
                            }
                        } else {
                            // Missing audio resets the UI to stopped before a download is
                            // requested.
                            stopPlay(context);
                            fileManager.download(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Lookup errors are only printed; the bubble keeps whatever state it had.
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    //开始播放音频
    public void startPlay(ISDPMessage message, Context context) {
        mAudioStragedy.start(message, context);
        // startPlay requires the view's drawable to be an AnimationDrawable, while stopPlay
        // tolerates any drawable.
        AnimationDrawable animation = (AnimationDrawable) mView.getAnimationDrawable();
        animation.start();
    }

    public void stopPlay(Context context) {

        Drawable imageView = mView.getAnimationDrawable();
        if (imageView instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) imageView;
            animation.stop();
        }

        // The animation is halted before the strategy stops, so the view stops even if the
        // strategy call fails.
        mAudioStragedy.stop(context);
    }


    public void destroy() {
        // Unsubscribes pending lookups; the composite stays usable for later setData calls.
        mCompositeSubscription.clear();
    }

    private int getDuration(ISDPFile sdpFile) {
        // Files that are not audio report 2 seconds.
        int dura = 2;
        if (sdpFile instanceof IAudioFile) {
            IAudioFile iAudioFile = (IAudioFile) sdpFile;
            // Rounded down: 3500 ms gives 3.5, then 3; clips under one second give 0.
            dura = (int) Math.floor(iAudioFile.getDuration() / DURA);
        }
        return dura;
    }

    /**
     * Implemented by the item view; only sizing, duration and drawable access are used here.
     */
    public interface View {
        void resetWidgetWidth(int duration);

        void setShowAnimationView(boolean show);

        void setDuration(int duration);

        void unRead();

        void read();

        Drawable getAnimationDrawable();
    }

}
