package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;

import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 其他模块给某个联系人的聊天界面推送快捷回复（如送花后的回复语），聊天输入栏订阅getQuickReplyObs。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，只能按处理方法名调到。
 */
public class ReceiveEvent_QuickReply extends ReceiveEvent_Base {
    private static final String DISPOSE_QUICK_REPLY = "quickReply";
    private static final String KEY_UID = "uid";
    private static final String KEY_CONTACT_TYPE = "contactType";
    private static final String KEY_REPLIES = "replies";

    private static PublishSubject<QuickReplyInfo> sQuickReplySubject = PublishSubject.create();

    public static Observable<QuickReplyInfo> getQuickReplyObs() {
        return sQuickReplySubject.asObservable();
    }

    public ReceiveEvent_QuickReply() {
        super("", DISPOSE_QUICK_REPLY, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params == null || params.get(KEY_UID) == null || params.get(KEY_REPLIES) == null) {
            return null;
        }
        String[] replies = getReplies(params.get(KEY_REPLIES));
        if (replies == null || replies.length == 0) {
            return null;
        }
        Object contactType = params.get(KEY_CONTACT_TYPE);
        sQuickReplySubject.onNext(new QuickReplyInfo(params.get(KEY_UID).toString(),
                contactType == null ? 1 : StringUtils.getInt(contactType.toString()), replies));
        return null;
    }

    private String[] getReplies(Object obj) {
        if (obj instanceof String[]) {
            return (String[]) obj;
        }
        if (obj instanceof List) {
            List<?> list = (List<?>) obj;
            String[] replies = new String[list.size()];
            for (int i = 0; i < replies.length; i++) {
                replies[i] = String.valueOf(list.get(i));
            }
            return replies;
        }
        try {
            JSONArray array = obj instanceof JSONArray ? (JSONArray) obj : new JSONArray(obj.toString());
            String[] replies = new String[array.length()];
            for (int i = 0; i < replies.length; i++) {
                replies[i] = array.optString(i);
            }
            return replies;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class QuickReplyInfo {
        private String mUid;
        private int mContactType;
        private String[] mReplies;

        public QuickReplyInfo(String uid, int contactType, String[] replies) {
            mUid = uid;
            mContactType = contactType;
            mReplies = replies;
        }

        public String getUid() {
            return mUid;
        }

        /**
         * 1:个人
         */
        public int getContactType() {
            return mContactType;
        }

        public String[] getReplies() {
            return mReplies;
        }
    }
}
