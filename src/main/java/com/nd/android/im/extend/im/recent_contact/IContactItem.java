/*
 * Describes one contact entry: its id, sort name, int image, click action, and how its tip view is
 * shown depending on whether the entry is selected.
 */
package com.nd.android.im.extend.im.recent_contact;

import android.app.Activity;
import android.widget.TextView;

public interface IContactItem {

    int getId();

    String getSortName();

    @Deprecated
    String getSortKey();

    int getImage();

    void onClick(Activity activity);

    /**
     * 可自行定制tip
     *
     * @param tip          tip
     * @param hasSelected  是否已经选择
     */
    void showTip(TextView tip, boolean hasSelected);
}
