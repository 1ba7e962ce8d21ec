/*
 * Factory that produces the common setting entries for a given Context.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.content.Context;

import java.util.List;

public interface ICommonSettingItemCreator {
    List<ICommonSettingItem> create(Context context);
}
