/*
 * Answers the chat-file session query. Given a contact type and id in the incoming map, it looks
 * up the Session through FileDentryDaoManager and returns its session value under
 * chatFileSessionId. Missing keys or a failed lookup give null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.module_im.chatfilelist.dao.FileDentryDaoManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 获取聊天文档会话
 */
public class ReceiveEvent_GetChatFileSession extends ReceiveEvent_Base {

    private static final String GET_CHATFILE_SESSION = "getChatFileSession";
    private static final String HANDLE_GET_CHATFILE_SESSION = "getChatFileSessionHandler";
    private static final String KEY_CHATFILE_CONTACT_TYPE = "chatFileContactType";
    private static final String KEY_CHATFILE_CONTACT_ID = "chatFileContactId";
    private static final String KEY_CHATFILE_RESULT_SESSION = "chatFileSessionId";

    public ReceiveEvent_GetChatFileSession() {
        super(HANDLE_GET_CHATFILE_SESSION, GET_CHATFILE_SESSION, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
        return getChatFileSession(context, mapScriptable);
    }

    private MapScriptable getChatFileSession(Context context, MapScriptable params) {
        // Both keys must be present; params itself is used without a null check.
        if (!(params.containsKey(KEY_CHATFILE_CONTACT_TYPE) && params.containsKey(KEY_CHATFILE_CONTACT_ID))) {
            return null;
        }

        // The values must be a boxed Integer and a boxed Long. These casts are outside the try, so
        // a mismatched type throws to the caller instead of returning null; for example, a contact
        // id passed as an Integer fails the long cast.
        int contactType = (int) params.get(KEY_CHATFILE_CONTACT_TYPE);
        long contactId = (long) params.get(KEY_CHATFILE_CONTACT_ID);
        try {
            // A lookup failure, including a null session reaching session.session, is logged with
            // the type and id and yields null.
            Session session = FileDentryDaoManager.getSession(contactType, contactId, true);
            MapScriptable result = new MapScriptable();
            result.put(KEY_CHATFILE_RESULT_SESSION, session.session);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("IMComponet", "getsessionfaild " + contactType + " " + contactId + " " + e.getMessage());
        }
        return null;
    }
}
