/*
 * A ReactViewPager that, each time it is attached to a window, requests layout and posts a
 * runnable. The runnable re-measures the pager with EXACTLY specs at its current width and height
 * and then lays it out within its current bounds, so its pages go through a full measure and
 * layout pass.
 */
package com.nd.sdp.android.ele.rncommon.react.viewpager;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.viewpager.ReactViewPager;

public class FixReactViewPager extends ReactViewPager {

  public FixReactViewPager(ReactContext reactContext) {
    super(reactContext);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    this.requestLayout();
    this.post(this.measureAndLayout);
  }

  private final Runnable measureAndLayout = new Runnable() {
    @Override
    public void run() {
      measure(
              View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
              View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
      layout(getLeft(), getTop(), getRight(), getBottom());
    }
  };
}
