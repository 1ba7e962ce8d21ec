/*
 * A bottom-menu entry defined at runtime by icon, name and URI, created by
 * DynamicBottomMenuManager for one conversation. A tap forwards the context, URI and conversation
 * to the supplied listener, which decides what the entry does.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 会话输入底部菜单
 */
public class BottomFunction_DynChatInput extends BottomFunction_Base {
    private int mIcon;
    private String mName;
    private String mUri;
    private IConversation mConversation;
    private TypeClickListener mTypeClickListener;

    public BottomFunction_DynChatInput(int icon, String name, String uri, IConversation conversation, TypeClickListener listener) {
        mIcon = icon;
        mName = name;
        mUri = uri;
        mConversation = conversation;
        mTypeClickListener = listener;
    }

    @Override
    public String getLabel(Context context) {
        // The label is used as given, with no resource lookup, and is the same for every context.
        return mName;
    }

    @Override
    public int getAppResId() {
        return mIcon;
    }

    @Override
    public void onClick(Context context) {
        // Throws if the entry was built with a null listener.
        mTypeClickListener.onClick(context, mUri, mConversation);
    }

    /**
     * Equality uses icon, name, URI and the listener's class; the conversation and the listener
     * instance are ignored.
     */
    @Override
    public boolean equals(Object diffObj) {
        if (diffObj == null) {
            return false;
        }
        if (!(diffObj instanceof BottomFunction_DynChatInput)) {
            return false;
        }

        BottomFunction_DynChatInput temp = (BottomFunction_DynChatInput) diffObj;
        return temp.mIcon == mIcon && temp.mName.equals(mName) && temp.mUri.equals(mUri)
                && mTypeClickListener.getClass() == temp.mTypeClickListener.getClass();
    }

    /**
     * Every instance hashes alike, which stays consistent with equals but puts all entries in one
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return getClass().getName().hashCode();
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public String getServerConfigCode() {
        return "";
    }

    public interface TypeClickListener {
        void onClick(Context context, String uri, IConversation conversation);
    }

}
