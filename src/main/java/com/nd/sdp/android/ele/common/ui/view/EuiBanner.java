/*
 * Banner view that installs a new EuiIndicator sized to the item count each time data is set; the
 * constructors only forward to BannerView.
 */
package com.nd.sdp.android.ele.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.ele.banner.BannerView;
import com.nd.sdp.android.ele.banner.model.BannerItem;
import com.nd.sdp.android.ele.common.ui.indicator.EuiIndicator;

import java.util.List;

public class EuiBanner extends BannerView {

    public EuiBanner(Context context) {
        super(context);
    }

    public EuiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EuiBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EuiBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setData(List<BannerItem> list) {
        // The indicator is replaced before super.setData so its count matches the new items; the
        // list must be non-null because its size is read first.
        setIndicator(new EuiIndicator(list.size()));
        super.setData(list);
    }
}
