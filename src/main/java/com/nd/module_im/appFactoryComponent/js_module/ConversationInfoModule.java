/*
 * Answers the JavaScript call registered under the im.conversationinfo entry: given a conversation
 * id, it looks the conversation up in the IM manager, reads its entity type and chatter URI, and
 * resolves a display name from the contact cache. Only person-to-person and group conversations
 * produce a result, shaped as {conversationInfo:{entityType, uid or gid, name}}. The work runs
 * inside an Action0 passed to RxUtils.startAction, and each outcome inside it is reported through
 * context.success or context.fail.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.util.Log;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONObject;

import rx.functions.Action0;

public class ConversationInfoModule implements IJsModule {


    @Override
    public String getEntryName() {
        return "im.conversationinfo";
    }

    @JsMethod(sync = false)
    public void getConversationInfos(final INativeContext context, final JSONObject param) {
        if (param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                try {
                    String convId = param.optString("convid");
                    JSONObject info = new JSONObject();
                    Log.d("SELECT", "JSMETHOD with conversationId:" + convId);

                    // A missing convid key gives "" through optString; if no conversation comes
                    // back, the NullPointerException here lands in the catch block and the caller
                    // sees only the generic fail message.
                    int type = getConversation(convId).getEntityGroupTypeValue();
                    info.put("entityType", type);
                    String uri = getConversation(convId).getChatterURI();
                    String name;
                    // The entity type decides both which contact cache is asked for the name and
                    // which key, uid or gid, carries the URI; any other type fails the call and no
                    // partial info is sent.
                    if (type == EntityGroupType.P2P.getValue()) {
                        name = ContactCacheManagerProxy.getInstance().getName(ContactCacheType.USER, uri).second.toString();
                        info.put("uid", uri);
                    } else if (type == EntityGroupType.GROUP.getValue()) {
                        name = ContactCacheManagerProxy.getInstance().getName(ContactCacheType.GROUP, uri).second.toString();
                        info.put("gid", uri);
                    } else {
                        context.fail("entity type invalid :"+type);
                        return;
                    }

                    info.put("name", name);

                    JSONObject result = new JSONObject();
                    result.put("conversationInfo", info);

                    Log.d("SELECT", "js invoke,on success:" + result.toString());
                    context.success(result);

                } catch (Exception e) {
                    e.printStackTrace();
                    context.fail("get conversation info fail");
                }
            }
        });

    }

    private static IConversation getConversation(String strConvId) {
        return _IMManager.instance.getConversation(strConvId);
    }
}
