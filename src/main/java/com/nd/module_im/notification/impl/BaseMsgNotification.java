/*
 * Builds the display data for a notification about one incoming message and hands it out as a map.
 * getNotificationInfo combines seven asynchronous sources into one map: the avatar bitmap, a title
 * from the conversation, the unread count followed by the subclass's content, a tap intent, two
 * settings flags from CommonConfig, and an id taken from the conversation id. Subclasses must
 * supply the chat page class and the content text, and they may replace getIntent. An error from
 * any source ends the combined stream with that error, so no map is produced.
 */
package com.nd.module_im.notification.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func7;

/**
 * Base for normal message notification.
 */
public abstract class BaseMsgNotification implements IMsgNotification {

    /**
     * Map key for the notification id, shared with code that reads the info map.
     */
    public static final String NOTIFICATION_ID = "notification_id";// 通知Id
    /**
     * Message being notified, set once in the constructor and used by every source below.
     */
    protected ISDPMessage mMessage;

    /**
     * 构造方法
     *
     * @param message 通知的消息
     */
    public BaseMsgNotification(ISDPMessage message) {
        mMessage = message;
    }

    @Override
    public Observable<Map<String, Object>> getNotificationInfo(final Context context) {
        // combineLatest emits nothing until each of the seven sources has emitted at least once,
        // then builds a map from their latest values.
        return Observable.combineLatest(
                getLargeIcon(context),
                titleObservable(mMessage.getConversationId()),
                subTitleObservable(context, mMessage.getConversationId()),
                getIntent(context),
                CommonConfig.getInstance().getVibrate(),
                CommonConfig.getInstance().getSilent(),
                getNotificationID(),
                new Func7<Bitmap, String, CharSequence, Intent, Boolean, Boolean, Integer, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> call(Bitmap bitmap, String title, CharSequence content, Intent intent, Boolean isVibrate, Boolean isSound, Integer notificationId) {
                        Map<String, Object> infoMap = new HashMap<>();
                        infoMap.put("large_icon", bitmap);
                        infoMap.put("title", title);
                        infoMap.put("content", content);
                        infoMap.put("intent", intent);
                        infoMap.put("is_vibrate", isVibrate);
                        // The sixth source decides this entry: when true, "is_sound" holds a
                        // resource Uri for the raw sound in this package; when false, the key is
                        // left out entirely, so readers must treat an absent key as no sound.
                        if (isSound) {
                            infoMap.put("is_sound", Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.breeding));
                        }
                        infoMap.put(NOTIFICATION_ID, notificationId);
                        return infoMap;
                    }
                });
    }

    /**
     * A P2P conversation's title is the contact's name, looked up with the cache type derived from
     * the chatter URI; any other group type gets the group name wrapped in 【】, e.g. a group named
     * Dev gives "【Dev】". An unknown conversation id emits an error, which fails the whole combined
     * notification.
     */
    private Observable<String> titleObservable(final String cid){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                IConversation conversation = _IMManager.instance.getConversation(cid);
                if(conversation != null) {
                    if(conversation.getEntityGroupTypeValue() == EntityGroupType.P2P.getValue()) {
                        ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(conversation.getChatterURI());
                        subscriber.onNext(ContactCacheManagerProxy.getInstance().getName(type, conversation.getChatterURI()).second.toString());
                    } else {
                        subscriber.onNext("【" + ContactCacheManagerProxy.getInstance()
                                .getName(ContactCacheType.GROUP, conversation.getChatterURI()).second.toString() + "】");
                    }
                    subscriber.onCompleted();
                }else{
                    subscriber.onError(new Throwable("titleObservable conversation error"));
                }
            }
        });
    }

    /**
     * Waits for the subclass content, then prefixes it with the count header formatted with the
     * conversation's unread amount. An amount of 0 is shown as 1, so the header always counts the
     * message being notified, e.g. 0 unread gives format(header, 1) + content.
     */
    private Observable<CharSequence> subTitleObservable(final Context context, final String cid){
        return getContent(context).flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
            @Override
            public Observable<CharSequence> call(final CharSequence contentInput) {
                return Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        IConversation conversation = _IMManager.instance.getConversation(cid);
                        String header = context.getString(R.string.im_chat_nofity_count_header);
                        int amount = conversation.getUnreadMessageAmount();
                        // Emits one value and does not complete; combineLatest only needs that
                        // first value to build a map.
                        subscriber.onNext(String.format(header,amount == 0 ? 1 : amount) + contentInput);
                    }
                });
            }
        });
    }

    private Observable<Integer> getNotificationID(){
        return Observable.just(getNotificationID(mMessage));
    }

    /**
     * Every message in the same conversation maps to the same id, so a newer notification replaces
     * the older one for that chat. If hashCode is Integer.MIN_VALUE, Math.abs returns it unchanged
     * and the id stays negative.
     */
    public static int getNotificationID(ISDPMessage message){
        return Math.abs(message.getConversationId().hashCode());
    }

    /**
     * Prefers a custom target: if the message attrs JSON has a non-empty "sys/click_uri", the
     * intent comes from ChatShortCutActivity. Malformed JSON, an empty value or any other
     * throwable is logged, and the method falls back to the normal chat intent.
     */
    protected Observable<Intent> getIntent(final Context context) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(Subscriber<? super Intent> subscriber) {
                String conversationId = mMessage.getConversationId();
                IConversation conv = _IMManager.instance.getConversation(conversationId);
                String fromUri = conv.getChatterURI();
                Class<?> clazz = getChatClass();
                Intent intent = null;
                if(!TextUtils.isEmpty(mMessage.getAttrs())){
                    try {
                        JSONObject json = new JSONObject(mMessage.getAttrs());
                        if(json.has("sys/click_uri")){
                            String cmp = json.optString("sys/click_uri");
                            if (TextUtils.isEmpty(cmp)) {
                                // Throwing here sends an empty value into the catch below, so it
                                // takes the same fallback as malformed JSON.
                                throw new Exception("cmp is null");
                            }
                            intent = ChatShortCutActivity.getCmpShortCutAction(context, cmp);
                        }
                    }catch (Throwable error){
                        error.printStackTrace();
                        Logger.e("BaseMsgNotification sys/click_uri error", error.getMessage());
                    }
                }

                // The fallback chat intent opens the conversation's chatter URI in the page named
                // by the subclass's getChatClass.
                if(intent == null) {
                    intent = ChatActivityJumpUtils.getInstance().getChatIntent(context, fromUri, conversationId, null,
                            clazz.getName());
                }
                subscriber.onNext(intent);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike the other sources, this looks up the conversation when getNotificationInfo is called
     * rather than on subscribe. A missing conversation returns an error observable instead of
     * throwing.
     */
    private Observable<? extends Bitmap> getLargeIcon(Context context) {
        String conversationId = mMessage.getConversationId();
        IConversation conv = _IMManager.instance.getConversation(conversationId);
        if (conv == null) {
            return Observable.error(new Throwable("getLargeIcon conversation error"));
        }
        EntityGroupType type = EntityGroupType.getType(conv.getEntityGroupTypeValue());
        String fromUri = conv.getChatterURI();
        return AvatarManger.instance.getAvatarBitmapObservable(type, context, fromUri);
    }

    @Override
    public ISDPMessage getMessage() {
        return mMessage;
    }

    /**
     * 获取Chat页面的Class
     */
    protected abstract Class<?> getChatClass();

    /**
     * 获取消息内容
     */
    protected abstract Observable<CharSequence> getContent(Context context);
}
