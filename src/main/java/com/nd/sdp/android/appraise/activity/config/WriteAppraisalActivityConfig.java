/*
 * Holds settings for the write-appraisal screen. It has three widget config objects, which stay
 * null until a caller sets them, and four layout resource ids that default to this module's own
 * layouts.
 */
package com.nd.sdp.android.appraise.activity.config;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.view.adapter.config.WriteAppraisalLabelAdapterConfig;
import com.nd.sdp.android.appraise.view.widget.StarAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.TeleTextAppraiseLayout;

/**
 * WriteAppraisalActivity(撰写评价)模块配置类
 */
public class WriteAppraisalActivityConfig {

    public StarAppraiseLayout.StarAppraiseLayoutConfig starAppraiseLayoutConfig;
    public TeleTextAppraiseLayout.TeleTextAppraiseLayoutConfig teleTextAppraiseLayoutConfig;
    public WriteAppraisalLabelAdapterConfig writeAppraisalLabelAdapterConfig;

    /**
     * Public and non-final, so a caller can point any of these four ids at another layout resource
     * before handing the config over.
     */
    public int layout_start_appraise = R.layout.apc_layout_star_appraise;
    public int layout_tele_text_appraise = R.layout.apc_layout_tele_text_appraise;
    public int layout_custom_label_appraise = R.layout.apc_layout_custom_label_appraise;
    public int layout_anonymous_publish_enable = R.layout.apc_layout_hide_name_commit;
}
