/*
 * Notification for ordinary messages. The content text comes from the content supplier chosen for
 * the message, and the chat page class comes from the recent-conversation factory. The tap intent
 * is overridden for app-agent conversations. When the sender's cached agent user passes
 * PspUtils.isNotifyAccountValid, the intent opens SwitchAgentUserUrlActivity with the agent's url
 * and URI. Every other case uses the base class intent, which honours "sys/click_uri" and
 * otherwise opens the chat.
 */
package com.nd.module_im.notification.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.im.contactscache.CacheValue;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.SwitchAgentUserUrlActivity;
import com.nd.module_im.im.messageDisplay.ContentSupplierFactory;
import com.nd.module_im.im.util.PspUtils;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * Notification for ordinary messages; agent messages may open the agent's url
 */
public class MsgNotification extends BaseMsgNotification {
    public MsgNotification(ISDPMessage message) {
        super(message);
    }

    @Override
    protected Observable<CharSequence> getContent(Context context) {
        return ContentSupplierFactory.INSTANCE.getContentSupplier(mMessage).getContentForNotificationObservable(context, mMessage);
    }

    /**
     * An unknown conversation counts as not an agent, so it takes the base intent path.
     */
    private boolean isAgentUser(String conversationId){
        IConversation conversation = _IMManager.instance.getConversation(conversationId);
        if(conversation == null){
            return false;
        }
        return conversation.getChatterEntity() == MessageEntity.APP_AGENT;
    }

    @Override
    protected Observable<Intent> getIntent(final Context context) {
        // Starting from just(mMessage) delays the agent check until subscription, when the
        // conversation and cache are queried.
        return Observable.just(mMessage).flatMap(new Func1<ISDPMessage, Observable<Intent>>() {
            @Override
            public Observable<Intent> call(ISDPMessage message) {
                if(!isAgentUser(message.getConversationId())){
                    return MsgNotification.super.getIntent(context);
                }else{
                    // The agent is looked up by the message sender in the AGENT contact cache, and
                    // the user object is the second field of the cached value.
                    return ContactCacheManagerProxy.getInstance().<AgentUser>getCache(ContactCacheType.AGENT).get(message.getSender())
                            .map(new Func1<CacheValue<AgentUser>, AgentUser>() {
                                @Override
                                public AgentUser call(CacheValue<AgentUser> agentUserCacheValue) {
                                    return agentUserCacheValue.second;
                                }
                            })
                            .flatMap(new Func1<AgentUser, Observable<Intent>>() {
                                @Override
                                public Observable<Intent> call(AgentUser agentUser) {
                                    String notifyUrl = agentUser.getUrl();
                                    // An agent whose notify account is not valid falls back to the
                                    // base intent even though the conversation is an agent one.
                                    if(!PspUtils.isNotifyAccountValid(agentUser)){
                                        return MsgNotification.super.getIntent(context);
                                    }
                                    // The url is only read for the valid case; the conversation id
                                    // and agent URI travel with it to the switching activity.
                                    return Observable.just(SwitchAgentUserUrlActivity.getIntent(context, mMessage.getConversationId(), notifyUrl, agentUser.getUri()));
                                }
                            });
                }
            }
        });
    }

    /**
     * If the factory cannot build a recent conversation, the exception is printed and
     * ChatFragment_System is used as the page to open.
     */
    @Override
    protected Class<?> getChatClass() {
        String conversationId = mMessage.getConversationId();
        IConversation conversation = _IMManager.instance.getConversation(conversationId);

        try {
            return RecentConversationFactory.getInstance().create(conversation).getChatClass();
        } catch (RecentConversationFactory.CreateRecentConversationException e) {
            e.printStackTrace();
        }

        return ChatFragment_System.class;
    }
}
