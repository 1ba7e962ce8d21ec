/*
 * Lists the implementation classes for the message name provider service through provide(): a
 * one-element list holding ChatRoomItemNameProvider.
 */
package com.nd.module_im.im.helper;

import com.nd.android.im.chatroom_ui.impl.ChatRoomItemNameProvider;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_MessageNameHelper$IChatNameProvider implements IServiceProvider {
     @Override
     public Collection<Class> provide() {
         return Arrays.asList(new Class[]{ChatRoomItemNameProvider.class});
     }
 }
