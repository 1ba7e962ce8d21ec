/*
 * Supplies the chat long-press menu that opens a message's file in split view. A single SplitMenu
 * is offered only when splitting is enabled, the message is not burn-style, and its attachment is
 * already on disk. Whether splitting is available at all is cached in the static supportSplit.
 * Once that is false, every call returns an empty list. The disk check blocks on
 * SplitMenuHelper.getDiskFile.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public final class SplitMenusCreator implements IChatListLongClickMenusCreator {
    /**
     * Three states shared by all instances: null means not yet probed, true means the reader class
     * was found, and false disables the menu for the rest of the process.
     */
    static Boolean supportSplit = null;

    @Override
    public List<IChatListLongClickMenu> createMenus(Context context, ISDPMessage message) {

        if (isSupportSplit(context, message)) {
            return Arrays.asList(new IChatListLongClickMenu[]{new SplitMenu()});
        } else {
            return Collections.emptyList();
        }
    }

    private boolean isSupportSplit(Context context, ISDPMessage message) {
        // A cached false short-circuits everything, including the config check below.
        if (null != supportSplit && false == supportSplit) {
            Logger.w("SplitMenusCreator", "supportSplit=" + supportSplit);
            return false;
        }

        if (!IMComConfig.isSupportSplit()) {
            supportSplit = false;
            return false;
        }

        // The reader class is probed only once; after a cached true, later calls skip straight to
        // the per-message checks.
        if (null == supportSplit) {
            try {
                Class.forName("com.tencent.smtt.sdk.TbsReaderView");
                supportSplit = true;
            } catch (ClassNotFoundException e) {
                supportSplit = false;
                Logger.w("SplitMenusCreator", "supportSplit=" + supportSplit);
                return false;
            }
        }

        // Burn-after-reading messages, chatroom messages and messages in groups whose policy is
        // Burn never get the menu.
        if (message.isBurn()) {
            return false;
        }

        if (message.getEntityGroupType() == EntityGroupType.CHATROOM) {
            return false;
        }

        if (message.getEntityGroupType() == EntityGroupType.GROUP) {
            // The group is found through the conversation's chatter URI in the contact cache; if
            // either the conversation or the cached group is missing, the burn-policy check is
            // skipped.
            IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
            if (conversation != null) {
                Group contactData = (Group) ContactCacheManager.getInstance().getContact(ContactCacheType.GROUP, conversation.getChatterURI());
                if (contactData != null && contactData.getMsgPolicy() == GroupMsgPolicy.Burn) {
                    return false;
                }
            }
        }

        // toBlocking().first() waits on the calling thread for the download lookup. The menu is
        // shown only when a file was found and its Uri is non-null.
        Pair<Boolean, Uri> pair = SplitMenuHelper.getDiskFile(context, message).toBlocking().first();
        return null != pair && pair.first && null != pair.second;
    }
}
