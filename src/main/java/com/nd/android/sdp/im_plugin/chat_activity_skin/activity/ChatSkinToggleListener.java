/*
 * Forwards each check change of a compound button to ChatBackgroundStore.setBirthBackground,
 * together with the held activity and the current user's uid as a string.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.activity;

import android.widget.CompoundButton;

import com.nd.android.sdp.im_plugin.chat_activity_skin.ChatBackgroundStore;
import com.nd.smartcan.accountclient.UCManager;

class ChatSkinToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ChatBackgroundConfigActivity activity;

    ChatSkinToggleListener(ChatBackgroundConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Concatenating with an empty string turns the uid into a String, whatever its type.
        String uid = "" + UCManager.getInstance().getCurrentUser().getUser().getUid();
        ChatBackgroundStore.INSTANCE.setBirthBackground(activity, uid, isChecked);
    }
}
