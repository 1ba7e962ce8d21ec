/*
 * Serves the im.get.group.member.nickname JavaScript entry: it resolves a group member's display
 * name through DefaultGroupMemberNickHelper and answers with {uri: uid, name}. The group id comes
 * from gid, or, when that is empty, from the chatter URI of the conversation named by
 * conversationId.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import nd.sdp.android.im.sdk._IMManager;

import org.json.JSONObject;

import rx.functions.Action0;

/**
 * GroupMemberNickModule
 * description: App 获取群成员备注名
 */
public class GroupMemberNickModule implements IJsModule {

    @Override
    public String getEntryName() {
        return "im.get.group.member.nickname";
    }

    @JsMethod(sync = false)
    public void getGroupMemberNickname(final INativeContext context, final JSONObject param) {
        if (param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                try {
                    String gid = param.optString("gid");
                    String uid = param.optString("uid");
                    String conversationId = param.optString("conversationId");
                    // optString yields "" for a missing gid, so this branch also covers an absent
                    // key; a conversation id that finds no conversation throws here and ends in
                    // the catch block's failure.
                    if (TextUtils.isEmpty(gid)) {
                        gid = _IMManager.instance.getConversation(conversationId).getChatterURI();
                    }
                    // uid is not checked, so an empty or missing uid reaches the helper as "".
                    CharSequence name = DefaultGroupMemberNickHelper.getGroupMemberName(gid, uid);

                    JSONObject result = new JSONObject();
                    result.put("uri", uid);
                    result.put("name", name);

                    Log.d("GroupMemberJS", "js invoke,on success:" + result.toString());
                    context.success(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    context.fail("get GroupMember Nick info fail");
                }
            }
        });

    }


}
