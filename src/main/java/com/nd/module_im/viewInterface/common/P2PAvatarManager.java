/*
 * Deprecated manager that takes no fixed entity type. Each call derives a MessageEntity from the
 * uri with MessageEntity.getType and forwards to the matching AvatarManger.instance method. It
 * keeps no state of its own. Caching, URLs and clicks depend entirely on how AvatarManger handles
 * the derived type.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

@Deprecated
public class P2PAvatarManager implements IAvatarManager {

    public P2PAvatarManager() {
    }

    @Override
    public void displayAvatar(String uri, ImageView imageView, boolean isCircle ){
        // The type is derived again on every call; nothing is cached between calls.
        MessageEntity messageEntity = MessageEntity.getType(uri);
        AvatarManger.instance.displayAvatar(messageEntity, uri, imageView, isCircle);
    }

    @Override
    public void displayAvatar(String uri, ImageView imageView, boolean isCircle, DisplayImageOptions options){
        MessageEntity messageEntity = MessageEntity.getType(uri);
        AvatarManger.instance.displayAvatar(messageEntity, uri, imageView, isCircle, options);
    }

    @Override
    public void displayAvatar(String uri, ImageView imageView, boolean isCircle, CsManager.CS_FILE_SIZE size, DisplayImageOptions options){
        MessageEntity messageEntity = MessageEntity.getType(uri);
        AvatarManger.instance.displayAvatar(messageEntity, uri, imageView, isCircle, size, options);
    }

    @Override
    public void clickAvatar(Context context, String uri, Bundle bundle){
        // The bundle is not forwarded.
        MessageEntity messageEntity = MessageEntity.getType(uri);
        AvatarManger.instance.clickAvatar(messageEntity, uri, context);
    }

    @Override
    public Bitmap getAvatarBitmap(Context context, String uri){
        MessageEntity messageEntity = MessageEntity.getType(uri);
        return AvatarManger.instance.getAvatarBitmap(messageEntity, context, uri);
    }


    /**
     * Unlike removeCache, clearing everything is not forwarded and does nothing.
     */
    @Override
    public void clearCache(){

    }

    @Override
    public void removeCache(String uri){
        // Removes the cached avatar for the type derived from the uri.
        MessageEntity type = MessageEntity.getType(uri);
        AvatarManger.instance.removeCache(type, uri);
    }

    @Override
    public String getDisplayUri(String uri){
        MessageEntity type = MessageEntity.getType(uri);
        return AvatarManger.instance.getDisplayUri(type, uri);
    }

    @Override
    public String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size){
        MessageEntity type = MessageEntity.getType(uri);
        return AvatarManger.instance.getDisplayUri(type, uri, size);
    }
}
