/*
 * Answers whether a user belongs to a conversation. After checking that params carry a non-empty
 * conversation id and a uid key, it runs the lookup on the IM I/O scheduler. The boolean is
 * reported through IMComponent.notifyUidInConversation, and a failed lookup reports false. A
 * loaded conversation decides group versus one-to-one; otherwise the stored conversation detail is
 * used. The method itself returns null at once, before the answer is known.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.core.entityGroup.ConversationDetail;
import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;

/**
 * 带判断用户是否在和会话内
 */

public class ReceiveEvent_CheckUidInConversation extends ReceiveEvent_Base {
    private static final String EVENT_CHECK_UID_IN_CONVERSATION =
            "im_event_check_conversation_member_request";
    private static final String CHECK_UID_IN_CONVERSATION = "checkUidInConversation";
    private static final String PARAM_UID ="uid";
    private static final String PARAM_CONVID ="conversationId";

    public ReceiveEvent_CheckUidInConversation() {
        super(EVENT_CHECK_UID_IN_CONVERSATION, CHECK_UID_IN_CONVERSATION, false);
    }

    /**
     * Checks the locally cached group first. If the group or the member is missing locally, it
     * refreshes that single member through GroupMember.reflashGroupMember and treats a non-null
     * result as membership. Long.parseLong throws NumberFormatException on a null or non-numeric
     * gid; that exception reaches onError and is reported as false.
     */
    private boolean uidInGroup(String uid, String gid) {
        long lgid = Long.parseLong(gid);
        Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(lgid);
        if (group != null) {
            if (group.getGroupMemberByUid(uid) != null) {
                return true;
            }
        }

        // 本地没有群成员的缓存，刷新一次
        GroupMember member = GroupMember.reflashGroupMember(lgid, uid);
        return member != null;
    }

    /**
     * member1 is dereferenced first, so it must be non-null, and member2 is read only when member1
     * differs. Example: uid "a" with members "b" and "a" gives true.
     */
    private boolean uidInP2P(String uid, String member1, String member2) {
        return member1.equals(uid) || member2.equals(uid);
    }

    private MapScriptable checkUidInConversation(final Context context, MapScriptable params) {
        if (!params.containsKey(PARAM_CONVID)) {
            Logger.e("CheckUidInConversation", "no convid");
            return null;
        }

        // The uid only has to be present as a key, while convId below must also be non-empty.
        if (!params.containsKey(PARAM_UID)) {
            Logger.e("CheckUidInConversation", "no uid");
            return null;
        }

        final String convId = (String) params.get(PARAM_CONVID);
        final String uri = (String) params.get(PARAM_UID);
        if (TextUtils.isEmpty(convId)) {
            Logger.e("CheckUidInConversation", "convId is empty");
            return null;
        }

        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    IConversation conversation = _IMManager.instance.getConversation(convId);
                    if (conversation != null) {
                        // For a group conversation the chatter URI holds the group id. When it is
                        // empty, the id comes from the conversation's entity group record. If that
                        // record is also missing, gid stays empty and parsing fails inside
                        // uidInGroup.
                        if (ConversationUtils.isGroupConversation(conversation)) {
                            String gid = conversation.getChatterURI();
                            if (TextUtils.isEmpty(gid)) {
                                EntityGroup group = EntityGroupCom.getEntityGroup(convId);
                                if (group != null) {
                                    gid = group.getGroupId();
                                }
                            }
                            subscriber.onNext(uidInGroup(uri, gid));
                        } else {
                            // In a one-to-one conversation the two parties are the chatter and the
                            // current user.
                            String currentUid = IMGlobalVariable.getCurrentUri();
                            subscriber.onNext(uidInP2P(uri, conversation.getChatterURI(), currentUid));
                        }
                    } else {
                        // With no loaded conversation, the stored detail decides. A P2P detail
                        // compares its two members, and any other group type checks its numeric
                        // gid turned into a string. No detail at all yields false.
                        ConversationDetail detail = EntityGroupCom.getConversationInfo(convId);
                        if (detail != null) {
                            if (detail.getGroupType() == EntityGroupType.P2P.getValue()) {
                                subscriber.onNext(uidInP2P(uri, detail.getMember1(), detail.getMember2()));
                            }
                            else {
                                subscriber.onNext(uidInGroup(uri, "" + detail.getGid()));
                            }
                        } else {
                            subscriber.onNext(false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception is passed to onError, which logs and reports false. The
                    // finally block still calls onCompleted afterwards, and the empty onCompleted
                    // below ignores it.
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("CheckUidInConversation", e.getLocalizedMessage() + " " + e.getMessage());
                        // A failed lookup is still answered, as "not a member", for the same
                        // convId and uri.
                        IMComponent.notifyUidInConversation(context, convId, uri, false);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Logger.i("CheckUidInConversation", "convid: " + convId +",uri:" + uri + "," + aBoolean);
                        IMComponent.notifyUidInConversation(context, convId, uri, aBoolean);
                    }
                });

        return null;
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return checkUidInConversation(context, params);
    }
}
