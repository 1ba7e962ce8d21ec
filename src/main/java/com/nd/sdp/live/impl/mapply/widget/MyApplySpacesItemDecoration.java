/*
 * Supplies the same color9 bottom-side divider for every list item position. The divider is built
 * once in the constructor and shared.
 */
package com.nd.sdp.live.impl.mapply.widget;

import android.content.Context;

import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.base.recycleview.Y_Divider;
import com.nd.sdp.live.impl.base.recycleview.Y_DividerBuilder;
import com.nd.sdp.live.impl.base.recycleview.Y_DividerItemDecoration;

public class MyApplySpacesItemDecoration extends Y_DividerItemDecoration {

    Y_Divider divider;

    public MyApplySpacesItemDecoration(Context context) {
        super(context);
        divider = new Y_DividerBuilder().setBottomSideLine(true, context.getResources().getColor(R.color.color9), 1f, 15f, 0).create();
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        return divider;
    }
}
