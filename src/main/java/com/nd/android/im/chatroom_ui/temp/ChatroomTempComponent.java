/*
 * App-factory component that opens the chat-room test activity for any page request with a
 * non-null context and URI, whatever the URI says. It answers every page lookup with that
 * activity's class name. Init, destroy and navigation for a result do nothing.
 */
package com.nd.android.im.chatroom_ui.temp;

import android.content.Context;

import com.nd.android.im.chatroom_ui.view.activity.ChatroomTestActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class ChatroomTempComponent extends ComponentBase {
    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null context or URI is ignored without any error.
        if (pageUri == null || context == null) {
            return;
        }

        ChatroomTestActivity.start(context);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(ChatroomTestActivity.class.getName(), null);
    }
}
