/*
 * Delete menu item that removes a message from its conversation in the background while a
 * cancelable progress dialog is shown. The deletion runs on the IM I/O scheduler and reports back
 * on the main thread, bound to the activity's lifecycle through RxUtils. The dialog is dismissed
 * on completion or error, and cancelling it unsubscribes. Besides the conversation delete, it
 * stops playback if the deleted message is the audio clip now playing and, for group file
 * messages, removes the matching upload record.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.ChatFileSdk;
import com.nd.module_im.chatfilelist.bean.UploadDentry;
import com.nd.module_im.common.helper.AudioPlayInfo;
import com.nd.module_im.common.helper.MultiAudioPlayerHelper;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MenuItemDelete implements IChatListLongClickMenu {
    /**
     * Reused across clicks on the same instance: each click passes the previous dialog to
     * ActivityUtil and stores what it returns, and the subscriber callbacks dismiss whatever this
     * field holds when they run.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_delete;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_delete);
    }

    /**
     * Runs on the I/O thread. The conversation delete comes first; if it throws, nothing else runs
     * and the exception reaches the subscriber's onError. The later steps are cleanup, and their
     * early returns are not failures.
     */
    private void dodelete(final ISDPMessage msg) throws Exception {
        EventAspect.triggerEvent("IM_talk_news", "删除");
        _IMManager.instance.getConversation(msg.getConversationId()).deleteMessage(msg);
        // 判断是否是语音播放 是的话停止播放
        if (msg instanceof IAudioMessage) {
            String url = ((IAudioMessage) msg).getAudioFile().getPath();
            // Playback is matched by local message ID plus audio path, so only this message's clip
            // is stopped, not other audio.
            if (MultiAudioPlayerHelper.isPlaying(new AudioPlayInfo(msg.getLocalMsgID(), url))) {
                AudioRecordPlayer.stop();
            }
        }

        //如果是群文件，需要根据本地消息的ID删除数据库中的上传记录
        if (msg instanceof IFileMessage) {
            if(MessageUtils.isGroupMessage(msg)){
                String localMsgID = msg.getLocalMsgID();
                // Without a local message ID there is no key for the upload record, so cleanup
                // stops here.
                if(TextUtils.isEmpty(localMsgID)){
                    return;
                }
                // Upload store 2 is queried for group files; the record is found by local message
                // ID and deleted only if present.
                UploadDentry upload = ChatFileSdk.getInstance().getUpload(2).getDbOperator().dbGetUploadDentryByMsgId(localMsgID);
                if(upload==null){
                    return;
                }
                ChatFileSdk.getInstance().getUpload(2).getDbOperator().dbDelete(upload);
            }

        }
    }

    @Override
    public void onClick(final Context context, final ISDPMessage msg) {
        final Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        mProgressDialog = ActivityUtil.showProgressDialogCancelable(activity, mProgressDialog, null, context.getString(R.string.im_chat_deleting));
        // The Subscription is kept so the cancel listener, attached after subscribing, can stop
        // delivery; subscribe returns at once because the work is scheduled on the I/O scheduler.
        Subscription deleteMsgSub = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    dodelete(msg);
                    // Void stream: onNext carries null and only signals that the delete finished,
                    // just before onCompleted.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.getActivityLifeCycleComposerOnDestory(activity))
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so the user sees the dialog close without a
                        // message.
                        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void aVoid) {
                    }
                });

        // Cancelling unsubscribes so later callbacks are dropped; it does not undo a delete that
        // has already been applied.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                deleteMsgSub.unsubscribe();
            }
        });
    }

    /**
     * Any MenuItemDelete equals any other; together with the class-name hash this makes all
     * instances one entry in hashed collections.
     */
    @Override
    public boolean equals(Object o) {
        if ((o != null && o instanceof MenuItemDelete)
                || super.equals(o)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }
}
