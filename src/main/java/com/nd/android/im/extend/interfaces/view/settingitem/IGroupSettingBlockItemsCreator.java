package com.nd.android.im.extend.interfaces.view.settingitem;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public interface IGroupSettingBlockItemsCreator {

  /**
   *  Return the index of this block indicate which block of group setting page this set items will render on of.
   * <p>
   *  You can return a custom index to insert a new block to this group setting page
   * @return
   */
  int getIndex();

  /**
   * Builds the rows for the block chosen by getIndex, using the given item map.
   */
  List<IGroupSettingItem> createItems(Activity activity, Map<String, Object> item);

}
