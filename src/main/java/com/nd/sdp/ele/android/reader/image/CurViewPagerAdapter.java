/*
 * Pager adapter base that remembers the view the pager last marked as primary, so subclasses can
 * reach the page on screen.
 */
package com.nd.sdp.ele.android.reader.image;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class CurViewPagerAdapter extends PagerAdapter {
    private View curView;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // An object that is not a View leaves the last remembered view in place.
        if (object instanceof View) {
            curView = (View) object;
        }
    }

    public View getCurView() {
        return curView;
    }
}
