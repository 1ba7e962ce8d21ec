package com.nd.android.im.extend.interfaces.view.settingitem;

import android.content.Context;
import android.view.View;

/**
 * A row added to the one-to-one chat's setting page: shown in its group, at its position (ties: higher
 * priority first).
 */
public interface IP2PSettingItem {

    int getGroup();

    /**
     * @return the index among the group's rows; out of range appends
     */
    int getPosition();

    int getPriority();

    /**
     * @param key the uid of the chat's other user
     * @return the row, or null for none
     */
    View getView(Context context, String key);
}
