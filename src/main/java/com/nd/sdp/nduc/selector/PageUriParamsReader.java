/*
 * Reads selector options from the query parameters of a PageUri. Each value is URL-decoded, and a
 * default is passed along for when the parameter is absent or cannot be parsed. Flags are read as
 * ints, where any non-zero value means true. Comma-separated id parameters become lists of longs.
 * Selected ids come either from one selectedIds parameter, whose selectedIdsType decides how they
 * are treated, or from separate forced and preselected parameters.
 */
package com.nd.sdp.nduc.selector;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.ArrayList;

class PageUriParamsReader {
  /**
   * Defaults passed to getParamInt and getParamBoolean; with 1, a flag is on unless the URI sets
   * it to 0.
   */
  private static int AREA_DEFAULT = 0;
  private static int HISTORY_DEFAULT = 1;
  private static int CUSTOM_GROUP_DEFAULT = 1;
  private static int SHOW_PERSON_JOIN_TYPE_TAG_DEFAULT = 0;
  private static int SHOW_DISABLE_ORG_DEFAULT = 1;

  private PageUri mPageUri;

  PageUriParamsReader(PageUri pageUri) {
    mPageUri = pageUri;
  }

  /**
   * Falls back to the count-limit string resource when overflowTips is absent or empty.
   */
  String getOverFlowTips() {
    String tips = mPageUri.getParamHaveURLDecoder("overflowTips");
    if (TextUtils.isEmpty(tips)) {
      tips = ResourceUtil.getString(R.string.nduc_selector_count_limit_tip);
    }

    return tips;
  }

  String getTitle() {
    return mPageUri.getParamHaveURLDecoder("title");
  }

  /**
   * The default is 200, capped at 10000 by Math.min: limit=50000 yields 10000, and lower values,
   * including negative ones, pass through unchanged.
   */
  int getLimit() {
    int ret = getParamInt("limit", 200);
    return Math.min(ret, 10000);
  }

  long getRootOrgId() {
    return getParamLong("rootOrgId", 0);
  }

  long getRootNodeId() {
    return getParamLong("rootNodeId", 0);
  }

  ArrayList<Long> getRootIdList() {
    return getParamLongList("dataSourceIds");
  }

  boolean showHistory() {
    return getParamBoolean("showHistory", HISTORY_DEFAULT);
  }

  boolean showCustomGroup() {
    return getParamBoolean("showGroup", CUSTOM_GROUP_DEFAULT);
  }

  /**
   * The returned Pair holds the preselected ids first and the forced ids second.
   */
  Pair<ArrayList<Long>, ArrayList<Long>> getSelectedNodeIds() {
      return readSelectedIdsByKey("forceSelectedNodeIds", "preselectedNodeIds");
  }

  ArrayList<Long> getSelectedIdList() {
    return getParamLongList("selectedIds");
  }

  int getSelectedType() {
    return getParamInt("selectedIdsType", 1);
  }

  /**
   * If selectedIds is empty, the forced list comes from forceSelectedNodeIds and the preselected
   * list from preselectedNodeIds. Otherwise selectedIdsType decides: 1 (the default) makes every
   * id forced, 2 makes them preselected, and any other value leaves both lists empty. For example,
   * selectedIds=3,5 with no type gives the Pair ([], [3, 5]).
   */
  private Pair<ArrayList<Long>, ArrayList<Long>> readSelectedIdsByKey(String forceSelectKey, String preselectedKey) {
    ArrayList<Long> selectIdsList = getParamLongList("selectedIds");
    ArrayList<Long> mSelectedIdsList = new ArrayList<>();
    ArrayList<Long> mForceSelectedIdsList = new ArrayList<>();
    if (CollectionUtils.isEmpty(selectIdsList)) {
      mForceSelectedIdsList = getParamLongList(forceSelectKey);
      mSelectedIdsList = getParamLongList(preselectedKey);
    } else {
      int mSelectedIdsType = getParamInt("selectedIdsType", 1);
      if (mSelectedIdsType == 1) {
        mForceSelectedIdsList = selectIdsList;
      } else if (mSelectedIdsType == 2) {
        mSelectedIdsList = selectIdsList;
      }
    }
    return Pair.create(mSelectedIdsList, mForceSelectedIdsList);
  }

  int getAreaType() {
    return getParamInt("areaType", AREA_DEFAULT);
  }

  boolean showPersonJoinTypeTag(){
    return getParamBoolean("showJoinType", SHOW_PERSON_JOIN_TYPE_TAG_DEFAULT);
  }

  boolean showDisableOrg(){
      return getParamBoolean("showDisabledOrg",SHOW_DISABLE_ORG_DEFAULT);
  }
  String getExtFilter(){
    return getParamString("ext_filter");
  }

  private int getParamInt(String key, int defaultVaule) {
    return StringUtils.parseStringToInt(mPageUri.getParamHaveURLDecoder(key), defaultVaule);
  }

  private long getParamLong(String key, long defaultVaule) {
    return StringUtils.parseStringToLong(getParamString(key), defaultVaule);
  }

  private String getParamString(String key) {
    return mPageUri.getParamHaveURLDecoder(key);
  }

  /**
   * Any non-zero int is true: showHistory=2 is true and showHistory=0 is false.
   */
  private boolean getParamBoolean(String key, int defaultValue) {
    return getParamInt(key, defaultValue) != 0;
  }

  /**
   * An absent or empty parameter gives an empty, non-null list. Each piece from split is parsed
   * with 0 as its fallback and kept, so "4,7" gives [4, 7].
   */
  private ArrayList<Long> getParamLongList(String key) {
    String param = getParamString(key);
    ArrayList<Long> arrayList = new ArrayList<>();
    if (!TextUtils.isEmpty(param)) {
      String[] selectedIdList = param.split(",");
      for (String id : selectedIdList) {
        arrayList.add(StringUtils.parseStringToLong(id, 0));
      }
    }
    return arrayList;
  }

}
