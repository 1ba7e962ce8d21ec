/*
 * Process-wide registry that fans group view results out to every registered GroupViewCallback.
 * One shared instance is reached through get(); callbacks are added and removed on it, and each
 * success or failure notice is passed to all of them in the order they were added.
 */
package com.nd.sdp.userinfoview.single.internal;

import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupViewCallbackManager {
  private List<GroupViewCallback> mGroupViewCallbackList;
  private static volatile GroupViewCallbackManager singleton = null;
  /**
   * Double-checked locking: the volatile field lets callers skip the lock once the instance
   * exists, and the second check inside the lock stops two threads from both creating one.
   */
  public static GroupViewCallbackManager get(){
    if(singleton == null) {
      synchronized (GroupViewCallbackManager.class) {
        if (singleton == null) {
          singleton = new GroupViewCallbackManager();
        }
      }
    }
    return singleton;
  }

  /**
   * The list is created on the first add, and the same callback can be added more than once, in
   * which case it is notified once per entry.
   */
  public void addGroupViewCallback(GroupViewCallback groupViewCallback){
    if(mGroupViewCallbackList == null){
      mGroupViewCallbackList = new ArrayList<>();
    }
    mGroupViewCallbackList.add(groupViewCallback);
  }


  /**
   * The list exists only after a first add, so notifying before any callback has been added
   * throws.
   */
  public void callbackGroupBizUserInfo(boolean isFromCache, BizTemplate bizTemplate, BizUserData bizUserData){
    for(GroupViewCallback groupViewCallback : mGroupViewCallbackList){
      groupViewCallback.groupBizUserInfoCallback(isFromCache, bizTemplate, bizUserData);
    }
  }
  public void callbackGroupBizUserInfoFail(String templateId, long uid, Map<String, String> extParams){
    for(GroupViewCallback groupViewCallback : mGroupViewCallbackList){
      groupViewCallback.groupBizUserInfoFailCallback(templateId, uid, extParams);
    }
  }

  /**
   * Removal compares by reference and drops every copy of the callback, not only the first.
   */
  public void removeCallback(GroupViewCallback groupViewCallback){
    Iterator<GroupViewCallback> iterable = mGroupViewCallbackList.iterator();
    while(iterable.hasNext()){
      GroupViewCallback item = iterable.next();
      if(item == groupViewCallback){
        iterable.remove();
      }
    }
  }
}
