/*
 * Shared registry of lifecycle listeners grouped by Context. Listeners are added under a context
 * and removed by identity across all contexts, and a context's entry is dropped once its list
 * becomes empty, so a present key always maps to listeners.
 */
package com.nd.sdp.userinfoview.single.internal;

import android.content.Context;

import com.nd.ent.lifecycle.manager.LifecycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LifecycleListenerManager {
  private Map<Context, List<LifecycleListener>> mLifecycleListenerMap;
  private static volatile LifecycleListenerManager singleton = null;
  public static LifecycleListenerManager get(){
    if(singleton == null){
      synchronized (LifecycleListenerManager.class){
        if(singleton == null){
          singleton = new LifecycleListenerManager();
        }
      }
    }
    return singleton;
  }

  /**
   * Returns null, never an empty list, when nothing has been registered or the context has no
   * entry.
   */
  public List<LifecycleListener> getLifecycleListener(Context context){
    if(mLifecycleListenerMap == null || mLifecycleListenerMap.isEmpty() || !mLifecycleListenerMap.containsKey(context)){
      return null;
    }else {
      return mLifecycleListenerMap.get(context);
    }
  }

  /**
   * Adding the same listener twice stores it twice; putting the list back is needed only when it
   * was just created.
   */
  public void addLifecycleListener(Context context, LifecycleListener lifecycleListener){
    if(mLifecycleListenerMap == null){
      mLifecycleListenerMap = new HashMap<>();
    }
    List<LifecycleListener> list = mLifecycleListenerMap.get(context);
    if(list == null){
      list = new ArrayList<>();
    }
    list.add(lifecycleListener);
    mLifecycleListenerMap.put(context, list);
  }

  /**
   * The live map is returned, not a copy, and it is null until the first add.
   */
  public Map<Context, List<LifecycleListener>> getLifecycleListenerMap(){
    return mLifecycleListenerMap;
  }

  /**
   * The map must already exist, since this iterates it without a null check; each list loses every
   * entry identical to the listener, and lists left empty are removed with their context.
   */
  public void removeLifecycleListener(LifecycleListener lifecycleListener){
    Iterator<List<LifecycleListener>> mapIterator = mLifecycleListenerMap.values().iterator();
    while(mapIterator.hasNext()){
      List<LifecycleListener> lifecycleListenerList = mapIterator.next();
      if(lifecycleListenerList == null || lifecycleListenerList.isEmpty()){
        mapIterator.remove();
      }else {
        Iterator<LifecycleListener> listIterator = lifecycleListenerList.iterator();
        while(listIterator.hasNext()){
          LifecycleListener item = listIterator.next();
          if(item == lifecycleListener){
            listIterator.remove();
          }
        }
        if(lifecycleListenerList.isEmpty()){
          mapIterator.remove();
        }
      }
    }
  }
}
