/*
 * Lists the implementation classes for the message avatar provider service through provide(): a
 * one-element list holding ChatRoomItemAvatarProvider.
 */
package com.nd.module_im.im.helper;

import com.nd.android.im.chatroom_ui.impl.ChatRoomItemAvatarProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_MessageAvatarHelper$IChatAvatarProvider implements IServiceProvider {
     @Override
     public Collection<Class> provide() {
         return Arrays.asList(new Class[]{ChatRoomItemAvatarProvider.class});
     }
 }
