/*
 * Marks one conversation as read, either with or without telling read listeners. Listeners come
 * from the annotation service loader once, when the class loads, and both methods run their work
 * through RxUtils.startAction.
 */
package com.nd.module_im.im.helper;

import com.nd.android.im.extend.im.recent_contact.ItemActionRefreshHelper;
import com.nd.android.im.extend.interfaces.IMessageReadListener;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action0;

public class MessageReadHelper {

    private static List<IMessageReadListener> sMessageReadListeners = new ArrayList<>();

    static{
        Iterable<IMessageReadListener> iMessageReadListenerSet = AnnotationServiceLoader.load(IMessageReadListener.class);
        for (IMessageReadListener l : iMessageReadListenerSet) {
            sMessageReadListeners.add(l);
        }
    }

    /**
     * 设置会话全部已读
     *
     * @param convId 不能为空
     */
    public static void justSetMessageRead(final String convId) {
        // Only updates the SDK's read state; no listener is told and no list item is refreshed.
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                IConversation conversation = _IMManager.instance.getConversation(convId);
                if (conversation != null) {
                    conversation.setAllMessagesRead();
                }
            }
        });
    }

    /**
     * 设置会话全部已读
     *
     * @param convId 不能为空
     */
    public static void setMessageRead(final String convId) {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                // An unknown conversation id skips the read update, but listeners are still
                // notified with that id.
                IConversation conversation = _IMManager.instance.getConversation(convId);
                if (conversation != null) {
                    conversation.setAllMessagesRead();
                }

                boolean updateRecentContact = false;
                // Every listener receives the id even after one returns true; any true refreshes
                // that conversation's item once.
                for (IMessageReadListener l : sMessageReadListeners) {
                    if (l.onMessageRead(convId)) {
                        updateRecentContact = true;
                    }
                }

                if (updateRecentContact) {
                    ItemActionRefreshHelper.refresh(convId);
                }
            }
        });
    }
}
