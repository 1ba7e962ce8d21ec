/*
 * Menu entry that opens the friend detail screen for a one-to-one chat. For the file-assistant
 * chatter it builds the intent at once, with the blacklist, add-friend and concern options hidden
 * and a fixed localized name. For every other chatter it first asks the contact cache for a
 * display name and builds the intent inside the subscriber.
 */
package com.nd.module_im.viewInterface.chat.topMenu.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.FriendDetailActivity;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;

public class ChatTopMenu_P2P_Setting implements IChatTopMenu {
    @Override
    public String getName(Context ctx) {
        return ctx.getString(R.string.im_chat_top_menu_p2p_setting);
    }

    @Override
    public int getICon() {
        return R.drawable.chat_icon_top_menu_setting;
    }

    @Override
    public void onClick(final Context ctx, final IConversation conversation) {
        // Handled first and returned from, so the file assistant never goes through the user
        // contact-cache lookup below.
        if (conversation.getChatterEntity() == MessageEntity.FILE_ASSISTANT) {
            Intent intent = new Intent(ctx, FriendDetailActivity.class);
            intent.putExtra("SHOW_ADD_BLACKLIST", false);
            intent.putExtra("SHOW_ADD_FRIEND", false);
            intent.putExtra("SHOW_CONCERN_SETTING", false);
            intent.putExtra("MESSAGE_ENTITY", MessageEntity.FILE_ASSISTANT);
            intent.putExtra("CONVERSATION_NAME",
                    ctx.getString(R.string.im_chat_file_assistant));
            intent.putExtra("CONVERSATION_ID", conversation.getConversationId());
            intent.putExtra("FRIEND_ID", conversation.getChatterURI());
            ctx.startActivity(intent);
            return;
        }
        final String id = conversation.getChatterURI();
        // For persons, the page opens once the contact cache emits a display name, or with the
        // chatter URI as the name when the lookup fails.
        ContactCacheManagerProxy.getInstance()
                .getDisplayNameExceptKey(ContactCacheType.USER, id)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Routing the error into onNext with null keeps a single intent-building
                        // path; null counts as empty in the TextUtils check there.
                        onNext(null);
                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // No SHOW_ extras are put on this path, leaving those options to whatever
                        // FriendDetailActivity does when they are absent; MESSAGE_ENTITY is PERSON
                        // here.
                        Intent intent = new Intent(ctx, FriendDetailActivity.class);
                        intent.putExtra("CONVERSATION_ID", conversation.getConversationId());
                        intent.putExtra("FRIEND_ID", conversation.getChatterURI());
                        String name = !TextUtils.isEmpty(charSequence) ? charSequence.toString() : id;
                        intent.putExtra("MESSAGE_ENTITY", MessageEntity.PERSON);
                        intent.putExtra("CONVERSATION_NAME", name);
                        ctx.startActivity(intent);
                    }
                });
    }

    @Override
    public String getSortName() {
        return "setting";
    }
}
