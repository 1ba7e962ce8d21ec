/*
 * Lifecycle listener holding lists of UserInfoViews, where each list groups the views that show
 * the same user and template. When data arrives, it binds the data to every list whose first view
 * matches, and on destroy it drops its lists and unregisters itself from LifecycleListenerManager.
 */
package com.nd.sdp.userinfoview.single.internal;

import android.util.Log;

import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.single.UserInfoView;
import com.nd.sdp.userinfoview.single.internal.view.IUserInfoViewInternal;
import com.nd.sdp.userinfoview.single.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class UIVInternalLifecycleListener implements LifecycleListener {
  private List<List<UserInfoView>> mViewInternalList;


  public UIVInternalLifecycleListener(){
    mViewInternalList = new ArrayList<>();
  }

  /**
   * Each list is stored as it is given, so views added to it later are bound as well.
   */
  public void addUIVInternalList(List<UserInfoView> uivInternalList){
    mViewInternalList.add(uivInternalList);
  }

  public List<List<UserInfoView>> getViewInternalList(){
    return mViewInternalList;
  }


  /**
   * Only the first view of each list is checked, and its uid, template id and extra params must
   * all equal the data's before the whole list is bound; empty lists are skipped.
   */
  public void updatedData(BizTemplate bizTemplate, BizUserData bizUserData){
    for(List<UserInfoView> singleList : mViewInternalList){
      if(!singleList.isEmpty()){
        IUserInfoViewInternal singleView = (IUserInfoViewInternal) singleList.get(0);
        if(singleView.getInfoKey().getUid() == bizUserData.getUid() && singleView.getInfoKey().getTemplateId().equals(bizTemplate.getTemplateId())
            && singleView.getInfoKey().getExtraParams().equals(bizUserData.getExtParams())){
          Util.viewBindData(singleList, bizTemplate.getTemplateList(), bizUserData.getUserDataList());
        }
      }
    }
    // Data from any source other than "normal" also fires a refresh-finish event for that uid,
    // whether or not a list matched.
    if(!"normal".equals(bizUserData.getRequestSourceType())) {
      Util.triggerRefreshFinishEvent(true, String.valueOf(bizUserData.getUid()), bizUserData.getRequestSourceType());
    } else {
      Log.d("UIVInternalLifecycle", "NORMAL GET DATA");
    }
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onDestroy() {
    mViewInternalList.clear();
    LifecycleListenerManager.get().removeLifecycleListener(this);
  }
}
