/*
 * Opens a chat window from a shortcut. doAction reads the contact type, contact id, conversation
 * id and optional FUNCTION from the intent extras. When no type was given, it derives the type and
 * peer URI from the conversation. It then closes the activity, relaunches the app, or opens the
 * chat. Group chats are first checked against the contact cache, and the chat opens only after the
 * cache emits the group.
 */
package com.nd.module_im.im.activity.short_cut.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.short_cut.IChatShortCutAction;
import com.nd.module_im.im.activity.short_cut.ShortCutConst;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscriber;

public class ChatShortCutAction_Chat implements IChatShortCutAction {
    private final int TYPE_LAUNCH = -2;
    private final int TYPE_DEFAULT = -1;

    /**
     * Maps a conversation's chatter entity to a chat type: person or file assistant gives 1, group
     * member 2, PSP agent 4, any other entity TYPE_DEFAULT. The second value is the chatter URI.
     * When the conversation is not found, the pair is TYPE_LAUNCH with the given id.
     */
    private Pair<Integer, String> getPeerData(String convId, String id) {
        IConversation conv = _IMManager.instance.getConversation(convId);
        if (conv == null) {
            return new Pair<>(TYPE_LAUNCH, id);
        }

        String uri = conv.getChatterURI();

        switch (conv.getChatterEntity()) {
            case PERSON:
            case FILE_ASSISTANT:
                return new Pair<>(1, uri);
            case GROUP_MEMBER:
                return new Pair<>(2, uri);
            case PSP_AGENT:
                return new Pair<>(4, uri);
            default:
                break;
        }

        return new Pair<>(TYPE_DEFAULT, uri);
    }

    @Override
    public void doAction(Activity activity) {
        final Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        int type = bundle.getInt(ShortCutConst.CONTACT_TYPE_KEY, TYPE_DEFAULT);
        final String convId = bundle.getString(ShortCutConst.CONTACT_TYPE_CONVERSATION);
        final String function = bundle.getString("FUNCTION");
        String id = bundle.getString(ShortCutConst.CONTACT_ID_KEY);

        // Evaluated before the type check, so the conversation lookup runs on every call even when
        // an explicit type was supplied.
        Pair<Integer, String> data = getPeerData(convId, convId);

        // Only a missing type (the -1 default) with a conversation id is resolved from the
        // conversation; an explicit type keeps the extras' id. Example: no type and a group
        // conversation give type 2 and the group URI.
        if (type == -1 && !TextUtils.isEmpty(convId)) {
            type = data.first;
            id = data.second;
        }

        if (type == TYPE_DEFAULT) {
            activity.finish();
            return;
        }

        // The conversation is not known locally, so the app's main launch intent is started
        // instead of a chat.
        if (type == TYPE_LAUNCH) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            activity.startActivity(intent);
            activity.finish();
            return;
        }

        if (TextUtils.isEmpty(id)) {
            activity.finish();
            return;
        }

        // type and id may have been reassigned above, so final copies are made for the anonymous
        // subscriber to capture.
        final int finalType = type;
        final String finalId = id;
        if (type == 2) {
            // The subscriber reaches the activity only through this weak reference, so a pending
            // cache lookup does not hold the activity in memory.
            final WeakReference<Activity> weakReference = new WeakReference<>(activity);
            ContactCacheManagerProxy.getInstance().getCache(ContactCacheType.GROUP).get(id)
                    .subscribe(new Subscriber<CacheValue<Object>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                            // Only a ContactProviderException shows the "group does not exist"
                            // toast; any error closes the activity if it is still alive.
                            if (e instanceof ContactProviderException) {
                                ToastUtils.display(IMGlobalVariable.getContext(), R.string.im_chat_group_is_not_exist);
                            }

                            Activity act = weakReference.get();
                            if (act != null) {
                                act.finish();
                            }
                        }

                        @Override
                        public void onNext(CacheValue<Object> cacheValue) {
                            // The chat opens only if the activity survived the asynchronous
                            // lookup.
                            Activity act = weakReference.get();
                            if (act != null) {
                                gotoChat(act, finalType, finalId, function);
                            }
                        }
                    });
            return;
        }

        gotoChat(activity, type, id, function);
    }

    /**
     * 打开聊天窗口
     * @param type 聊天类型，人，群，微讯号
     * @param id uri
     */
    private void gotoChat(Activity activity, int type, String id, String function) {
        // The chat is opened through a MapScriptable holding id and type, plus FUNCTION when
        // present, under a fresh random UUID string. finish runs after the try block, so it also
        // runs when opening throws. The empty-id return leaves before it.
        try {
            Map<String, Object> map = new MapScriptable<>();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            map.put("id", id);
            map.put("type", type);
            if (!TextUtils.isEmpty(function)) {
                map.put("FUNCTION", function);
            }
            ActivityUtil.gotoChatActivityFromOtherModule(activity.getApplicationContext(), map, UUID.randomUUID().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.finish();
    }

    @Override
    public String getActionName() {
        return ShortCutConst.TYPE_CHAT;
    }
}
