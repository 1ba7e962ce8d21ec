/*
 * Contract for the manager that turns a view request into cached or fetched user data and reports
 * results or failures back for each user.
 */
package com.nd.sdp.userinfoview.single.for_group;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatar;
import com.nd.sdp.userinfoview.single.default_params.DefaultNickname;

import java.util.List;
import java.util.Map;

public interface IViewManagerG {

  /**
   * Everything one view needs to be filled: which user and template to show, its view type,
   * fallback nickname and avatar, and a source label carried through to the result.
   */
  interface IRequest {
    InfoKey getInfoKey();

    int getViewType();

    DefaultNickname getDefaultNickname();

    DefaultAvatar getDefaultAvatar();

    String getSourceType();
  }

  void post(IRequest request);

  void postEventRefresh(IRequest request, List<String> itemIds);

  void bizUserDataCallback(BizUserData bizUserData);

  void bizUserInfoFailCallback(String templateId, List<Long> uids, Map<String, String> extParams);

}
