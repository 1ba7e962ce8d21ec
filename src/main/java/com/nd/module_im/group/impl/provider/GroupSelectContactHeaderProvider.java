/*
 * Supplies the tappable group entry shown at the top of the contact picker: createView inflates
 * the header row, stores the request code and routes taps to onClick, which opens
 * SelGroupsActivity for a result under that code.
 */
package com.nd.module_im.group.impl.provider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.extend.im.recent_contact.ISelectContactHeaderProvider;
import com.nd.module_im.R;
import com.nd.module_im.group.activity.SelGroupsActivity;

import java.util.ArrayList;

public class GroupSelectContactHeaderProvider implements ISelectContactHeaderProvider {

    /**
     * Holds the code from the latest createView call, and every header built by this provider uses
     * it.
     */
    private int requestCode;

    @Override
    public View createView(ViewGroup container, int requestCode) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.im_chat_item_select_concat_header_group, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupSelectContactHeaderProvider.this.onClick(v);
            }
        });
        this.requestCode = requestCode;
        return view;
    }

    @Override
    public void onClick(View v) {
        // The view's context is cast to Activity, so the container passed to createView must have
        // an Activity context.
        SelGroupsActivity.startForResult((Activity) v.getContext(), requestCode, 0, "", new ArrayList<>(), 1, false, null, false, null);
    }
}
