/*
 * Supplies the header view for a contact-selection list; tapping the header opens FriendActivity
 * for a result, using the request code passed to createView.
 */
package com.nd.im.friend.ui.presenter.impl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.extend.im.recent_contact.ISelectContactHeaderProvider;
import com.nd.im.friend.ui.activity.FriendActivity;
import com.nd.sdp.android.im.friend_ui.R;

public class FriendSelectContactHeaderProvider implements ISelectContactHeaderProvider {

    /**
     * Only the most recent createView call's code is kept, and the click reads it at tap time.
     */
    private int requestCode;

    @Override
    public View createView(ViewGroup parent, int requestCode) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_friend_select_contact_header, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendSelectContactHeaderProvider.this.onClick(v);
            }
        });

        this.requestCode = requestCode;

        return view;
    }
    
	@Override
	public void onClick(View v) {
		// The cast requires the header to be inflated from an Activity context.
		FriendActivity.startForResult((Activity) v.getContext(), requestCode);
	}
}
