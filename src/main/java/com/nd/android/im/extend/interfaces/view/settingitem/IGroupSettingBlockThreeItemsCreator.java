/*
 * Deprecated creator that builds group setting items from an Activity and an item map; unlike
 * IGroupSettingBlockItemsCreator, it has no block index.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.app.Activity;

import java.util.List;
import java.util.Map;

@Deprecated
public interface IGroupSettingBlockThreeItemsCreator {
    List<IGroupSettingItem> createItems(Activity activity, Map<String, Object> item);
}
