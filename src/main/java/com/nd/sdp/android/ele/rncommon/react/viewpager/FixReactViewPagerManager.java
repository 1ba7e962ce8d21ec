/*
 * Creates FixReactViewPager views and registers under the name "AndroidViewPager", so JS that
 * renders that native component gets the pager with the extra layout pass.
 */
package com.nd.sdp.android.ele.rncommon.react.viewpager;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.viewpager.ReactViewPager;
import com.facebook.react.views.viewpager.ReactViewPagerManager;

public class FixReactViewPagerManager extends ReactViewPagerManager {
  @Override
  protected ReactViewPager createViewInstance(ThemedReactContext context) {
    return new FixReactViewPager(context);
  }

  @Override
  public String getName() {
    return "AndroidViewPager";
  }
}
