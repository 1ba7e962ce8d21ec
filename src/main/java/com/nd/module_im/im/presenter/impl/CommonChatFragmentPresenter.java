/*
 * Base presenter for chat screens that turns what the user picks or receives (gallery items,
 * recorded small videos, net-disk files, handwriting, saved collections, local files) into IM
 * messages and hands them to the inherited sendMessage or sendFile. It is built before a view
 * exists, so the constructor registers a local broadcast receiver and onDestroy unregisters it;
 * onViewAttached then binds the typed view that almost every other method dereferences. Size
 * checks, group-share checks and burn mode decide whether a message is sent directly, after a
 * confirmation, or not at all. Slow checks run on IO or network schedulers and their results are
 * handled on the main thread.
 */
package com.nd.module_im.im.presenter.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.IMFileUtils;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.Util;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.module_im.im.forward.ChatForwardMessageManager;
import com.nd.module_im.im.fragment.CommonChatFragment;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.presenter.ICommonChatFragmentPresenter;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;
import com.nd.module_im.im.presenter.topMenu.ITopMenuCreator;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.AssociateMessageViewer;
import nd.sdp.android.im.sdk.im.message.ForwardMessage;
import nd.sdp.android.im.sdk.im.message.IAssociateMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public abstract class CommonChatFragmentPresenter extends ChatFragmentPresenter implements ICommonChatFragmentPresenter {


    /**
     * Typed view bound in onViewAttached; it stays null until then, which is why the broadcast
     * receiver checks it before use.
     */
    protected ICommonChatFragmentPresenter.IView mView;
    /**
     * Stays null when no context was found at registration, in which case unregisterReceiver does
     * nothing.
     */
    protected LocalBroadcastManager mBroadcastManager;

    protected static final String FAIL_REASON = "IMCORE/DISP_FOUND_SENSITIVE_WORD_LOCATION";

    public CommonChatFragmentPresenter(Class<? extends ITopMenuCreator> topMenuCreatorClass, Class<? extends IBottomFunctionCreator> bottomFunctionCreatorClass) {
        super(topMenuCreatorClass, bottomFunctionCreatorClass);
        // Runs before any view is attached, so only the application context from AppFactory can be
        // used here; mReceiver is already set because field initializers run before this
        // constructor body.
        registerReceiver();
    }

    @Override
    public void onViewAttached(IChatFragmentPresenter.IView view) {
        super.onViewAttached(view);
        // The cast on the next line depends on this type check of the view passed in.
        ParamUtils.checkInstanceOf(view, ICommonChatFragmentPresenter.IView.class, "ICommonChatFragmentPresenter should bind ICommonChatFragmentPresenter.IView.");
        mView = (ICommonChatFragmentPresenter.IView) view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    public void afterInitConversation() {
        super.afterInitConversation();
        // In burn mode the menu is hidden and the input shown before the bottom view receives the
        // conversation and the burn flag.
        if(mBurnModeManager.isBurn()){
            mView.getBottomView().hideMenuShowInput();
        }
        mView.getBottomView().setConversation(mConversation, getBottomFunctionCreator(), mBurnModeManager.isBurn());
    }

    @Override
    public void doRecallMessage(ISDPMessage message) {
        super.doRecallMessage(message);
        // After the parent recall logic, the text kept in the "recall" extra of a recalled message
        // is put back into the input box so it can be edited and sent again.
        if(MessageUtils.isRecalledMessage(message)) {
            String content = message.getExtraValue("recall");
            if(!TextUtils.isEmpty(content)) {
                mView.setEditValue(content);
            }
        }
    }

    /**
     * Returns whether any selected item is a video and the combined byte size of the video items
     * only; images add nothing. For example, two videos of 60 MB and 50 MB plus one photo give
     * (true, 110 MB), and a null or empty list gives (false, 0).
     */
    private Pair<Boolean,Long> containsVideo(List<Uri> pSelectedImage){
        boolean contains = false;
        long totalSize = 0;
        if(pSelectedImage != null && !pSelectedImage.isEmpty()){
            for(Uri uri : pSelectedImage){
                if(IMFileUtils.isVideo(mView.getHostActivity().getApplicationContext(), uri.toString())){
                    contains = true;
                    totalSize = totalSize + IMFileUtils.getFileSize(EnvironmentProxy.getContext(), uri);
                }
            }
            return Pair.create(contains,totalSize);
        }
        return Pair.create(false,0L);
    }

    @Override
    public void sendSelectedPictures(List<Uri> pSelectedImage, boolean isOriginal) {

        // Held softly so the pending background check does not keep the activity alive; if it has
        // been collected, onNext stops and nothing from this selection is sent.
        final SoftReference< Activity> activitySoftReference = new SoftReference<>(mView.getHostActivity());

       // The video check reads file sizes, so it runs on the IO scheduler and its result is
       // handled on the main thread.
       Subscription subscription =  Observable.create(new Observable.OnSubscribe<Pair<Boolean, Long>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, Long>> subscriber) {
                subscriber.onNext(containsVideo(pSelectedImage));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Pair<Boolean, Long>>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               e.printStackTrace();
               Logger.w("CommonChatFragmentPresenter","sendSelectedPictures error="+e.getMessage());
           }

           @Override
           public void onNext(Pair<Boolean, Long> booleanLongPair){
               // The limit is 100 * 1024 * 1024 = 104,857,600 bytes and must be strictly exceeded;
               // a 110 MB total goes through the type-0 transmit interceptor, which sends only
               // when onContinue is called, while smaller totals or image-only selections are sent
               // at once.
               if(booleanLongPair.first && booleanLongPair.second >100 * 1024 * 1024){

                   Activity activity = activitySoftReference.get();
                   if(activity == null){
                       return;
                   }

                   TransmitInterceptManager.getInstance().intercept(activity,
                           new InterceptOptionsBuilder().type(0)
                                   .callback(new IInterceptorCallback() {
                                       @Override
                                       public void onContinue() {
                                           sendPics(pSelectedImage,isOriginal);
                                       }

                                       @Override
                                       public void onCancel() {

                                       }
                                   })
                                   .build());
               }else {
                   sendPics(pSelectedImage,isOriginal);
               }
           }
       });

        // Kept in the shared composite subscription with the other work of this presenter.
        mCompositeSubscription.add(subscription);

    }

    /**
     * Builds a video message from the thumbnail and file paths, marked for in-order sending and
     * with the burn flag read at send time; if the message cannot be built, the user sees an
     * invalid-video toast instead.
     */
    private void doSendVideo(VideoInfo data) {

        try {
            boolean isBurn = mBurnModeManager.isBurn();
            ISDPMessage message = MessageFactory.createVideoMessage(data.getVideoThumbImgPath(), data.getVideoFilePath(), true).
                    setIsBurn(isBurn).
                    setIsSendInOrder(true).create();
            sendMessage(message);
        } catch (IMException e) {
            // A failure to build the message is logged and reported to the user.
            e.printStackTrace();
            ToastUtils.display(mView.getHostActivity(), R.string.im_chat_file_video_invalid);
        }

    }

    @Override
    public void onSmallVideoResult(Intent data) {
        if (data == null) {
            return;
        }
        final VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("video_info");
        if (videoInfo == null) {
            return;
        }


        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; a smaller video is sent directly,
        // while a larger one needs the user to accept a dialog that shows the readable size, and
        // choosing cancel sends nothing.
        long size = videoInfo.getVideoSize();
        if (size < (10 * 1024 * 1024)) {
            doSendVideo(videoInfo);
        } else {
            String strsize = Util.getSize(videoInfo.getVideoSize());

            new MaterialDialog.Builder(mView.getHostActivity()).title(R.string.im_chat_hint_title)
                    .content(mView.getHostActivity().getString(
                            R.string.im_chat_video_size_confirm_to_send, strsize))
                    .positiveText(R.string.im_chat_ok)
                    .negativeText(R.string.im_chat_cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            doSendVideo(videoInfo);
                        }
                    }).show();

        }

    }

    @Override
    public void onNetDiskResult(Intent data) {
        if(data == null){
            Logger.w(CommonChatFragment.class, "onActivityResult data is null");
            return;
        }

        // Each entry is expected to be a HashMap with "md5", "file_name" and "file_size"; entries
        // of another type or without an md5 are skipped.
        ArrayList list = (ArrayList) data.getSerializableExtra("send_list");
        for (Object pjObj : list) {
            if (!(pjObj instanceof HashMap)) {
                continue;
            }
            HashMap objReturned = (HashMap) pjObj;
            MessageFileInfo messageFileInfo = new MessageFileInfo();
            messageFileInfo.md5 = (String) objReturned.get("md5");
            if (TextUtils.isEmpty(messageFileInfo.md5)) {
                continue;
            }
            messageFileInfo.name = (String) objReturned.get("file_name");
            // The size value is cast to Long, so it must be stored as a Long in the returned map.
            messageFileInfo.size = (Long) objReturned.get("file_size");
            try {
                ISDPMessage message = MessageFactory.createFileMessageByMd5(messageFileInfo).create();

                // The share check comes after the first valid entry is built, and returning here
                // abandons the whole list, so once group sharing is closed no net-disk file is
                // sent.
                if (!GroupUtil.isGroupShareValid(mConversation)) {
                    ToastUtils.display(mView.getHostActivity(), R.string.im_chat_group_share_closed_file);
                    return;
                }

                sendMessage(message);

            } catch (IMException e) {
                e.printStackTrace();
                // A build failure for one entry is shown and the loop moves on to the next entry.
                ToastUtils.display(mView.getHostActivity(), e.getMessage());
            }
        }

    }

    @Override
    public void onHandWriteResult(Intent data) {
        // 手写图片
        if(data == null){
            Logger.w(CommonChatFragment.class, "onHandWriteResult data is null");
            return;
        }

        Uri uri = data.getData();
        if(uri == null){
            Logger.w(CommonChatFragment.class, "onHandWriteResult uri is null");
            return;
        }

        // The path of the returned URI is used directly as the local image file for the picture
        // message.
        String handwritePath = uri.getPath();
        if(TextUtils.isEmpty(handwritePath)){
            Logger.w(CommonChatFragment.class, "onHandWriteResult path is null");
            return;
        }
        try {
            ISDPMessage message = MessageFactory.createPictureMessage(handwritePath, true).create();
            sendMessage(message);
        } catch (IMException e) {
            e.printStackTrace();
            ToastUtils.display(mView.getHostActivity(), "onHandWriteResult:" + e.getMessage());
        }
    }

    /**
     * Reads the "message" value as a JSON array string and builds a message from its first element
     * only, for example the first object of "[{...},{...}]"; an empty value, bad JSON, an empty
     * array or a non-object first element each log a warning and give null.
     */
    private ISDPMessage getMsgFromCollection(Map data){
        // 收藏中带有 message 字段（JSON 数组），取第一条解析为消息
        String messageJsonStr = (String) data.get("message");
        if (TextUtils.isEmpty(messageJsonStr)) {
            Logger.w("CommonChatFragment", " message is empty");
            return null;
        }

        Logger.i("CommonChatFragment", " message = " + messageJsonStr);
        JSONArray obj = null;
        try {
            obj = new JSONArray(messageJsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (obj == null || obj.length() == 0) {
            Logger.w("CommonChatFragment", " message can not to json array:" + messageJsonStr);
            return null;
        }

        JSONObject item = null;
        try {
            item = obj.getJSONObject(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item == null) {
            Logger.w("CommonChatFragment", "object is null! " + messageJsonStr);
            return null;
        }
        return ChatForwardMessageFactory.INSTANCE.create(item);
    }
    @Override
    public void onCollectionResult(Intent data) {

        if(data == null || !data.hasExtra("selected_collection")){
            Logger.w(CommonChatFragment.class, "onActivityResult data is null");
            return;
        }

        Map collectionData = (Map) data.getSerializableExtra("selected_collection");
        ISDPMessage message = null;
        // Collections that carry a "message" JSON field go through the JSON path; all others are
        // rebuilt from the map by the forward manager.
        if (collectionData.containsKey("message")) {
            message = getMsgFromCollection(collectionData);
        } else {
            message = ChatForwardMessageManager.INSTANCE.createMessageByForward(collectionData);
        }

        if (message == null) {
            return;
        }

        // The checks below apply only when group sharing is closed; otherwise any message that was
        // built is sent at the end.
        if (!GroupUtil.isGroupShareValid(mConversation)) {
            // 如果禁止分享文件，直接过滤文件消息
            if (message instanceof IFileMessage) {
                ToastUtils.display(mView.getHostActivity(), R.string.im_chat_group_share_closed_file);
                return;
            } else if (message instanceof IAssociateMessage) {// 如果是合并转发消息，需要判断合并消息内是否有IFileMessage，而不是简单的禁止
                final ISDPMessage msg = message;
                // A merged forward message is allowed only if none of its inner messages is a
                // file, so its contents are fetched on the network scheduler and checked on the
                // main thread; any error is ignored, which means nothing is sent in that case.
                AssociateMessageViewer.getFrowardMessageObservable((IAssociateMessage) message)
                    .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<ForwardMessage>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<ForwardMessage> frowardMessages) {
                            if(frowardMessages == null){
                                onError(new Throwable("get forward message resource error"));
                            } else {
                                // 有文件消息
                                for(ForwardMessage forwardMessage : frowardMessages) {
                                    if(forwardMessage.getMessage() instanceof IFileMessage) {
                                        ToastUtils.display(mView.getHostActivity(),
                                                R.string.im_chat_group_share_closed_file);
                                        return;
                                    }
                                }

                                sendMessage(msg);
                            }
                        }
                    });
                // The merged message is sent, or refused, from the callback above, so the
                // synchronous send below must not also run.
                return;
            }
        }

        sendMessage(message);
    }

    @Override
    public void doSendLocalFile(Intent data) {
        if(data == null){
            Logger.w(CommonChatFragment.class, "onActivityResult data is null");
            return;
        }

// 发送文件
        if (mConversation == null) {
            Logger.w(CommonChatFragment.class, "onActivityResult mConversation is null");
            return;
        }

        // The share check runs before the interceptor, so with sharing closed the user only sees
        // the toast and no prompt.
        if (!GroupUtil.isGroupShareValid(mConversation)) {
            ToastUtils.display(mView.getHostActivity(),
                    R.string.im_chat_group_share_closed_file);
            return;
        }
        // The application context is taken now so the later callback does not need the activity.
        final Context ctx = mView.getHostActivity().getApplicationContext();
        TransmitInterceptManager.getInstance().intercept(mView.getHostActivity(),
                new InterceptOptionsBuilder().type(0)
                        .callback(new IInterceptorCallback() {
                            @Override
                            public void onContinue() {
                                // The "paths" list is read only after the user lets the transfer
                                // continue; a missing or empty list sends nothing.
                                List<String> pFilePaths = data.getStringArrayListExtra("paths");
                                if (pFilePaths != null && !pFilePaths.isEmpty()) {
                                    sendByPathList(ctx, pFilePaths);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .build());
    }

    /**
     * Sends each non-empty path as its own file message; a failure on one path is logged and the
     * remaining paths are still sent.
     */
    private void sendByPathList(Context pCtx, List<String> pFilePaths) {
        for (String filePath : pFilePaths) {
            if(TextUtils.isEmpty(filePath)){
                continue;
            }
            try {
                sendFile(pCtx,filePath);
            }catch (Exception e){
                e.printStackTrace();
                Logger.w("CommonChatFragmentPresenter","sendByPathList paty="+filePath +", error="+e.getMessage());
            }
        }
    }

    @Override
    public ChatBottomView getChatBottomView() {
        return mView.getBottomView();
    }



    protected void registerReceiver() {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        // Falls back to the host activity's application when AppFactory gives no context, which
        // can only help once a view is attached.
        if (context == null && mView != null && mView.getHostActivity() != null) {
            context = mView.getHostActivity().getApplication();
        }

        if (context != null) {
            mBroadcastManager = LocalBroadcastManager.getInstance(context);
            // Listens on the local action "com.nd.sdp.im.fill_bottom_view", which carries text to
            // put into this chat's input box.
            IntentFilter filter = new IntentFilter("com.nd.sdp.im.fill_bottom_view");
            mBroadcastManager.registerReceiver(mReceiver, filter);
        } else {
            Logger.w("CommonChatFragmentPresenter", "registerReceiver context is null");
        }

    }

    protected void unregisterReceiver() {
        if (mBroadcastManager != null) {
            mBroadcastManager.unregisterReceiver(mReceiver);
        }
    }

    protected BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before a view is attached or after its activity is gone are
            // dropped.
            if (mView == null || mView.getHostActivity() == null) {
                return;
            }

            Intent i = intent;
            String conStr = i.getStringExtra("content");
            String conversation_id = i.getStringExtra("conversation");
            String result = i.getStringExtra("sensitive");
            SpannableStringBuilder s = new SpannableStringBuilder(conStr == null ? "" : conStr);

            // Only broadcasts whose "conversation" extra matches this conversation's id are
            // applied; empty content is ignored.
            if (mConversation.getConversationId().equals(conversation_id)) {

                if(conStr == null || conStr.isEmpty()){
                    return;
                }

                //接受敏感词结果
                JSONObject obj;
                try {
                    // The "sensitive" extra is expected to hold a JSON object with an "items"
                    // array of words; when it is missing, "" fails to parse and the plain text is
                    // still put into the input box.
                    obj = new JSONObject(result == null ? "" : result);
                    JSONArray ss = obj.getJSONArray("items");

                    int l = ss.length();
                    String[] strs = new String[l];
                    for (int j = 0; j < l; j++) {
                        strs[j] = ss.getString(j);

                        int begin = 0;
                        while (true) {
                            // Finds each occurrence of the word from begin onward, for example
                            // "ab" in "abc ab" at 0 and 4, and replaces it with a red copy of the
                            // same length, so later indices stay valid; moving begin past the word
                            // stops the same match from being found again.
                            begin = s.toString().indexOf(strs[j], begin);
                            if (begin < 0) {
                                break;
                            }

                            SpannableString x = new SpannableString(strs[j]);
                            x.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, strs[j].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            s.replace(begin, begin + x.length(), x);
                            begin += x.length();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even after a JSON error, so any words already marked stay red.
                mView.setEditValue(s);
            }
        }
    };

}
