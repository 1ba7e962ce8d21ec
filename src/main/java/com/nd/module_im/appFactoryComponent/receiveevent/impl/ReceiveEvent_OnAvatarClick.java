/*
 * Handles avatar clicks from the platform. For the components A01, A02 and A03 it passes the uid
 * to AvatarManger.clickAvatar as a person and flags the reply as handled.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ReceiveEvent_OnAvatarClick extends ReceiveEvent_Base
{

    private static final String HANDLE_AVATAR_CLICK = "handleAvatarClick";
    private static final String EVENT_AVATAR_CLICK = "uiv_click_avatar_pre";

    public ReceiveEvent_OnAvatarClick()
    {
        super(EVENT_AVATAR_CLICK, HANDLE_AVATAR_CLICK, true);

    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par)
    {

        if((context == null) || par == null) {
            return null;
        }
        String type = (String) par.get("component");
        // uid must be present as a Long; a missing value fails the unboxing with
        // NullPointerException.
        long id = (Long) par.get("uid");

        MapScriptable result = new MapScriptable();
        // Any other component gets an empty map, without the uiv_click_avatar_pre_result flag.
        if(!"A01".equals(type) && !"A03".equals(type) && !"A02".equals(type)) {
            return result;
        }
        AvatarManger.instance.clickAvatar(MessageEntity.PERSON, id+"", context);
        result.put(EVENT_AVATAR_CLICK+"_result", true);
        return result;
    }

}
