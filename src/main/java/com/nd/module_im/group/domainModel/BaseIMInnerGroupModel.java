/*
 * Shared base for the in-module group models. It opens the chat screen using the stored group's
 * id, conversation id and name, and it supplies no system-message content.
 */
package com.nd.module_im.group.domainModel;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.common.utils.ActivityUtil;

import nd.sdp.android.im.sdk.group.Group;

import org.json.JSONObject;

import rx.Observable;

/**
 * <pre>
 * Describe： 组件内部GroupModel的基类
 * </pre>
 */
public abstract class BaseIMInnerGroupModel extends BaseGroupModel{

    public BaseIMInnerGroupModel(Group group) {
        super(group);
    }

    @Override
    public void enterChatUI(Context ctx) {
        ActivityUtil.goChatActivity(ctx, mGroup.getGid() + "", mGroup.getConvid(), mGroup.getGroupName(), true);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getSysMsgContentSupplier(Context ctx, String key, JSONObject msg) {
        // Returns null rather than an empty Observable, so any caller must null-check before
        // subscribing.
        return null;
    }
}
