package com.nd.sdp.ele.android.download.ui.views;

/**
 * 下载列表的编辑(多选删除)模式
 */
public interface IEditDelegate {

    boolean isEditMode();

    void setEditMode(boolean editMode);

    void setEditModeChangeListener(OnEditModeChangeListener listener);

    interface OnEditModeChangeListener {

        void onEditModeChanged(boolean editMode);
    }
}
