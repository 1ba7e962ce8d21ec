/*
 * Marks every conversation as read, then notifies read listeners found by the annotation service
 * loader. Both listener lists are filled once, in the static initializer, when the class loads.
 * setAllMessageRead runs its work through RxUtils.startAction and posts a recent-contact refresh
 * to the main thread only when a listener asks for one.
 */
package com.nd.module_im.im.helper;

import com.nd.android.im.extend.interfaces.IAllMessageReadListener;
import com.nd.android.im.extend.interfaces.IAllMessageReadListener2;
import com.nd.module_im.common.singleton.ForceRecentContactUpdateManager;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.functions.Action0;

public class AllMessageReadHelper {

    private static List<IAllMessageReadListener> sIAllMessageReadListeners = new ArrayList<>();

    private static List<IAllMessageReadListener2> sIAllMessageReadListeners2 = new ArrayList<>();

    static {
        // Listeners are loaded once here, so services registered later are not picked up.
        Iterable<IAllMessageReadListener> iAllMessageReadListenerSet = AnnotationServiceLoader.load(IAllMessageReadListener.class);
        for (IAllMessageReadListener l : iAllMessageReadListenerSet) {
            sIAllMessageReadListeners.add(l);
        }

        Iterable<IAllMessageReadListener2> iAllMessageReadListener2Set = AnnotationServiceLoader.load(IAllMessageReadListener2.class);
        for (IAllMessageReadListener2 l : iAllMessageReadListener2Set) {
            sIAllMessageReadListeners2.add(l);
        }
    }

    /**
     * 设置所有消息已读
     */
    public static void setAllMessageRead() {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                List<IConversation> conversationList = _IMManager.instance.getAllConversations();
                // Null conversation entries are skipped.
                for(IConversation conversation : conversationList) {
                    if(conversation == null){
                        continue;
                    }
                    conversation.setAllMessagesRead();
                }

                // First-style listeners are notified unconditionally, and they return nothing that
                // is used.
                for (IAllMessageReadListener l : sIAllMessageReadListeners) {
                    l.onAllMessageRead();
                }

                boolean updateRecentContact = false;
                // Every second-style listener is called even after one returns true; a single true
                // is enough, and it triggers one refresh, not one per listener.
                for (IAllMessageReadListener2 l : sIAllMessageReadListeners2) {
                    if (l.onAllMessageRead()) {
                        updateRecentContact = true;
                    }
                }

                if (updateRecentContact) {
                    RxUtils.startActionOnMainThread(new Action0() {
                        @Override
                        public void call() {
                            ForceRecentContactUpdateManager.getInstance().update();
                        }
                    });
                }
            }
        });
    }
}
