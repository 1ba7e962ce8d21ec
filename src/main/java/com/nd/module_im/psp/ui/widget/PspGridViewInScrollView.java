/*
 * A GridView that measures its height without a bound from the parent, so all rows are laid out
 * rather than a scrolling window.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PspGridViewInScrollView extends GridView {
    public PspGridViewInScrollView(Context context) {
        super(context);
    }
    
    public PspGridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PspGridViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    } 
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take as much height as its content needs inside a scroll view
        int specHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The mode occupies the top two bits of a MeasureSpec, so the size is shifted right by two
        // to fit the remaining bits.
        super.onMeasure(widthMeasureSpec, specHeightMeasureSpec);
    }
}
