/*
 * Holds the layout, text color and background resource ids used for label items, as public mutable
 * fields whose defaults a caller can overwrite.
 */
package com.nd.sdp.android.appraise.view.adapter.config;

import com.nd.sdp.android.appraise.R;

public class WriteAppraisalLabelAdapterConfig {
    //item布局
    public int item_custom_label = R.layout.apc_item_custom_label;
    public int item_span_calc_offset = -1;
    public boolean has_item_show_more = true;

    //文案显示颜色
    public int add_label_text_color = R.color.apc_color_white;
    //标签背景
    public int add_label_bg = R.drawable.apc_bg_custom_label_add;

    /**
     * Chosen labels use the active color and background; normal labels below use the inactive
     * pair.
     */
    public int choose_label_text_color = R.color.apc_custom_label_active;
    public int choose_label_bg = R.drawable.apc_bg_custom_label_active;

    public int normal_label_text_color = R.color.apc_color4;
    public int normal_label_bg = R.drawable.apc_bg_custom_label_inactive;
}
