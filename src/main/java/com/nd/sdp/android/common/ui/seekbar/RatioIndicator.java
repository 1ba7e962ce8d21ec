/*
 * Two-label indicator for the ratio bar: it inflates a layout with a second progress text view and
 * styles that view like the first.
 */
package com.nd.sdp.android.common.ui.seekbar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.btn.R;

public class RatioIndicator extends NdIndicator {
    private TextView tv2;

    public RatioIndicator(Context context, NdSeekBar seekBar, int lenLeft, int lenRight, int lenTop, int lenBottom, View thumb, View thumb2) {
        super(context, seekBar, lenLeft, lenRight, lenTop, lenBottom, thumb, thumb2);
        // mIndicatorView must already be set by the superclass constructor and contain an
        // isb_progress2 view. Its text takes the shared colour and the shared size, converted from
        // px to sp.
        this.tv2 = (TextView) this.mIndicatorView.findViewById(R.id.isb_progress2);
        this.tv2.setTextSize(px2sp(context, this.mIndicatorTextSize));
        this.tv2.setTextColor(this.mIndicatorTextColor);
    }

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.ele_com_nd_ratiobar_indicator, null);
    }

    @Override
    public void setProgressText(String... texts) {
        // Fewer than two texts leave both labels unchanged.
        if (texts != null && texts.length > 1) {
            this.tv1.setText(texts[0]);
            this.tv2.setText(texts[1]);
        }
    }
}
