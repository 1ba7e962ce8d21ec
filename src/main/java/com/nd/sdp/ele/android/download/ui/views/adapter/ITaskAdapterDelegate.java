package com.nd.sdp.ele.android.download.ui.views.adapter;

/**
 * 下载任务列表的选择状态, 供各行的 ViewHolder 读写
 */
public interface ITaskAdapterDelegate {

    boolean isSelected(long taskId);

    boolean isSelectMode();

    void select(long taskId);

    void unSelect(long taskId);
}
