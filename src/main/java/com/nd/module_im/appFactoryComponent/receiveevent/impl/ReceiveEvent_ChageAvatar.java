/*
 * On the avatar-change success event, synchronously removes the current user's cached person
 * avatar from AvatarManger and returns null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 修改头像成功事件，刷新头像缓存
 */

public class ReceiveEvent_ChageAvatar extends ReceiveEvent_Base {
    private static final String EVENT_CHANGE_AVATAR = "uc_on_change_avatar_success";
    private static final String DISPOSE_CHANGE_AVATAR = "disposeChangeAvatar";
    public ReceiveEvent_ChageAvatar() {
        super(EVENT_CHANGE_AVATAR, DISPOSE_CHANGE_AVATAR, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return disposeChangeAvatar(context, params);
    }

    private MapScriptable disposeChangeAvatar(Context context, MapScriptable params) {
        // Only the PERSON entry keyed by the current user's URI is removed. Avatars cached for
        // other users or for groups stay as they are.
        AvatarManger.instance.removeCache(MessageEntity.PERSON, IMGlobalVariable.getCurrentUri());
        return null;
    }
}
