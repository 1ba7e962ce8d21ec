package com.nd.sdp.android.common.search_widget.section;

/**
 * 没有加载中/失败等状态的 Section，内容项总是直接展示
 */
public abstract class StatelessSection extends Section {

    public StatelessSection() {
    }

    public StatelessSection(int headerResourceId, int footerResourceId) {
        this.headerResourceId = headerResourceId;
        this.footerResourceId = footerResourceId;
        this.hasHeader = headerResourceId != 0;
        this.hasFooter = footerResourceId != 0;
    }
}
