package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A contact-list entry that builds its own view instead of the default one.
 */
public interface IContactItemViewProvider {

    /**
     * @param parent only supplies layout params; the view comes back unattached
     */
    View createView(Context context, ViewGroup parent);
}
