package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局：子 view 从左到右排，一行放不下时换行；间距用子 view 的 margin（与搜索控件的流式布局同一排法）
 */
public class FlowLayout extends com.nd.sdp.android.common.search_widget.flow.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
