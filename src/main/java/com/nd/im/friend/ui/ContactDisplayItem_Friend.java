/*
 * Describes the single friend entry in the recent-contact list: its row view, label, icon, id,
 * sort position and tap action. A tap opens the friend list page, which FriendComponent.goPage
 * serves by starting FriendActivity. Every instance compares equal to every other, so a collection
 * of these items keeps only one friend entry.
 */
package com.nd.im.friend.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemViewProvider;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.smartcan.appfactory.AppFactory;

public class ContactDisplayItem_Friend implements IContactItem, IContactItemViewProvider {

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Passes parent only for layout parameters and does not attach, so the caller must add the
        // returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.im_friend_view_contact_item, parent, false);
    }

    @Override
    public void showTip(TextView tv, boolean tipOnly) {
        // Shows the same fixed label whether or not tipOnly is set.
        tv.setText(R.string.im_chat_friend);
    }

    @Override
    public int getImage() {
        return R.drawable.chat_4in1_icon_friends;
    }

    @Override
    public int getId() {
        return R.id.chat_id_friend;
    }

    @Override
    public void onClick(Activity context) {
        AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.friend/friend_list");
    }

    @Override
    public String getSortKey() {
        return "1";
    }

    @Override
    public String getSortName() {
        return "friend";
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        return (o instanceof ContactDisplayItem_Friend);
    }

    @Override
    public int hashCode() {
        // Built from the class name, so every instance shares one hash code, which matches equals
        // treating all instances as equal.
        return getClass().getName().hashCode();
    }
}
