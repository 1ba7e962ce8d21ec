/*
 * Builds the search categories and the default click handlers that open a chat for each kind of
 * result. The default list holds person, group and PSP categories in that order; agent and
 * friend-only categories are built separately. Each handler either hands a chat to the host or
 * starts it. When the view's Context implements RecentConversation.OnConversationClick, it
 * receives the chat intent's extras and fragment class instead of an activity being launched. The
 * handler classes are public static with implicit no-argument constructors, which the types'
 * reflective instantiation relies on.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.agent.fragment.ChatFragment_System;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.im.bean.RecentConversation;
import com.nd.module_im.im.fragment.ChatFragment_FileAssistant;
import com.nd.module_im.im.fragment.ChatFragment_P2P;
import com.nd.module_im.psp.ui.activity.ChatFragment_Psp;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.provider.FriendSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;

import java.util.ArrayList;
import java.util.List;

public class SearchTypeGenerator {

    public static ArrayList<ISearchType> generateDefaultSearchTypes() {
        // Agent search is left out of the default list; generateDefaultAgentSearch builds it.
        ArrayList<ISearchType> searchTypes = new ArrayList<>();
        searchTypes.add(generateDefaultPersonSearch());
        searchTypes.add(generateDefaultGroupSearch());
        searchTypes.add(generateDefaultPspSearch());

        return searchTypes;
    }

    /**
     * 搜索部分的人
     */
    public static ISearchType<PersonResult> generateDefaultPersonSearch() {
        return new PersonType(OnSendMsgPersonClick.class);
    }

    /**
     * 搜索人的易扩展性
     */
    public static ISearchType<PersonResult> generatePersonSearch(Class<? extends OnSearchResultClick<PersonResult>> onSendMsgPersonClickClass) {
        // Same category as the default, but clicks go to the caller's handler class, which needs a
        // no-argument constructor.
        return new PersonType(onSendMsgPersonClickClass);
    }

    /**
     * 搜索部分的群
     */
    public static ISearchType<GroupResult> generateDefaultGroupSearch() {
        return new GroupType(OnSendMsgGroupClick.class);
    }

    public static ISearchType<AgentResult> generateDefaultAgentSearch() {
        return new AgentType(OnSendMsgAgentClick.class);
    }

    /**
     * 好友--只搜索好友，最近列表为空
     */
    public static ISearchType<PersonResult> generateFriendType() {
        // Anonymous PersonType subclass that keeps the default click handler. It narrows full
        // search to FriendSearchProvider and makes recent search return an empty, non-null list.
        return new PersonType(OnSendMsgPersonClick.class) {

            @Override
            public ArrayList<SearchProvider<PersonResult>> getSearchProvider() {
                ArrayList<SearchProvider<PersonResult>> searchProviders = new ArrayList<SearchProvider<PersonResult>>();
                searchProviders.add(new FriendSearchProvider());
                return searchProviders;
            }

            @Override
            public List<PersonResult> searchRecentList(Context context, String queryStr, boolean isHighlight) {
                return new ArrayList<>();
            }
        };
    }

    public static ISearchType<PspResult> generateDefaultPspSearch() {
        return new PspType(OnSendMsgPspClick.class);
    }


    // Person
    public static class OnSendMsgPersonClick implements OnSearchResultClick<PersonResult> {

        @Override
        public void onClick(View view, PersonResult result, Bundle resultTypeData) {
            Intent i;
            // A host Context implementing OnConversationClick receives the chat intent's extras
            // and the P2P fragment class. Otherwise the chat activity is started directly with no
            // conversation id.
            if (view.getContext() instanceof RecentConversation.OnConversationClick) {
                i = ActivityUtil.getChatIntent(view.getContext(), result.getUid() , null, result.getNickname(),
                        ChatFragment_P2P.class);
                ((RecentConversation.OnConversationClick) view.getContext()).
                        onClick(view.getContext(), i.getExtras(), ChatFragment_P2P.class);
            } else {
                // The uid is passed as a String here, but unconverted to getChatIntent above.
                ActivityUtil.goChatActivity(view.getContext(), String.valueOf(result.getUid()), null, result.getNickname(), false);
            }

        }
    }

    // Group
    public static class OnSendMsgGroupClick implements OnSearchResultClick<GroupResult> {

        @Override
        public void onClick(View view, GroupResult result, Bundle resultTypeData) {
            if (view.getContext() instanceof RecentConversation.OnConversationClick) {
                // The fragment class depends on the group id, and the same class goes to both the
                // intent and the host callback.
                Class fragmentClass = ActivityUtil.getGroupChatFragmentClass(result.getGid());
                Intent i = ActivityUtil.getChatIntent(view.getContext(),
                        result.getGid(), result.getConvId(), result.getName(),
                        fragmentClass);
                ((RecentConversation.OnConversationClick) view.getContext()).
                        onClick(view.getContext(), i.getExtras(), fragmentClass);
            } else {
                // Without a host callback, the group id, conversation id and name go to
                // goChatActivity with the flag true, where the person handler passes false.
                ActivityUtil.goChatActivity(view.getContext(), result.getGid(),
                        result.getConvId(), result.getName(), true);
            }

        }
    }


    // Agent
    public static class OnSendMsgAgentClick implements OnSearchResultClick<AgentResult> {

        @Override
        public void onClick(View view, AgentResult result, Bundle resultTypeData) {
            // A null result opens nothing.
            if (result == null) {
                return;
            }

            Intent i;
            Class fragmentClass;
            // 文件助手会话
            if (result.getAid().equals("281474976720003")) {
                fragmentClass = ChatFragment_FileAssistant.class;
            } else {
                fragmentClass = ChatFragment_System.class;
            }
            // The intent is built before branching because both paths use it: its extras for the
            // host callback, or the whole intent for startActivity.
            i = ActivityUtil.getChatIntent(view.getContext(), result.getAid(),
                    result.getConvId(), result.getName(), fragmentClass);
            if (view.getContext() instanceof RecentConversation.OnConversationClick){

                ((RecentConversation.OnConversationClick) view.getContext()).
                        onClick(view.getContext(), i.getExtras(), fragmentClass);

            } else{
                view.getContext().startActivity(i);
            }
        }

    }

    /**
     * PSP
     */
    public static class OnSendMsgPspClick implements OnSearchResultClick<PspResult> {

        @Override
        public void onClick(View view, PspResult result, Bundle resultTypeData) {
            // The PSP uri serves as the chat id, together with the conversation id and name, and
            // ChatFragment_Psp is always the fragment.
            Intent i = ActivityUtil.getChatIntent(view.getContext(),result.getUri() ,
                    result.getConvId(), result.getName(),
                    ChatFragment_Psp.class);

            // Same dispatch as the agent handler: the host callback gets the extras if the Context
            // implements it, otherwise the intent is started as an activity.
            if (view.getContext() instanceof RecentConversation.OnConversationClick){
                ((RecentConversation.OnConversationClick) view.getContext()).onClick(
                        view.getContext(), i.getExtras(), ChatFragment_Psp.class);
            } else {
                view.getContext().startActivity(i);
            }
        }
    }

}
